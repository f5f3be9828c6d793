/*
 * Shows fixed template categories in an expandable list, each with the templates belonging to the
 * current user. The list and its adapter are rebuilt from Realm on every onResume. This relies on
 * onActivityCreated having already set the preferences and list view. The Realm helper is created
 * lazily on first fill and closed in onDetach.
 */
package us.veltador.drpadapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.adapter.FixedTemplateAdapter;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.TemplateCategories;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;

public class FragmentFixedTemplate extends Fragment {

    FixedTemplateAdapter adapter;
    ExpandableListView templateList;
    private RealmHelper rlmHelper;
    VeltadorSharedPreference preferences;
    List<TemplateCategories> categories;

    /**
     * Builds a fresh category list on each call and replaces the adapter.
     */
    private void fillList() {
        categories = new ArrayList<>();
        if (rlmHelper == null) {
            rlmHelper = new RealmHelper();
        }
        List<TemplateCategories> arrFixed = rlmHelper.getAllFixedTemplateCategories();
        for (int i = 0; i < arrFixed.size(); i++) {
            TemplateCategories categories1 = arrFixed.get(i);
            // Attaching templates to a category that may be Realm-managed needs a write
            // transaction, so each category gets its own transaction.
            rlmHelper.realm.executeTransaction(realm -> {
                categories1.setArrTemplate(rlmHelper.getTemplatesByCategory(categories1.getCategory_id(), preferences.getUserId()));
            });
            categories.add(categories1);
        }
        adapter = new FixedTemplateAdapter(getActivity(), categories);
        templateList.setAdapter(adapter);

    }

    public static FragmentFixedTemplate getInstance() {

        return new FragmentFixedTemplate();
    }

    private void init(View view) {
        preferences = new VeltadorSharedPreference();
        templateList = (ExpandableListView) view.findViewById(R.id.listview_recently_used_template);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init(getView());


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fixed_temp_fragment, container, false);
    }

    /**
     * Closing here and clearing the field lets fillList open a new helper if the fragment is
     * attached again.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (rlmHelper != null) {
            rlmHelper.close();
            rlmHelper = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        fillList();
    }


}
