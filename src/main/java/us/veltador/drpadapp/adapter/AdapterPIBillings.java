/*
 * Lists appointment billings, showing each one's visit date, fee in USD, due date and a
 * payment-status tag. Tapping the date opens that visit. It first sets static fields on
 * FragmentPersonalInfo and FragmentVisit and pushes a FragmentPatientInfoVisit built from a bundle
 * onto AppConstant.arrayVisitBackList. It then stores a preference keyed by the appointment id and
 * asks MainActivity to load the visit fragment into containerId. The context passed in must
 * therefore be a MainActivity.
 */
package us.veltador.drpadapp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.fragment.FragmentPatientInfoVisit;
import us.veltador.drpadapp.fragment.FragmentPersonalInfo;
import us.veltador.drpadapp.fragment.FragmentVisit;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;

public class AdapterPIBillings extends BaseAdapter {

    private LayoutInflater infalter;
    private Context mContext;
    List<AppointmentsRealm> appointments = new ArrayList<>();
    MyTypeFace typeFace;
    RealmHelper realmHelper;
    VeltadorSharedPreference prefs;
    /**
     * The id of the view container the visit fragment is loaded into; it is also passed to
     * FragmentPatientInfoVisit.getInstance.
     */
    Integer containerId;
    public AdapterPIBillings(Context context, RealmHelper realmhelper, Integer containerId) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        typeFace = new MyTypeFace(mContext);
        prefs = new VeltadorSharedPreference();
        realmHelper = realmhelper;
        this.containerId = containerId;
    }

    /**
     * The list contents are copied, so later changes to the caller's list do not reach the adapter
     * until addData is called again.
     */
    public void addData(List<AppointmentsRealm> listAppointments) {

        try {
            appointments.clear();
            appointments.addAll(listAppointments);
            notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getCount() {
        return appointments.size();
    }

    @Override
    public Object getItem(int i) {
        return appointments.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Row views are inflated only when none is recycled; otherwise the holder stored in the
        // tag is reused.
        if (view == null) {
            view = infalter.inflate(R.layout.row_pi_othernotes, null);
            holder = new ViewHolder();

            holder.btnStatus = (Button) view.findViewById(R.id.btnStatus);
            holder.txtAppoReason = (TextView) view.findViewById(R.id.txtAppoReason);
            holder.txtNotes = (TextView) view.findViewById(R.id.txtOtherNote);
            holder.btnAppoDate = (Button) view.findViewById(R.id.btnAppoDate);
            holder.llRightView = (LinearLayout) view.findViewById(R.id.llDate);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try {
            AppointmentsRealm appointmentsRealm = appointments.get(i);
            holder.llRightView.setVisibility(View.VISIBLE);

            // Converts the stored date from the realm format to the half-month display format. A
            // null appointment date throws here, skipping the rest of this row's binding.
            holder.btnAppoDate.setText("Visit On " + DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM, DateFunctions.DATE_FORMAT_HALFMONTH, appointmentsRealm.getAppointment_date().toString()));

            // Each text gets a default before the optional value is checked, so a recycled row
            // never shows the previous appointment's fee, due date or status.
            holder.txtAppoReason.setText("0 USD");
            if (appointmentsRealm.getVisit_fee() != null && !appointmentsRealm.getVisit_fee().equals("")) {
                holder.txtAppoReason.setText(appointmentsRealm.getVisit_fee() + " USD");
            }

            holder.txtNotes.setText("No details available");

            if (appointmentsRealm.getDue_date() != null && !appointmentsRealm.getDue_date().equals("")) {
                holder.txtNotes.setText("Due Date : " + appointmentsRealm.getDue_date());
            }

            holder.btnStatus.setBackgroundResource(R.drawable.tag_gray);
            holder.btnStatus.setText("Unpaid");

            // The payment status text is shown exactly as stored. Only "Paid", in any case, gets
            // the green tag; any other value stays gray.
            if (appointmentsRealm.getPayment_status() != null) {
                holder.btnStatus.setText(appointmentsRealm.getPayment_status());
                if (appointmentsRealm.getPayment_status().equalsIgnoreCase("Paid")) {
                    holder.btnStatus.setBackgroundResource(R.drawable.green_tag);
                } else {
                    holder.btnStatus.setBackgroundResource(R.drawable.tag_gray);
                }
            }

            holder.btnAppoDate.setOnClickListener(view1 -> {

                // These static fields are read by the visit screens, so they must be set before
                // the fragment is loaded.
                FragmentPersonalInfo.patientId = appointmentsRealm.getPatient_id();

                FragmentVisit.visitDate = appointmentsRealm.getAppointment_date();


                FragmentVisit.AppointmnetId = appointmentsRealm.getAppointment_id();
                FragmentVisit.PatientName = appointmentsRealm.getPatientsRealm().getFirst_name() + " " + appointmentsRealm.getPatientsRealm().getLast_name();

                Bundle bundle = new Bundle();
                bundle.putString(AppConstant.PatientId, appointmentsRealm.getPatient_id());
                bundle.putString(AppConstant.AppointmentId, appointmentsRealm.getAppointment_id());
                bundle.putBoolean("fromPatientInfo", false);

                AppConstant.arrayVisitBackList.add(FragmentPatientInfoVisit.getInstance(containerId, bundle));
                // The stored value combines AppConstant.FRAGMENT_VISIT with the back list size
                // after the add, for example 3 when the list held two entries before.
                prefs.setPreString(appointmentsRealm.getAppointment_id(), AppConstant.FRAGMENT_VISIT+AppConstant.arrayVisitBackList.size());
                ((MainActivity) mContext).loadFragmentInContainerWithBundel(MainActivity.FRAGMENT_VISIT, bundle, containerId);

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Caches the row's views so recycled rows skip findViewById.
     */
    public class ViewHolder {
        private Button btnStatus, btnAppoDate;
        private TextView txtAppoReason;
        private TextView txtNotes;
        private LinearLayout llRightView;
    }
}
