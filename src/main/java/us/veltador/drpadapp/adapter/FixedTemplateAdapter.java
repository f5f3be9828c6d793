/*
 * Backs an expandable list of fixed templates, where each TemplateCategories entry is a group and
 * the list from its getArrTemplate() supplies that group's children. Group rows and child rows
 * share one row layout with the divider image hidden, and each row caches its views in a holder
 * kept as the row's tag. Tapping a child's title opens a popup, and the choice made there launches
 * TemplatePreview with the template id and isFixed set to true. The categories list is kept by
 * reference, so getGroupCount and getChildrenCount read its current sizes on every call.
 */
package us.veltador.drpadapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.TemplatePreview;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.model.TemplateCategories;
import us.veltador.drpadapp.realm.model.Templates;

public class FixedTemplateAdapter extends BaseExpandableListAdapter {

    /**
     * Replaced by the constructor with the caller's list, which is kept by reference rather than
     * copied into this one.
     */
    List<TemplateCategories> categories = new ArrayList<>();
    private Context mContext;
    private LayoutInflater infalter;
    MyTypeFace typeFace;

    public FixedTemplateAdapter(Context context, List<TemplateCategories> categories) {
        this.infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        this.categories = categories;
        typeFace = new MyTypeFace(mContext);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * Indexes the category first, so groupPosition must be below categories.size(). A category
     * whose template list is empty shows as a group with no children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return categories.get(groupPosition).getArrTemplate().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Templates templates = categories.get(groupPosition).getArrTemplate().get(childPosition);
        // Only a fresh row is inflated and given a holder. A recycled row brings its holder back
        // through its tag, so the regular typeface set here stays on it.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.row_nonfixed_temp, null);
            holder = new ViewHolder();
            holder.txt_subcategory = (TextView) convertView.findViewById(R.id.txt_category);
            holder.imgView = (ImageView) convertView.findViewById(R.id.imageDivider);
            holder.txt_subcategory.setTypeface(typeFace.getFont_Regular());
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            holder.imgView.setVisibility(View.GONE);
            holder.txt_subcategory.setText(templates.getTemplate_title());
            // The listener is set again on every bind so that a recycled row opens the popup for
            // the template now bound to it, not the one it first showed. The id is passed on as a
            // String.
            holder.txt_subcategory.setOnClickListener(v -> openPopup(holder.txt_subcategory, String.valueOf(templates.getTemplate_id())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Inflates the shared subcategory menu and hides its use and delete items, so only the
     * remaining items appear for fixed templates. The chosen item is matched by its title: the
     * preview title starts TemplatePreview with isPreview true, and any other visible item starts
     * it with isPreview false. Both paths pass selTemplate and isFixed true and report the click
     * as handled.
     */
    private void openPopup(TextView templateTitle, final String templateId) {
        PopupMenu popup = new PopupMenu(mContext, templateTitle);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.subcategory_popup_menu, popup.getMenu());

        popup.getMenu().findItem(R.id.use_template).setVisible(false);
        popup.getMenu().findItem(R.id.delete_template).setVisible(false);

        popup.setOnMenuItemClickListener(item -> {
            if (item.getTitle().equals(mContext.getString(R.string.strPreview))) {
                mContext.startActivity(new Intent(mContext, TemplatePreview.class).putExtra("selTemplate", templateId).putExtra("isPreview", true).putExtra("isFixed", true));
            } else {
                mContext.startActivity(new Intent(mContext, TemplatePreview.class).putExtra("selTemplate", templateId).putExtra("isPreview", false).putExtra("isFixed", true));
            }
            return true;
        });
        popup.show();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderPerant holder;
        TemplateCategories group = categories.get(groupPosition);

        if (convertView == null) {
            convertView = infalter.inflate(R.layout.row_nonfixed_temp, null);

            holder = new ViewHolderPerant();
            holder.txt_category = (TextView) convertView.findViewById(R.id.txt_category);
            holder.imgView = (ImageView) convertView.findViewById(R.id.imageDivider);
            holder.txt_category.setTypeface(typeFace.getFont_Regular());

            convertView.setTag(holder);
        } else {
            holder = (ViewHolderPerant) convertView.getTag();
        }
        try {
            holder.imgView.setVisibility(View.GONE);
            holder.txt_category.setText(group.getCategory_name());
            // With a null typeface and BOLD, the platform uses its default family in bold. On
            // group rows this replaces the regular font that was set when the row was inflated.
            holder.txt_category.setTypeface(null, Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Children are not selectable as list items. Taps are handled instead by the click listener
     * that getChildView puts on the title TextView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Cached views of a child row, stored as that row's tag so they can be reused.
     */
    public class ViewHolder {
        private TextView txt_subcategory;
        private ImageView imgView;
    }

    /**
     * Cached views of a group row, kept apart from ViewHolder because getGroupView casts the tag
     * to this type.
     */
    public class ViewHolderPerant {
        private TextView txt_category;
        private ImageView imgView;
    }
}
