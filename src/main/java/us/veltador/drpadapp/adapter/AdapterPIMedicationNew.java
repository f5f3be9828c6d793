/*
 * Lists appointments in a RecyclerView with one row per visit. Each row shows a formatted visit
 * date above a nested list that RecyclerViewListAdapter builds from that appointment. Every bind
 * creates a fresh nested adapter and layout manager and hides the row's content section and
 * divider. Tapping the date reads the row's current adapter position, stores the visit in static
 * fragment fields, the visit back list and shared preferences, then asks the hosting MainActivity
 * to open the visit screen in the given container.
 */
package us.veltador.drpadapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.fragment.FragmentPIMedication;
import us.veltador.drpadapp.fragment.FragmentPatientInfoVisit;
import us.veltador.drpadapp.fragment.FragmentPersonalInfo;
import us.veltador.drpadapp.fragment.FragmentVisit;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;

public class AdapterPIMedicationNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The constructor replaces this initial list with the caller's list reference.
     */
    List<AppointmentsRealm> appointments = new ArrayList<AppointmentsRealm>();
    FragmentPIMedication fragment;
    private LayoutInflater infalter;
    MyTypeFace typeface;
    VeltadorSharedPreference sharedPreference;
    /**
     * The container passed to the visit fragment factory and to MainActivity when a date is
     * tapped.
     */
    Integer containerId;

    public AdapterPIMedicationNew(Context context, FragmentPIMedication fragment, Integer containerId, List<AppointmentsRealm> arrAppointments) {
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        this.fragment = fragment;
        typeface = new MyTypeFace(context);
        sharedPreference = new VeltadorSharedPreference();
        this.containerId = containerId;
        this.appointments = arrAppointments;
    }

    @Override
    public int getItemCount() {
        return appointments.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id. This matters only when stable ids are enabled, and this
        // adapter does not enable them.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base class, so all rows share one view type and one holder class.
        return super.getItemViewType(position);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        final ViewHolder holder = (ViewHolder) viewHolder;

        try {

            final AppointmentsRealm model = appointments.get(i);

            holder.btnAppoDate.setText("Visit On " + DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM, DateFunctions.DATE_FORMAT_HALFMONTH, model.getAppointment_date().toString()));

            // A new nested adapter and vertical LinearLayoutManager are set on every bind. They
            // replace whatever a recycled row showed for its earlier appointment.
            holder.MedicationAdapter = new RecyclerViewListAdapter(model, mContext);
            LinearLayoutManager MedicationNoteLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            holder.rvMediaNote.setLayoutManager(MedicationNoteLayoutManager);
            holder.rvMediaNote.setAdapter(holder.MedicationAdapter);

            // Hidden on every bind, because a recycled row may hold another state.
            holder.rlContent.setVisibility(View.GONE);
            holder.vwdivider.setVisibility(View.GONE);

        } catch (Exception e) {
            // Any failure during binding is logged and the row is left as far as it got.
            e.printStackTrace();
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the RecyclerView's layout params apply
        // and the RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_pi_medication, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView btnAppoDate;
        private RecyclerViewListAdapter MedicationAdapter;
        private RecyclerView rvMediaNote;
        private RelativeLayout rlContent;
        private View vwdivider;

        public ViewHolder(View itemView) {
            super(itemView);
            btnAppoDate = (TextView) itemView.findViewById(R.id.txtAppoDate);
            rvMediaNote = (RecyclerView) itemView.findViewById(R.id.idRecyclerViewList);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rlContent);
            vwdivider = (View) itemView.findViewById(R.id.vwDivider);
            // The listener is registered once per holder and looks up its appointment only at
            // click time.
            itemView.findViewById(R.id.txtAppoDate).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            int id = view.getId();

            switch (id) {

                case R.id.txtAppoDate:
                    // A row that was removed or is waiting for layout has no position, so the
                    // click is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // The model is read from the current position rather than captured at bind
                    // time, so inserts or removals since binding still resolve to the shown
                    // appointment.
                    AppointmentsRealm model = appointments.get(getAdapterPosition());

                    FragmentPersonalInfo.patientId = model.getPatient_id();
                    FragmentVisit.visitDate = model.getAppointment_date();
                    FragmentVisit.AppointmnetId = model.getAppointment_id();

                    FragmentVisit.PatientName = model.getPatientsRealm().getFirst_name() + " " + model.getPatientsRealm().getLast_name();

                    Bundle data = new Bundle();

                    data.putString(AppConstant.PatientId, model.getPatient_id());
                    data.putString(AppConstant.AppointmentId, model.getAppointment_id());
                    data.putBoolean("fromPatientInfo", false);

                    // The back list grows before its size is read, so the stored preference uses a
                    // count that includes this new entry.
                    AppConstant.arrayVisitBackList.add(FragmentPatientInfoVisit.getInstance(containerId, data));
                    sharedPreference.setPreString(model.getAppointment_id(), AppConstant.FRAGMENT_VISIT + AppConstant.arrayVisitBackList.size());

                    ((MainActivity) mContext).loadFragmentInContainerWithBundel(MainActivity.FRAGMENT_VISIT, data, containerId);

                    break;
            }
        }
    }
}
