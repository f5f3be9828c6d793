/*
 * Shows the current clinic's clinical notes in detail. Tablets show them in a grid and phones in a
 * list, both fed by one NotesDetailAdapter that is also given this fragment. The search box
 * filters the adapter, and the colour spinner reloads it by status. While the fragment is resumed,
 * a receiver listens for the local "openItem" broadcast sent by
 * FragmentClinicalNoteMain.goToDetail. It scrolls to the chosen note and marks it open in the
 * adapter. As in the notes grid, onActivityCreated builds the views first, then the listeners,
 * then the data.
 */
package us.veltador.drpadapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.Arrays;

import us.veltador.drpadapp.VeltaDor;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.adapter.MySpinnerAdapter;
import us.veltador.drpadapp.adapter.NotesDetailAdapter;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.ClinicalNoteRealm;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.Utility;

public class FragmentNotesDetail extends Fragment{
    /**
     * Used only on tablets; list_clinical_notes is used only on phones.
     */
    GridView grid_clinical_notes;
    EditText edt_search;
    Spinner spinnerAppointmentFindBy;
    NotesDetailAdapter notesDetailAdapter;
    RealmHelper realmHelper;
    MyTypeFace myTypeFace;
    VeltadorSharedPreference sharedPreference;
    ListView list_clinical_notes;
    private ClinicalNoteRealm clinicalNoteRealm;

    public static FragmentNotesDetail getInstance(){
        FragmentNotesDetail fragment = new FragmentNotesDetail();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notes_detail, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init(getView());
        setOnclickListener();
        filldata();
    }

    /**
     * grid_clinical_notes or list_clinical_notes, never both, is looked up. filldata and the
     * broadcast receiver pick between them with the same VeltaDor.isTablet() test.
     */
    private void init(View v){
        if (realmHelper == null)
            realmHelper = new RealmHelper();
        myTypeFace = new MyTypeFace(getActivity());
        sharedPreference = new VeltadorSharedPreference();
        // Only one of grid_clinical_notes and list_clinical_notes is ever set. Every later use
        // must branch on VeltaDor.isTablet() the same way.
        if(VeltaDor.isTablet()){
            grid_clinical_notes = v.findViewById(R.id.grid_clinical_notes);
        }else {
            list_clinical_notes = v.findViewById(R.id.list_clinical_notes);
        }

        edt_search = v.findViewById(R.id.edt_search);
        edt_search.setTypeface(myTypeFace.getFont_Regular());
        spinnerAppointmentFindBy = v.findViewById(R.id.spinnerAppointmentFindBy);

        // Only tablets get the colour list; on phones the spinner has no adapter set here.
        if(VeltaDor.isTablet()){
            MySpinnerAdapter appointmentfindAdapter = new MySpinnerAdapter(getActivity(),R.layout.spinner_item, Arrays.asList(getResources().getStringArray(R.array.appointmentStringFindBycolor)));
            spinnerAppointmentFindBy.setAdapter(appointmentfindAdapter);
        }

    }

    /**
     * The adapter is attached to whichever view init found, then filled with every note of the
     * current clinic. An exception is printed and leaves the view empty.
     */
    private void filldata(){
        try {
            notesDetailAdapter = new NotesDetailAdapter(getActivity(),this);
            if(VeltaDor.isTablet()){
                grid_clinical_notes.setAdapter(notesDetailAdapter);
            }else {
                list_clinical_notes.setAdapter(notesDetailAdapter);
            }
            notesDetailAdapter.addData(realmHelper.getAllClinicalNotes(sharedPreference.getClinicId()));
        } catch (Exception e) {
            e.printStackTrace();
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
                // The adapter is null only until filldata runs, so text typed before then is not
                // filtered.
                if (notesDetailAdapter != null) {
                    notesDetailAdapter.filter(edt_search.getText().toString());
                }
            }
        });


        spinnerAppointmentFindBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Utility.hideKeyboard(getActivity());
                // The labels match those handled in FragmentClinicalNotes. An unknown label
                // changes nothing, and a failed reload is printed and leaves the current rows.
                String findby = spinnerAppointmentFindBy.getSelectedItem().toString().trim();

                switch (findby) {
                    case "Green":
                        try {
                            notesDetailAdapter.addData(realmHelper.getAllClinicalNotesByStatus(findby, sharedPreference.getClinicId()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "Blue":
                        try {
                            notesDetailAdapter.addData(realmHelper.getAllClinicalNotesByStatus(findby, sharedPreference.getClinicId()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "Yellow":
                        try {
                            notesDetailAdapter.addData(realmHelper.getAllClinicalNotesByStatus(findby, sharedPreference.getClinicId()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "Red":
                        try {
                            notesDetailAdapter.addData(realmHelper.getAllClinicalNotesByStatus(findby, sharedPreference.getClinicId()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "All":
                        try {
                            notesDetailAdapter.addData(realmHelper.getAllClinicalNotes(sharedPreference.getClinicId()));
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

    private  BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, which opens the clinic's first note.
            int listpos = intent.getIntExtra("listpos",0);
            // A negative value, which indexOf returns when the tapped note is not in the full
            // list, is ignored.
            if(listpos >= 0){
                // The spinner goes back to its first entry before the scroll.
                spinnerAppointmentFindBy.setSelection(0);
                if(VeltaDor.isTablet()){
                    // listpos is an index into the clinic's full, unfiltered note list. The scroll
                    // lands on the matching row only when the adapter shows that same list in the
                    // same order.
                    grid_clinical_notes.smoothScrollToPosition(listpos);
                }else{
                    list_clinical_notes.smoothScrollToPosition(listpos);
                }
                // The note is picked again from a fresh query by the same index, and its
                // clinical_note_id is handed to the adapter as the open one. notifyDataSetChanged
                // then redraws the rows so the change shows.
                notesDetailAdapter.setOpenposition(realmHelper.getAllClinicalNotes(sharedPreference.getClinicId()).get(listpos).getClinical_note_id());
                notesDetailAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onResume() {
        // Registered in onResume and removed in onPause, so an "openItem" broadcast sent while
        // this page is not resumed is missed.
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).
                registerReceiver(mMessageReceiver, new IntentFilter("openItem"));
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The Realm helper is closed and released before the receiver is removed again and
        // super.onDestroy() runs.
        realmHelper.close();
        realmHelper = null;
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }
}
