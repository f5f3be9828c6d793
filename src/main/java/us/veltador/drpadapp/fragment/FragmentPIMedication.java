/*
 * Loads the appointments of the patient id held in FragmentPersonalInfo.patientId, gives each one
 * its medication list and hands them to AdapterPIMedicationNew with this page's position. Each
 * onActivityCreated closes any earlier RealmHelper and opens a new one, which onDestroy closes.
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
import us.veltador.drpadapp.adapter.AdapterPIMedicationNew;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;

/**
 * Patient screen page: the patient's appointments with the medications prescribed at each.
 */
public class FragmentPIMedication extends Fragment {

    RecyclerView recyclerView;
    AdapterPIMedicationNew medicationAdapter;
    RealmHelper realmHelper;
    Integer containerId;

    /**
     * containerId is this page's position on the patient screen, handed on when a visit is opened.
     */
    public static FragmentPIMedication getInstance(Integer containerId) {
        FragmentPIMedication fragment = new FragmentPIMedication();
        fragment.containerId = containerId;
        Bundle args = new Bundle();
        // Kept in the arguments too, so the position survives a system recreation that clears
        // fields.
        args.putSerializable("containerId", containerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pi_medication, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // The key "containerId" differs from the clinical notes page's key but must match the
            // one written in getInstance here.
            containerId = (Integer) getArguments().getSerializable("containerId");
        }
        // Unlike the clinical notes page, a helper left from an earlier pass is closed and
        // replaced rather than reused.
        if (realmHelper != null) {
            realmHelper.close();
        }
        realmHelper = new RealmHelper();
        recyclerView = getView().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reads each visit's medications from the visit itself.
        List<AppointmentsRealm> visits = realmHelper.realm.copyFromRealm(realmHelper.getAppointmentByPatient(FragmentPersonalInfo.patientId));
        // The visits are unmanaged copies, so their medication lists are filled in memory only.
        for (AppointmentsRealm visit : visits) {
            // A fresh list replaces the copied one, so only getMedicationList's results are shown
            // for the visit.
            visit.setArrMedication(new RealmList<>());
            visit.getArrMedication().addAll(realmHelper.getMedicationList(visit.getAppointment_id()));
        }
        medicationAdapter = new AdapterPIMedicationNew(getActivity(), this, containerId, visits);
        // Shows the no-data text when the adapter reports zero rows, and hides it otherwise.
        getView().findViewById(R.id.txt_no_data).setVisibility(medicationAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        recyclerView.setAdapter(medicationAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realmHelper != null) {
            realmHelper.close();
            realmHelper = null;
        }
    }
}
