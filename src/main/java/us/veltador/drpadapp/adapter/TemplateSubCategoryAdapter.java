/*
 * Reads the templates of the user id stored in VeltadorSharedPreference once, in the constructor,
 * and binds each title into a row with the view-holder pattern. The list is not refreshed, so
 * templates saved later appear only in a newly built adapter.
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
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.Templates;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;

/**
 * Lists the current user's templates by title, read from Realm when the adapter is built. It is
 * not tied to any category.
 */
public class TemplateSubCategoryAdapter extends BaseAdapter {

    List<Templates> templates = new ArrayList<>();
    private LayoutInflater infalter;
    MyTypeFace typeFace;

    public TemplateSubCategoryAdapter(Context context) {
        this.infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        typeFace = new MyTypeFace(context);
        List<Templates> list = new RealmHelper().getTemplateByUserId(new VeltadorSharedPreference().getUserId());
        // A null result keeps the empty list, so getCount returns 0 instead of failing.
        if (list != null)
            templates = list;
    }

    @Override
    public int getCount() {
        return templates.size();
    }

    @Override
    public Object getItem(int position) {
        return templates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not a template id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the row root's layout params are not resolved
            // against the list.
            convertView = infalter.inflate(R.layout.row_nonfixed_temp, null);
            holder = new ViewHolder();
            holder.txt_category = (TextView) convertView.findViewById(R.id.txt_category);
            holder.txt_category.setTypeface(typeFace.getFont_Regular());
            convertView.setTag(holder);
        } else {
            // A recycled row already holds its TextView with the font applied, so only the text is
            // set below.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txt_category.setText(templates.get(position).getTemplate_title());
        return convertView;
    }

    public class ViewHolder {
        private TextView txt_category;
    }
}
