/*
 * Shows one row per appointment in a plain list, in one of two modes chosen by comparing
 * containerId with PITABOPTION ordinals. In other-notes mode it shows the reason and HTML-rendered
 * notes; in billing mode it shows the fee, due date and payment status, with defaults for each.
 * The list starts empty and is filled through addData, which replaces its contents and refreshes
 * the view. Every row's date button opens that appointment's visit screen after recording it in
 * static fragment fields, the visit back list and shared preferences.
 */
package us.veltador.drpadapp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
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

public class AdapterPINotes extends BaseAdapter {

    private Context mContext;
    /**
     * The adapter's own list. addData copies into it instead of keeping the caller's list.
     */
    List<AppointmentsRealm> appointments = new ArrayList<AppointmentsRealm>();
    private LayoutInflater infalter;
    MyTypeFace typeface;
    VeltadorSharedPreference sharedPreference;
    RealmHelper realmHelper;
    /**
     * Serves both as the mode selector in getView and as the container the visit screen is loaded
     * into.
     */
    Integer containerId;

    public AdapterPINotes(Context context, RealmHelper realmHelper, Integer containerId) {
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        typeface = new MyTypeFace(context);
        sharedPreference = new VeltadorSharedPreference();
        this.realmHelper = realmHelper;
        this.containerId = containerId;
    }

    /**
     * Clears and then copies, so later changes to the caller's list do not show. On a null
     * argument the clear has already run and addAll throws, so the adapter ends empty and the
     * exception is logged.
     */
    public void addData(List<AppointmentsRealm> appointments) {
        try {
            this.appointments.clear();
            this.appointments.addAll(appointments);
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
    public Object getItem(int position) {
        return appointments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A null convertView gets a fresh inflate and a holder stored in its tag; otherwise the
        // cached holder is reused.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.row_pi_othernotes, null);
            holder = new ViewHolder();
            holder.btnStatus = (Button) convertView.findViewById(R.id.btnStatus);
            holder.txtAppoReason = (TextView) convertView.findViewById(R.id.txtAppoReason);
            holder.txtNotes = (TextView) convertView.findViewById(R.id.txtOtherNote);
            holder.btnAppoDate = (Button) convertView.findViewById(R.id.btnAppoDate);
            holder.llRightView = (LinearLayout) convertView.findViewById(R.id.llDate);
            holder.txtStartDate = (TextView) convertView.findViewById(R.id.txtStartDate);
            holder.txtDuration = (TextView) convertView.findViewById(R.id.txtDuration);

            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        try {

            AppointmentsRealm model = appointments.get(position);
            // Hidden on every bind and shown again only in billing mode, because a recycled row
            // may come from a billing bind.
            holder.llRightView.setVisibility(View.GONE);
            holder.btnAppoDate.setText("Visit On " + DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM, DateFunctions.DATE_FORMAT_HALFMONTH, model.getAppointment_date().toString()));

            // containerId is unboxed and matched against the PI_OTHERNOTE or PI_BILLING ordinal.
            // Any other value sets only the date, leaving the reason and notes text as the view
            // last had them.
            if (containerId == AppConstant.PITABOPTION.PI_OTHERNOTE.ordinal()) {

                holder.txtAppoReason.setText(model.getAppointment_reason());

                if (model.getOther_notes() != null && !model.getOther_notes().equals("")) {
                    // Newlines are removed before HTML parsing. Null or empty notes show the
                    // fallback text instead.
                    String desc = model.getOther_notes().replace("\n", "");
                    holder.txtNotes.setText(Html.fromHtml(desc));
                } else
                    holder.txtNotes.setText("Other Notes not available");

            } else if (containerId == AppConstant.PITABOPTION.PI_BILLING.ordinal()) {

                // The defaults are written first and then overwritten. A fee of "20" shows "20
                // USD", while null or empty keeps "0 USD".
                holder.txtAppoReason.setText("0 USD");

                if (model.getVisit_fee() != null && !model.getVisit_fee().equals(""))
                    holder.txtAppoReason.setText(model.getVisit_fee() + " USD");

                // Shows the due date only when it is non-null and non-empty; otherwise the default
                // text stays.
                holder.txtNotes.setText("No details available");

                if (model.getDue_date() != null && !model.getDue_date().equals("")) {
                    holder.txtNotes.setText("Due Date : " + model.getDue_date());
                }

                holder.llRightView.setVisibility(View.VISIBLE);
                // The default is gray "Unpaid". Any non-null status text replaces it, but only
                // "Paid", ignoring case, turns green, so "PAID" is green and "Pending" stays gray.
                holder.btnStatus.setBackgroundResource(R.drawable.tag_gray);
                holder.btnStatus.setText("Unpaid");

                if (model.getPayment_status() != null) {
                    holder.btnStatus.setText(model.getPayment_status());
                    if (model.getPayment_status().equalsIgnoreCase("Paid")) {
                        holder.btnStatus.setBackgroundResource(R.drawable.green_tag);
                    } else {
                        holder.btnStatus.setBackgroundResource(R.drawable.tag_gray);
                    }
                }

            }

            // A new listener on every bind replaces the one a recycled row held, so the click uses
            // this row's model.
            holder.btnAppoDate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // These static fields are set before navigation, so the visit screens read
                    // this appointment's patient, date, id and name.
                    FragmentPersonalInfo.patientId = model.getPatient_id();
                    FragmentVisit.visitDate = model.getAppointment_date();
                    FragmentVisit.AppointmnetId = model.getAppointment_id();

                    FragmentVisit.PatientName = model.getPatientsRealm().getFirst_name() + " " + model.getPatientsRealm().getLast_name();

                    Bundle data = new Bundle();

                    data.putString(AppConstant.PatientId, model.getPatient_id());
                    data.putString(AppConstant.AppointmentId, model.getAppointment_id());
                    data.putBoolean("fromPatientInfo", false);

                    // The back list grows before its size is read, so the preference stored under
                    // the appointment id uses a count that includes this entry.
                    AppConstant.arrayVisitBackList.add(FragmentPatientInfoVisit.getInstance(containerId, data));
                    sharedPreference.setPreString(model.getAppointment_id(), AppConstant.FRAGMENT_VISIT + AppConstant.arrayVisitBackList.size());

                    ((MainActivity) mContext).loadFragmentInContainerWithBundel(MainActivity.FRAGMENT_VISIT, data, containerId);

                }
            });

        } catch (Exception e) {
            // Any failure while filling the row is logged, and the view is still returned.
            e.printStackTrace();
        }

        return convertView;
    }


    public class ViewHolder {
        /**
         * One holder type covers both modes; btnStatus and the right panel matter only in billing
         * mode.
         */
        private Button btnAppoDate, btnStatus;
        private TextView txtAppoReason;
        private LinearLayout llRightView;
        private TextView txtNotes;
        private TextView txtStartDate;
        private TextView txtDuration;
    }
}
