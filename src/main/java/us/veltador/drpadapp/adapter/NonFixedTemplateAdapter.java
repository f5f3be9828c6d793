/*
 * Shows template category names, one bold title per row, in a plain list belonging to a
 * FragmentNonFixedTemplate. Each row is inflated once from the shared template row layout and then
 * reused through a holder kept in the row's tag. The adapter sets no click handling of its own.
 */
package us.veltador.drpadapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.fragment.FragmentNonFixedTemplate;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.model.TemplateCategories;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;

public class NonFixedTemplateAdapter extends BaseAdapter {

    List<TemplateCategories> categories = new ArrayList<>();
    private Context mContext;
    private LayoutInflater infalter;
    FragmentNonFixedTemplate fragment;
    MyTypeFace typeFace;
    boolean canUseTemplate;
    VeltadorSharedPreference preference;

    /**
     * The categories list is kept by reference, so getCount reports its current size. The
     * showAddTemplate argument is stored under the name canUseTemplate.
     */
    public NonFixedTemplateAdapter(Context context, FragmentNonFixedTemplate fragment, List<TemplateCategories> categories, boolean showAddTemplate) {
        this.infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        this.fragment = fragment;
        typeFace = new MyTypeFace(mContext);
        this.categories = categories;
        this.canUseTemplate = showAddTemplate;
        preference = new VeltadorSharedPreference();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the category object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        TemplateCategories category = categories.get(position);
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.row_nonfixed_temp, null);

            holder = new ViewHolder();
            holder.txt_category = (TextView) convertView.findViewById(R.id.txt_category);
            holder.txt_category.setTypeface(typeFace.getFont_Regular());

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txt_category.setText(category.getCategory_name());

        // The bold font is applied on each bind and replaces the regular font set at inflation, so
        // every category title shows in bold.
        holder.txt_category.setTypeface(typeFace.getFont_bold());
        return convertView;
    }

    public class ViewHolder {
        /**
         * The one cached view of a row, stored as the row's tag.
         */
        private TextView txt_category;
    }
}
