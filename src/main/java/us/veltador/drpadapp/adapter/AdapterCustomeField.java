/*
 * Lists the entries of a string map as name/value rows, rendering each value from HTML. In
 * editable mode the value is an EditText. Pressing done saves its text, converted back to HTML,
 * into FragmentPersonalInfo.customemap under the row's name; losing focus records that EditText on
 * the fragment as SpanebleEdittext. In read-only mode values appear in plain TextViews, with bold
 * names on tablets.
 */
package us.veltador.drpadapp.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import us.veltador.drpadapp.VeltaDor;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.fragment.FragmentPersonalInfo;
import us.veltador.drpadapp.globalobject.MyTypeFace;

public class AdapterCustomeField  extends BaseAdapter {

    /**
     * Snapshot of the map's entries taken at construction, in the map's iteration order; keys
     * added to or removed from the map later do not appear here.
     */
    private ArrayList mData;
    private LayoutInflater infalter;
    private Context mContext;
    MyTypeFace typeFace;
    boolean editable;
    /**
     * Set only by the four-argument constructor; the editable focus listener casts it to
     * FragmentPersonalInfo.
     */
    Fragment fragment ;


    public AdapterCustomeField(Context mContext, Map<String, String> map, boolean editable ) {
        this.infalter = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
        this.editable=editable;
        mData = new ArrayList();
        mData.addAll(map.entrySet());
        typeFace = new MyTypeFace(mContext);

    }

    public AdapterCustomeField(Context mContext, Map<String, String> map, boolean editable,Fragment fragment ) {
        this.infalter = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;

        this.editable=editable;
        mData = new ArrayList();
        mData.addAll(map.entrySet());
        typeFace = new MyTypeFace(mContext);
        this.fragment = fragment;
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Map.Entry<String,String> getItem(int i) {
        return (Map.Entry)mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();

            // The layout is chosen at inflation time; because editable is fixed for each adapter,
            // recycled rows always match it.
            if(editable) {
                view = infalter.inflate(R.layout.row_customefield, null);
                holder.txt_name = (TextView) view.findViewById(R.id.txt_name);
                holder.edt_value = (EditText) view.findViewById(R.id.edt_value);
                holder.txt_name.setTypeface(typeFace.getFont_bold());
                holder.edt_value.setTypeface(typeFace.getFont_Regular());
                // The id is set only when a row is inflated, so a recycled row keeps the position
                // it was first built for.
                holder.edt_value.setId(i);
            }else {
                view = infalter.inflate(R.layout.row_customefield2, null);
                holder.txt_name =  view.findViewById(R.id.txt_name);
                holder.txt_value =  view.findViewById(R.id.txt_value);
                holder.txt_name.setTypeface(typeFace.getFont_Regular());
                holder.txt_value.setTypeface(typeFace.getFont_Regular());
                // On tablets the read-only name switches from the regular font to bold.
                if(VeltaDor.isTablet()){
                    holder.txt_name.setTypeface(typeFace.getFont_bold());
                }
            }

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if(editable){
            try {
                holder.txt_name.setText(getItem(i).getKey());
                holder.edt_value.setText(Html.fromHtml( getItem(i).getValue()));

                final ViewHolder finalHolder = holder;
                holder.edt_value.setOnEditorActionListener((v, actionId, event) -> {
                    // Store the edited value as HTML when the "done" action fires
                    if (actionId == EditorInfo.IME_ACTION_DONE) {

                        // Html.toHtml turns the styled text into HTML, and the next bind turns it
                        // back into styled text with Html.fromHtml.
                        String htmlText = Html.toHtml(finalHolder.edt_value.getText());

                        if(finalHolder.txt_name.getText().toString()!=null &&  finalHolder.edt_value.getText().toString()!=null)
                            FragmentPersonalInfo.customemap.put(finalHolder.txt_name.getText().toString(),htmlText);
                        notifyDataSetChanged();
                    }
                    // Returning false leaves the done action to the default handling.
                    return false;
                });

                // Fires as the field loses focus, so the fragment holds the EditText that was last
                // edited.
                holder.edt_value.setOnFocusChangeListener((v, hasFocus) -> {
                    if (!hasFocus) {
                        EditText et = (EditText)v;
                        ((FragmentPersonalInfo)fragment).SpanebleEdittext = et;
                    }
                });

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        else {
            holder.txt_name.setText(getItem(i).getKey());
            holder.txt_value.setText(Html.fromHtml(getItem(i).getValue()));

        }

        return view;
    }

    public class ViewHolder {
        private TextView txt_name;
        private TextView txt_value;
        private EditText edt_value;

    }
}
