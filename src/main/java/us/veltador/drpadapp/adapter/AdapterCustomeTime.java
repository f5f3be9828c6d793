/*
 * Shows map entries as RecyclerView rows for FragmentMedications. Every row uses row_custome_time,
 * and the name and value views are looked up and bound only in editable mode. Pressing done stores
 * the value, as HTML, into FragmentMedications.customemap under the row's name and rebinds all
 * rows. Losing focus hands the EditText to the fragment as SpanebleEdittext. With editable false,
 * the rows are inflated but left unbound.
 */
package us.veltador.drpadapp.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.fragment.FragmentMedications;
import us.veltador.drpadapp.globalobject.MyTypeFace;

public class AdapterCustomeTime  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Snapshot of the map's entries taken at construction, in the map's iteration order; later key
     * changes in the map are not seen.
     */
    private ArrayList mData;
    private LayoutInflater infalter;
    private Context mContext;
    MyTypeFace typeFace;
    boolean editable;
    /**
     * Set only by the four-argument constructor; the focus listener casts it to
     * FragmentMedications.
     */
    Fragment fragment ;


    public AdapterCustomeTime(Context mContext, Map<String, String> map, boolean editable ) {
        this.infalter = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
        this.editable=editable;
        mData = new ArrayList();
        mData.addAll(map.entrySet());
        typeFace = new MyTypeFace(mContext);

    }
    public AdapterCustomeTime(Context mContext, Map<String, String> map, boolean editable,Fragment fragment ) {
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
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so all rows share one view type and one layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vwHolder, int i) {
        ViewHolder holder = (ViewHolder) vwHolder;
        if(editable){
            try {

                // Raw list element cast back to the entry type that the constructor stored.
                Map.Entry<String,String> item = (Map.Entry)mData.get(i);

                holder.txt_name.setText(item.getKey());
                holder.edt_value.setText(Html.fromHtml( item.getValue()));


                holder.edt_value.setOnEditorActionListener((v, actionId, event) -> {
                    // Store the edited value as HTML when the "done" action fires
                    if (actionId == EditorInfo.IME_ACTION_DONE) {

                        // holder is effectively final here, so the lambda reads this row's views
                        // directly.
                        String htmlText = Html.toHtml(holder.edt_value.getText());

                        // The key is the displayed name, which is the entry's key, so this
                        // replaces that entry's value in the static map.
                        if(holder.txt_name.getText().toString()!=null &&  holder.edt_value.getText().toString()!=null)
                            FragmentMedications.customemap.put(holder.txt_name.getText().toString(),htmlText);
                        notifyDataSetChanged();
                    }
                    // Returning false leaves the done action to the default handling.
                    return false;
                });

                holder.edt_value.setOnFocusChangeListener((v, hasFocus) -> {
                    if (!hasFocus) {
                        EditText et = (EditText)v;
                        ((FragmentMedications)fragment).SpanebleEdittext = et;
                    }
                });

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching gives the row the parent's layout params,
        // as RecyclerView expects.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_custome_time, viewGroup, false));
     }

    public class ViewHolder  extends RecyclerView.ViewHolder  {
        private TextView txt_name;
        private TextView txt_value;
        private EditText edt_value;


        public ViewHolder(View itemView) {
            super(itemView);
            // Reads the adapter's editable flag and typeface, which is why ViewHolder is an inner
            // class. When editable is false its fields stay null, and onBindViewHolder skips them.
            if(editable){
                txt_name = (TextView) itemView.findViewById(R.id.txt_time_title);
                edt_value = (EditText) itemView.findViewById(R.id.edt_value);
                txt_name.setTypeface(typeFace.getFont_Regular());
                edt_value.setTypeface(typeFace.getFont_Regular());
            }
        }

    }
}
