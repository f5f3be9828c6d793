/*
 * Loads the appointments of the patient id held in FragmentPersonalInfo.patientId, attaches to
 * each a detached copy of its clinical note with that note's media, and hands the list to
 * AdapterPIClinicalNote with this page's position. The RealmHelper opened for the load is kept
 * until onDestroy closes it.
 */
package us.veltador.drpadapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import io.realm.RealmList;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.adapter.AdapterPIClinicalNote;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.realm.model.ClinicalNoteRealm;

/**
 * Patient screen page: the patient's appointments with their clinical notes and media.
 */
public class FragmentPIClinicalNotes extends Fragment {

    RecyclerView recyclerView;
    AdapterPIClinicalNote clinicalNoteAdapter;
    RealmHelper realmHelper;
    Integer containerId;

    /**
     * containerId is this page's position on the patient screen, handed on when a visit is opened.
     */
    public static FragmentPIClinicalNotes getInstance(Integer containerId) {
        FragmentPIClinicalNotes fragment = new FragmentPIClinicalNotes();
        Bundle args = new Bundle();
        // Stored in the arguments as well as the field, because a fragment recreated by the system
        // keeps its arguments but loses fields.
        args.putSerializable("container_id", containerId);
        fragment.setArguments(args);
        fragment.containerId = containerId;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pi_clinical_notes, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores containerId after recreation; the key must match the one written in
        // getInstance.
        if (getArguments() != null) {
            containerId = (Integer) getArguments().getSerializable("container_id");
        }
        // Reused if the view is rebuilt while the fragment lives, so only one helper is open at a
        // time.
        if (realmHelper == null) {
            realmHelper = new RealmHelper();
        }
        recyclerView = getView().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reads each visit's clinical note, and the note's media, from the visit itself.
        List<AppointmentsRealm> visits = realmHelper.realm.copyFromRealm(realmHelper.getAppointmentByPatient(FragmentPersonalInfo.patientId));
        // The visits are unmanaged copies from copyFromRealm, so setting a note on them writes
        // nothing to the database.
        for (AppointmentsRealm visit : visits) {
            ClinicalNoteRealm note = realmHelper.getAllClinicalNotesByAppointment(visit.getAppointment_id());
            if (note != null) {
                visit.setObjClinicalNote(realmHelper.realm.copyFromRealm(note));
                // A fresh list replaces the copied one before the media are added, so the media
                // come only from getAllClinicalMedia.
                visit.getObjClinicalNote().setArrClinicalMedia(new RealmList<>());
                visit.getObjClinicalNote().getArrClinicalMedia().addAll(realmHelper.getAllClinicalMedia(note.getClinical_note_id()));
            }
        }
        clinicalNoteAdapter = new AdapterPIClinicalNote(getActivity(), this, containerId, visits);
        // Shows the no-data text when the adapter reports zero rows, and hides it otherwise.
        getView().findViewById(R.id.txt_no_data).setVisibility(clinicalNoteAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        recyclerView.setAdapter(clinicalNoteAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realmHelper != null) {
            // Closes the helper's Realm; the field is cleared so it is not closed a second time.
            realmHelper.close();
            realmHelper = null;
        }
    }
}
