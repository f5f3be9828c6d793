/*
 * Shows the non-fixed template categories of the current user in one list and the templates of the
 * selected category in a second list, with both read from Realm through a RealmHelper.
 * onActivityCreated runs init to create the helper and find both lists; each onResume then reloads
 * the categories, attaches each category's templates inside a Realm write transaction, and
 * rebuilds the category adapter, which fills the sub-list from the first category. Tapping a
 * category highlights its row, queries that category's templates again and stores its position in
 * preferences. A "SearchKeywordEnter" local broadcast, received only between onResume and onPause,
 * either restores the full view or replaces the sub-list with search results. deleteTemplate asks
 * for confirmation and then reloads the deleted template's category.
 */
package us.veltador.drpadapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.adapter.NonFixedSubTemplateAdapter;
import us.veltador.drpadapp.adapter.NonFixedTemplateAdapter;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.TemplateCategories;
import us.veltador.drpadapp.realm.model.Templates;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;

public class FragmentNonFixedTemplate extends Fragment {

    /**
     * mainCategoryList shows categories; subCategoryList shows the templates of one category or of
     * a search.
     */
    ListView mainCategoryList, subCategoryList;
    /**
     * Rebuilt on every onResume; the search filter also reads it to keep only results from these
     * categories.
     */
    List<TemplateCategories> categories;
    List<Templates> filteredTemplates;
    public NonFixedTemplateAdapter lvAdapter;
    public NonFixedSubTemplateAdapter subTemplateAdapter;
    boolean isSearching = false;
    RealmHelper realmHelper;
    VeltadorSharedPreference preferences;
    /**
     * Static, so one value is shared by every instance; its negation is passed to both adapters.
     */
    static boolean isFromMenu;
    public static int fragmentVisitPosi = 0;


    /**
     * The flag is written to the static field, not to arguments, so it applies to all instances
     * until the next call or until an arguments bundle overrides it.
     */
    public static FragmentNonFixedTemplate getInstance(boolean fromMenu) {
        FragmentNonFixedTemplate fragement = new FragmentNonFixedTemplate();
        isFromMenu = fromMenu;
        return fragement;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nonfixed_temp_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A bundle takes precedence over getInstance; getBoolean yields false when the
        // "isFromMenu" key is absent.
        if (getArguments() != null) {
            isFromMenu = getArguments().getBoolean("isFromMenu");
        }
        // init needs the inflated view, and it must run before onResume uses realmHelper and the
        // two ListViews.
        init(getView());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the unregister in onPause, so search keywords are handled only while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                OnTextEnter, new IntentFilter("SearchKeywordEnter"));
        categories = new ArrayList<>();
        List<TemplateCategories> fixedTemplateCategoriesRealmResults = realmHelper
                .getAllNonFixedTemplateCategories();
        for (int i = 0; i < fixedTemplateCategoriesRealmResults.size(); i++) {
            final TemplateCategories category = fixedTemplateCategoriesRealmResults
                    .get(i);
            // setArrTemplate changes a Realm-managed object, which Realm permits only inside a
            // write transaction; one transaction runs per category.
            realmHelper.realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    category.setArrTemplate(realmHelper
                            .getTemplatesByCategory(category
                                    .getCategory_id(), preferences
                                    .getUserId()));
                }
            });
            categories.add(category);
        }
        fillMainCatList(categories);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                OnTextEnter);

    }

    @Override
    public void onDestroy() {
        if (realmHelper != null) {
            realmHelper.close();
            realmHelper = null;
        }
        super.onDestroy();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(realmHelper != null) {
            realmHelper.close();
        }
    }

    private void init(View v) {
        preferences = new VeltadorSharedPreference();
        if (realmHelper == null)
            realmHelper = new RealmHelper();
        mainCategoryList = (ListView) v.findViewById(R.id.lvMainCate);
        subCategoryList = (ListView) v.findViewById(R.id.lvSubCat);
        // Resets the stored selection to index 0, matching the first category that fillMainCatList
        // shows by default.
        preferences.setSelectedCategory(0);

    }


    // fill categories ListView
    private void fillMainCatList(List<TemplateCategories> categories) {

        // A new adapter is built on every call, including when a cleared search restores the list.
        lvAdapter = new NonFixedTemplateAdapter(getActivity(), this,
                categories, !isFromMenu);
        mainCategoryList.setAdapter(lvAdapter);
        mainCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RelativeLayout rl;
                // Only visible rows exist as children, so child index plus first visible position
                // gives the adapter position; with first visible 5 and a tap on position 7, child
                // 2 turns blue and the other children turn white.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (i + parent.getFirstVisiblePosition() == position) {
                        rl = (RelativeLayout) view.findViewById(R.id.mainview);
                        rl.setBackgroundColor(getResources().getColor(R.color.blue_tab));
                    } else if (parent.getChildAt(i) != null) {
                        rl = (RelativeLayout) parent
                                .getChildAt(i).findViewById(R.id.mainview);
                        rl.setBackgroundColor(getResources().getColor(R.color.white));

                    }

                }
                // Queries Realm again instead of using the cached arrTemplate, so templates
                // changed since onResume are shown.
                List<Templates> lst = realmHelper
                        .getTemplatesByCategory(categories
                                .get(position).getCategory_id(), preferences.getUserId());
                fillSubList(lst);
                preferences.setSelectedCategory(position);

            }
        });
        // Fills the sub-list from the first category, or empties it when there is none.
        if (categories.isEmpty()) {
            fillSubList(new ArrayList<Templates>());
        } else {
            fillSubList(categories.get(0).getArrTemplate());
        }

    }

    /**
     * Shows a non-cancelable Yes/No dialog, so back cannot dismiss it and only Yes deletes.
     */
    public void deleteTemplate(final Templates template) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Dr.Pad");

        String Message = getActivity().getResources().getString(
                R.string.strDeleteTemplate);
        builder.setMessage(Message).setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        boolean isDeleted = realmHelper
                                .deleteNonFixedTemplateById(template
                                        .getTemplate_id());
                        // The sub-list is reloaded from the template's own category only when the
                        // helper reports a successful delete.
                        if (isDeleted) {
                            List<Templates> lst = realmHelper
                                    .getTemplatesByCategory(template
                                            .getTemplate_category_id(), preferences.getUserId());
                            fillSubList(lst);
                        }

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                        dialog.cancel();
                    }
                });
        // create alert dialog
        AlertDialog alertDialog = builder.create();

        // show it
        alertDialog.show();

    }

    // fill Sub categories ListView----------
    public void fillSubList(List<Templates> subCatDetail) {
        // Each call replaces the adapter; the adapter receives this fragment's realmHelper, so it
        // depends on that helper staying open.
        subTemplateAdapter = new NonFixedSubTemplateAdapter(getActivity(), this,
                subCatDetail, !isFromMenu, realmHelper);
        subCategoryList.setAdapter(subTemplateAdapter);
    }

    private BroadcastReceiver OnTextEnter = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String keyword = intent.getStringExtra("TextKeyword");
            // An empty or whitespace-only keyword rebuilds the category list, which also resets
            // the sub-list to the first category; any other text runs a search.
            if (keyword.trim().length() == 0) {
                isSearching = false;
                fillMainCatList(categories);
            } else {
                isSearching = true;
                filterTemplate(keyword);

            }
        }
    };

    //On Filtering subtemplatelist data
    public void filterTemplate(String keyword) {
        // Keeps only search results whose category id equals the id of a loaded category; with
        // categories A and B, a hit in category C is dropped. The nested loop costs results times
        // categories.
        filteredTemplates = new ArrayList<>();
        List<Templates> alltemplates = realmHelper.searchTemplate(keyword);
        for (int j = 0; j < alltemplates.size(); j++) {
            Templates template = alltemplates.get(j);
            for (int i = 0; i < categories.size(); i++) {
                TemplateCategories category = categories.get(i);
                if (template.getTemplate_category_id().equals(category.getCategory_id())) {
                    filteredTemplates.add(template);

                }
            }

        }
        // Only the sub-list changes; the category list and its highlight stay as they were.
        fillSubList(filteredTemplates);
    }

}
