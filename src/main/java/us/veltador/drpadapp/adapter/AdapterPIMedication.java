/*
 * Shows appointments as an expandable list in which each group is a dated visit header and each
 * child is one medication of that visit. Group and child rows inflate the same row layout and
 * switch its header and content sections, so every bind sets both visibilities. Child rows take
 * the duration fields from the parent appointment and the dosage counts from the medication, and
 * build one tag per dosage time. Tapping a group's date records the visit in static fragment
 * fields, the visit back list and shared preferences, then asks the hosting MainActivity to open
 * the visit screen.
 */
package us.veltador.drpadapp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.fragment.FragmentPatientInfoVisit;
import us.veltador.drpadapp.fragment.FragmentPersonalInfo;
import us.veltador.drpadapp.fragment.FragmentVisit;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.realm.model.MedicationRealm;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.TagLayout;
import us.veltador.drpadapp.utils.Utility;

/**
 * Group positions index appointments and child positions index that appointment's medication list,
 * so getChildrenCount and getChildView must read the same list.
 */
public class AdapterPIMedication extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * The constructor replaces this initial list with the caller's list reference, so later
     * changes to that list appear after a data-set change notification.
     */
    List<AppointmentsRealm> appointments = new ArrayList<AppointmentsRealm>();
    private LayoutInflater infalter;
    MyTypeFace typeface;
    VeltadorSharedPreference sharedPreference;
    /**
     * Used both when building the visit fragment pushed onto the back list and as the container
     * MainActivity loads the visit screen into.
     */
    Integer containerId;

    public AdapterPIMedication(Context context, List<AppointmentsRealm> data, Integer containerId) {
        infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        appointments = data;
        typeface = new MyTypeFace(context);
        sharedPreference = new VeltadorSharedPreference();
        this.containerId = containerId;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Read before the try block, so an out-of-range group or child position throws to the
        // caller instead of being caught below.
        MedicationRealm model = appointments.get(groupPosition).getArrMedication().get(childPosition);

        ViewHolderChild holder = null;

        // A null convertView gets a fresh inflate and a holder cached in its tag; otherwise the
        // tag is cast back to ViewHolderChild, which expects the recycled view to have come from
        // this method.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.row_pi_medication, null);
            holder = new ViewHolderChild();

            holder.rlHeader = (RelativeLayout) convertView.findViewById(R.id.rlHeader);
            holder.rlContent = (RelativeLayout) convertView.findViewById(R.id.rlContent);
            holder.txtNotes = (TextView) convertView.findViewById(R.id.txtOtherNote);
            holder.txtDuration = (TextView) convertView.findViewById(R.id.txtDuration);
            holder.txtStartDate = (TextView) convertView.findViewById(R.id.txtStartDate);
            holder.txtAppoReason = (TextView) convertView.findViewById(R.id.txtAppoReason);
            holder.tgLayout = (TagLayout) convertView.findViewById(R.id.tgLayout);
            // Kept on the holder for inflating one tag view per dosage time during each bind.
            holder.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView.setTag(holder);
        } else
            holder = (ViewHolderChild) convertView.getTag();

        try {

            // Switches the shared layout into child mode. These are set on every bind because a
            // recycled view keeps whatever visibility it had last.
            holder.rlHeader.setVisibility(View.GONE);
            holder.rlContent.setVisibility(View.VISIBLE);
            holder.txtNotes.setVisibility(View.GONE);
            holder.tgLayout.setVisibility(View.VISIBLE);

            holder.txtAppoReason.setText(model.getMedication());

            // Only the part before the first '-' is shown, so a value "A-B" displays "Start From
            // A". A value with no '-' is shown whole, and a null or empty value hides the field.
            if (appointments.get(groupPosition).getMedi_duration_date() != null && !appointments.get(groupPosition).getMedi_duration_date().equals("")) {
                String[] month = appointments.get(groupPosition).getMedi_duration_date().split("-");
                holder.txtStartDate.setVisibility(View.VISIBLE);
                String date = month[0];
                holder.txtStartDate.setText("Start From " + date);
            } else {
                holder.txtStartDate.setVisibility(View.GONE);
            }

            // A days value of "5" gives "Duration : 5 Days"; null or empty hides the field.
            if (appointments.get(groupPosition).getMedi_duration_days() != null && !appointments.get(groupPosition).getMedi_duration_days().equals("")) {
                holder.txtDuration.setVisibility(View.VISIBLE);
                holder.txtDuration.setText("Duration : " + appointments.get(groupPosition).getMedi_duration_days() + " Days");

            } else {
                holder.txtDuration.setVisibility(View.GONE);
            }

            // Each dosage count defaults to "0" when its field is null. For example, morning 1,
            // afternoon null and night 2 give the tags Morning 1, Afternoon 0 and Night 2.
            String morning = "0";
            String afternoon = "0";
            String night = "0";

            if (model.getMorning() != null) {
                morning = model.getMorning().toString();
            }

            if (model.getAfternoon() != null) {
                afternoon = model.getAfternoon().toString();
            }

            if (model.getNight() != null) {
                night = model.getNight().toString();
            }


            // A new list on every bind keeps entries from a recycled row's earlier medication out.
            // The three fixed times always come first, in this order.
            holder.entries = new ArrayList<Map.Entry<String, String>>();

            holder.entries.add(0, newEntry("Morning", morning));
            holder.entries.add(1, newEntry("Afternoon", afternoon));
            holder.entries.add(2, newEntry("Night", night));

            // Extra dosage times are stored as a JSON object string
            if (model.getOtherTime() != null && !model.getOtherTime().equals("{}")) {
                // An empty JSON object "{}" is skipped. Otherwise the parsed pairs are appended
                // after the fixed times, and because they pass through a HashMap their order among
                // themselves is not fixed.
                holder.otherTimes = new HashMap<String, String>();
                holder.otherTimes.putAll(Utility.JSONstringtoMap(model.getOtherTime()));
                holder.entries.addAll(holder.otherTimes.entrySet());
            }

            // Tags from the previous bind are cleared first. Then one view is inflated per entry,
            // with the key as its title and the value as its count.
            holder.tgLayout.removeAllViews();
            for (int i = 0; i < holder.entries.size(); i++) {
                View itemView = holder.inflater.inflate(R.layout.adapter_medicine_time, null, false);
                Map.Entry<String, String> entry = (Map.Entry<String, String>) holder.entries.get(i);
                TextView txtTime = (TextView) itemView.findViewById(R.id.txtTitle);
                TextView txtTimeVal = (TextView) itemView.findViewById(R.id.txtValue);
                txtTime.setText(entry.getKey());
                txtTimeVal.setText(entry.getValue());
                holder.tgLayout.addView(itemView);
            }

        } catch (Exception e) {
            // Any failure while filling the row is logged, and the partly filled view is still
            // returned.
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return appointments.get(groupPosition).getArrMedication().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return appointments.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The ids are constant. Because hasStableIds returns false, the list does not use them to
        // track rows.
        return 0;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // Read outside the try block, like the child model, so a bad group position is not caught
        // below.
        final AppointmentsRealm model = appointments.get(groupPosition);


        ViewHolderPerant holder = null;

        if (convertView == null) {
            convertView = infalter.inflate(R.layout.row_pi_medication, null);
            holder = new ViewHolderPerant();

            holder.txtAppoDate = (TextView) convertView.findViewById(R.id.txtAppoDate);
            holder.rlHeader = (RelativeLayout) convertView.findViewById(R.id.rlHeader);
            holder.rlContent = (RelativeLayout) convertView.findViewById(R.id.rlContent);

            // The typeface is applied once at inflate time because it does not change per
            // appointment.
            holder.txtAppoDate.setTypeface(typeface.getFont_Regular());

            convertView.setTag(holder);
        } else
            holder = (ViewHolderPerant) convertView.getTag();

        // Each bind expands its own group, so every visit shows its medications without a tap. If
        // parent is not an ExpandableListView, the cast fails and the exception is caught below.
        try {

            ((ExpandableListView) parent).expandGroup(groupPosition);

            holder.rlHeader.setVisibility(View.VISIBLE);
            holder.rlContent.setVisibility(View.GONE);

            // Converts the stored date from DATE_FORMAT_REALM to DATE_FORMAT_HALFMONTH before
            // adding the "Visit On " prefix.
            holder.txtAppoDate.setText("Visit On " + DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM, DateFunctions.DATE_FORMAT_HALFMONTH, model.getAppointment_date().toString()));

            // A new listener is attached on every bind and replaces the one left on a recycled
            // view, so a click always acts on this group's model.
            holder.txtAppoDate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // These static fields are set before navigation, so screens that read them see
                    // this visit's patient, date, id and name.
                    FragmentPersonalInfo.patientId = model.getPatient_id();
                    FragmentVisit.visitDate = model.getAppointment_date();
                    FragmentVisit.AppointmnetId = model.getAppointment_id();

                    FragmentVisit.PatientName = model.getPatientsRealm().getFirst_name() + " " + model.getPatientsRealm().getLast_name();

                    Bundle data = new Bundle();

                    data.putString(AppConstant.PatientId, model.getPatient_id());
                    data.putString(AppConstant.AppointmentId, model.getAppointment_id());
                    // The same bundle goes to the back-list fragment and to MainActivity. The
                    // context must be a MainActivity for the cast after these steps to succeed.
                    data.putBoolean("fromPatientInfo", false);

                    // The back list grows before its size is read, so the preference stored under
                    // the appointment id combines FRAGMENT_VISIT with a count that includes this
                    // new entry. With two entries already present, size 3 is used.
                    AppConstant.arrayVisitBackList.add(FragmentPatientInfoVisit.getInstance(containerId, data));
                    sharedPreference.setPreString(model.getAppointment_id(), AppConstant.FRAGMENT_VISIT + AppConstant.arrayVisitBackList.size());

                    ((MainActivity) mContext).loadFragmentInContainerWithBundel(MainActivity.FRAGMENT_VISIT, data, containerId);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Builds a mutable key-value pair, so the fixed dosage times share the Map.Entry type with
     * entries taken from the parsed JSON map.
     */
    private static <K, V> Map.Entry<K, V> newEntry(K key, V value) {
        return new AbstractMap.SimpleEntry<K, V>(key, value);
    }

    public class ViewHolderPerant {

        private TextView txtAppoDate;
        private RelativeLayout rlHeader;
        private RelativeLayout rlContent;


    }

    /**
     * A per-view cache. Its entries and otherTimes are rebuilt on every child bind rather than
     * reused.
     */
    public class ViewHolderChild {
        private TextView txtAppoReason;
        private TextView txtStartDate;
        private TextView txtDuration;
        private TextView txtNotes;
        private RelativeLayout rlHeader;
        private RelativeLayout rlContent;
        private Button btnStatus;
        private TagLayout tgLayout;
        LayoutInflater inflater;
        ArrayList entries;
        HashMap<String, String> otherTimes;
    }

}
