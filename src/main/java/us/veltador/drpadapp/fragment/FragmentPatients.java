/*
 * Shows the patients of the clinic whose id is in the shared preferences and narrows the list as
 * the search text changes. After the layout is inflated, onActivityCreated runs init, which builds
 * the views, the adapter and the text watcher. It then runs filldata, which loads rows from Realm
 * through the helper into the adapter. The helper is shared by both steps and released in
 * onDestroy.
 */
package us.veltador.drpadapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.adapter.AdapterPatients;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;

/**
 * Lists the current clinic's patients, narrowed by the search text. A row opens the patient
 * screen (AdapterPatients).
 */
public class FragmentPatients extends Fragment {

    AdapterPatients patientsAdapter;
    ListView listPatients;
    EditText searchEdit;
    /**
     * Created in init only when null, then closed and cleared in onDestroy, so one helper serves
     * every load while the fragment lives.
     */
    RealmHelper realmHelper;
    VeltadorSharedPreference preferences;
    MyTypeFace typeFace;

    public static FragmentPatients getInstance() {
        return new FragmentPatients();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_patients, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run first, because filldata dereferences the adapter, helper, preferences and
        // search field that init assigns.
        init(getView());
        filldata();
    }

    private void init(View v) {
        typeFace = new MyTypeFace(getActivity());
        preferences = new VeltadorSharedPreference();
        if (realmHelper == null)
            realmHelper = new RealmHelper();
        listPatients = v.findViewById(R.id.listview_patients);
        searchEdit = v.findViewById(R.id.edt_search);
        searchEdit.setTypeface(typeFace.getFont_Regular());
        patientsAdapter = new AdapterPatients(getActivity());
        listPatients.setAdapter(patientsAdapter);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, deletions included, and always passes the field's whole
                // current text to the adapter.
                patientsAdapter.filter(searchEdit.getText().toString());
            }
        });
    }

    /**
     * Reloads the clinic's patients and applies the current search text again.
     */
    public void filldata() {
        try {
            patientsAdapter.addData(realmHelper.getAllPatients(preferences.getClinicId()));
            // A typed query survives a reload: with "Jo" in the field, the freshly loaded clinic
            // list is narrowed to "Jo" again. An empty field skips filtering.
            if (searchEdit.getText().toString().length() > 0)
                patientsAdapter.filter(searchEdit.getText().toString());
        } catch (Exception e) {
            // A failed load or filter is only logged, so the screen stays up.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realmHelper != null) {
            realmHelper.close();
            // Clearing the field makes any later onDestroy skip close, so the same helper is never
            // closed twice.
            realmHelper = null;
        }
    }
}
