package us.veltador.drpadapp.adapter;

import android.content.Context;

import us.veltador.drpadapp.realm.RealmHelper;

/**
 * Lists the fixed template categories by name, read from Realm when the adapter is built. The rows
 * are NonFixedTemplateAdapter's; getItem gives the category.
 */
public class TemplateCategoryAdapter extends NonFixedTemplateAdapter {

    public TemplateCategoryAdapter(Context context) {
        super(context, null, new RealmHelper().getAllFixedTemplateCategories(), false);
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }
}
