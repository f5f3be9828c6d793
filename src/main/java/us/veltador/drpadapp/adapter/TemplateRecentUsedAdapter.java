/*
 * Supplies a list of recently used templates with a fixed count of three rows. Each row is
 * inflated from row_recent_temp_used, and its category and subcategory views are set to the
 * regular font. No data is held: getView binds no text, and getItem and getItemId both return the
 * position.
 */
package us.veltador.drpadapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.globalobject.MyTypeFace;

public class TemplateRecentUsedAdapter extends BaseAdapter {
    MyTypeFace myTypeFace;
    private LayoutInflater infalter;
    private Context mContext;

    public TemplateRecentUsedAdapter(Context context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        myTypeFace = new MyTypeFace(context);
    }

    @Override
    public int getCount() {
        // The count is fixed at three, whatever data exists.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views and fonts are set up only when a row is first inflated. Recycled rows take their
        // holder from the tag.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.row_recent_temp_used, null);
            holder = new ViewHolder();
            holder.txt_subcategory = convertView.findViewById(R.id.txt_subcategory);
            holder.txt_category = convertView.findViewById(R.id.txt_category);
            holder.txt_subcategory.setTypeface(myTypeFace.getFont_Regular());
            holder.txt_category.setTypeface(myTypeFace.getFont_Regular());
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }


    public class ViewHolder {
        private TextView txt_subcategory, txt_category;
    }
}
