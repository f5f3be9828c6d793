/*
 * Shows the current clinic's clinical notes in a grid. The notes come from RealmHelper, keyed by
 * the clinic id in shared preferences. The search box passes its text to the adapter's filter, and
 * the colour spinner reloads the grid with the notes of one status, or all of them, and then
 * applies the search text again. A tap on a note asks FragmentClinicalNoteMain to show the detail
 * page for that note. onActivityCreated sets things up in a fixed order: it builds the views and
 * the Realm helper, then the listeners, then the adapter and its first data.
 */
package us.veltador.drpadapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import java.util.Arrays;

import us.veltador.drpadapp.VeltaDor;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.adapter.ClinicalNotesAdapter;
import us.veltador.drpadapp.adapter.MySpinnerAdapter;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.Utility;

public class FragmentClinicalNotes extends Fragment{

    GridView grid_clinical_notes;
    ClinicalNotesAdapter clinicalNotesAdapter;
    EditText edt_search;
    Spinner spinnerAppointmentFindBy;
    /**
     * Created in init and closed in onDestroy, which also sets the field to null.
     */
    RealmHelper realmHelper;
    VeltadorSharedPreference veltadorSharedPreference;

    public static FragmentClinicalNotes getInstance(){
        FragmentClinicalNotes fragment = new FragmentClinicalNotes();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_clinical_notes, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: the listeners need the views from init, and filldata needs
        // realmHelper from init. clinicalNotesAdapter stays null until filldata runs.
        init(getView());
        setOnclickListener();
        filldata();
    }

    private void init(View v){
        // Reuses an existing helper if one is already set, so a second init does not open another
        // one.
        if (realmHelper == null) {
            realmHelper = new RealmHelper();
        }
        veltadorSharedPreference = new VeltadorSharedPreference();
        grid_clinical_notes = v.findViewById(R.id.grid_clinical_notes);
        edt_search = v.findViewById(R.id.edt_search);
        spinnerAppointmentFindBy = v.findViewById(R.id.spinnerAppointmentFindBy);

        // Only tablets get the colour list. On other devices the spinner is left without an
        // adapter here.
        if(VeltaDor.isTablet()){
            MySpinnerAdapter appointmentfindAdapter = new MySpinnerAdapter(getActivity(),R.layout.spinner_item, Arrays.asList(getResources().getStringArray(R.array.appointmentStringFindBycolor)));
            spinnerAppointmentFindBy.setAdapter(appointmentfindAdapter);
        }
    }

    private void setOnclickListener(){
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is passed to the adapter untrimmed, so leading or trailing spaces reach
                // the filter.
                if (clinicalNotesAdapter != null) {
                    clinicalNotesAdapter.filter(edt_search.getText().toString());
                }
            }
        });

        grid_clinical_notes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position is the index in the grid as shown, after any search or colour filter;
                // the detail page is handed the note's index in the clinic's unfiltered list. If no
                // fragment is registered under the tag, the tap does nothing.
                FragmentClinicalNoteMain fragMain = (FragmentClinicalNoteMain) getActivity().getSupportFragmentManager()
                        .findFragmentByTag(AppConstant.FRAGMENT_CLINICAL_NOTES_MAIN);
                if (fragMain != null) {
                    // The index is looked up by equality in a fresh query. Example: the clinic has
                    // notes A, B and C and the search shows only C, so a tap at position 0 passes
                    // indexOf(C) = 2. A note missing from that list gives -1.
                    fragMain.goToDetail(1, realmHelper.getAllClinicalNotes(veltadorSharedPreference.getClinicId()).indexOf(clinicalNotesAdapter.getItem(position)));
                }
            }
        });

        spinnerAppointmentFindBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Utility.hideKeyboard(getActivity());
                // The trimmed label must match a case exactly. Any other value leaves the grid as
                // it is.
                String findby = spinnerAppointmentFindBy.getSelectedItem().toString().trim();

                switch (findby) {
                    // The four colour cases differ only in the label passed to
                    // getAllClinicalNotesByStatus, which uses it as the status to load for this
                    // clinic.
                    case "Green":
                        try {
                            clinicalNotesAdapter.addData(realmHelper.getAllClinicalNotesByStatus(findby, veltadorSharedPreference.getClinicId()));
                            // The search text is applied again after each reload, but only when it
                            // is non-blank after trimming. An exception from the reload or the
                            // filter is printed and the grid keeps what it had.
                            if (edt_search.getText().toString().trim().length() > 0) {
                                clinicalNotesAdapter.filter(edt_search.getText().toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "Blue":
                        try {
                            clinicalNotesAdapter.addData(realmHelper.getAllClinicalNotesByStatus(findby, veltadorSharedPreference.getClinicId()));
                            if (edt_search.getText().toString().trim().length() > 0) {
                                clinicalNotesAdapter.filter(edt_search.getText().toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "Yellow":
                        try {
                            clinicalNotesAdapter.addData(realmHelper.getAllClinicalNotesByStatus(findby, veltadorSharedPreference.getClinicId()));
                            if (edt_search.getText().toString().trim().length() > 0) {
                                clinicalNotesAdapter.filter(edt_search.getText().toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "Red":
                        try {
                            clinicalNotesAdapter.addData(realmHelper.getAllClinicalNotesByStatus(findby, veltadorSharedPreference.getClinicId()));
                            if (edt_search.getText().toString().trim().length() > 0) {
                                clinicalNotesAdapter.filter(edt_search.getText().toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "All":
                        try {
                            // "All" reloads the full clinic list, the same query that filldata and
                            // the tap handler use.
                            clinicalNotesAdapter.addData(realmHelper.getAllClinicalNotes(veltadorSharedPreference.getClinicId()));
                            if (edt_search.getText().toString().trim().length() > 0) {
                                clinicalNotesAdapter.filter(edt_search.getText().toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Creates the adapter, attaches it to the grid, then loads every note for the current clinic.
     * The spinner and search handlers later feed this same adapter.
     */
    private void filldata(){
        clinicalNotesAdapter = new ClinicalNotesAdapter(getActivity());
        grid_clinical_notes.setAdapter(clinicalNotesAdapter);
        clinicalNotesAdapter.addData(realmHelper.getAllClinicalNotes(veltadorSharedPreference.getClinicId()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is closed after super.onDestroy(), then released along with the preferences
        // object.
        realmHelper.close();
        realmHelper = null;
        veltadorSharedPreference = null;
    }
}
