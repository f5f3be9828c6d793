/*
 * Shows template categories and subcategories in two list views, each backed by its own adapter
 * built from the host activity. onActivityCreated first finds the two lists in init and then
 * attaches the adapters in fillList; nothing shown here links a category selection to the
 * subcategory list.
 */
package us.veltador.drpadapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.adapter.TemplateCategoryAdapter;
import us.veltador.drpadapp.adapter.TemplateSubCategoryAdapter;

public class TemplateByCategoryFragment extends Fragment {

    ListView listview_category, listview_subcategory;
    TemplateCategoryAdapter templateCategoryAdapter;
    TemplateSubCategoryAdapter templateSubCategoryAdapter;

    public static TemplateByCategoryFragment getInstance() {
        TemplateByCategoryFragment templateByCategoryFragment = new TemplateByCategoryFragment();

        return templateByCategoryFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        return inflater.inflate(R.layout.template_by_category_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init(getView());
        // Must follow init, because fillList sets adapters on the list fields that init assigns.
        fillList();
    }

    private void init(View v) {


        listview_category = (ListView) v.findViewById(R.id.listview_category);
        listview_subcategory = (ListView) v.findViewById(R.id.listview_subcategory);

    }

    private void fillList() {
        // New adapters are created and set on every call, so a recreated view gets fresh adapters
        // rather than reusing the old ones.
        templateCategoryAdapter = new TemplateCategoryAdapter(getActivity());
        listview_category.setAdapter(templateCategoryAdapter);

        templateSubCategoryAdapter = new TemplateSubCategoryAdapter(getActivity());
        listview_subcategory.setAdapter(templateSubCategoryAdapter);

    }

}
