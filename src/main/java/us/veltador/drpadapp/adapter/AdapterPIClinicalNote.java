/*
 * A RecyclerView adapter that lists appointments with their clinical notes. appointments is the
 * displayed list, and arraylist is a full copy that filter searches to rebuild it by note text.
 * Each bound row shows a colour tag from the note status, the visit date, the reason, the note
 * text and a media count. When the note has media, a horizontal strip of it is shown as well. The
 * holder handles clicks on two views: tapping the media count shows or hides the strip, and
 * tapping the date opens the visit the same way the billing list does. That path sets static
 * fragment fields, adds to AppConstant.arrayVisitBackList, writes a preference and calls
 * MainActivity.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.fragment.FragmentPIClinicalNotes;
import us.veltador.drpadapp.fragment.FragmentPatientInfoVisit;
import us.veltador.drpadapp.fragment.FragmentPersonalInfo;
import us.veltador.drpadapp.fragment.FragmentVisit;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.FormateConstantString;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;

public class AdapterPIClinicalNote extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater infalter;
    private Context mContext;
    List<AppointmentsRealm> appointments = new ArrayList<>();
    /**
     * The unfiltered copy of all appointments; filter reads from it and never changes it.
     */
    private ArrayList<AppointmentsRealm> arraylist = new ArrayList<>();
    MyTypeFace typeFace;

    VeltadorSharedPreference prefs;
    Integer containerId;
    /**
     * The owning fragment, stored here but not read anywhere in this adapter.
     */
    FragmentPIClinicalNotes fragment;

    public AdapterPIClinicalNote(Context context, FragmentPIClinicalNotes fragment, Integer containerId, List<AppointmentsRealm> arlistApp) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        this.fragment = fragment;
        typeFace = new MyTypeFace(mContext);
        prefs = new VeltadorSharedPreference();
        this.containerId = containerId;
        // appointments is the caller's own list object, not a copy, so the clear and add calls in
        // addData and filter also change the list the caller holds.
        appointments = arlistApp;
        arraylist.addAll(arlistApp);
    }

    /**
     * Both lists are refilled, so a later filter searches the new data rather than the old.
     */
    public void addData(List<AppointmentsRealm> listAppointments) {

        try {
            appointments.clear();
            appointments.addAll(listAppointments);
            arraylist.clear();
            arraylist.addAll(appointments);
            notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Filters the appointments by their clinical note text
    public void filter(String charText) {
        // The query and each note are lowercased with the same default locale, so matching ignores
        // case; "Fever" matches a note reading "High fever noted".
        charText = charText.toLowerCase(Locale.getDefault());
        appointments.clear();


        // An empty query restores every appointment from the full copy.
        if (charText.length() == 0) {
            appointments.addAll(arraylist);
        } else {
            try {


                for (AppointmentsRealm appo : arraylist) {
                    // Appointments without a clinical note never match a non-empty query. A note
                    // whose text is null throws, and the remaining appointments are skipped,
                    // leaving only the matches found so far.
                    if (appo.getObjClinicalNote() != null) {
                        if (appo.getObjClinicalNote().getNotes().toLowerCase(Locale.getDefault())
                                .contains(charText)) {
                            appointments.add(appo);
                        }
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return appointments.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return super.getItemViewType(position);
        } else {
            return super.getItemViewType(position);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderInput, int position) {
        ViewHolder holder = (ViewHolder) holderInput;
        try {

            AppointmentsRealm appointmentsRealm = appointments.get(position);

            // "Green" is used when there is no note or its status is null or empty. Unknown status
            // values also fall to green through the default case.
            String status = "Green";
            if (appointmentsRealm.getObjClinicalNote() != null) {
                if (appointmentsRealm.getObjClinicalNote().getNote_status() != null && !appointmentsRealm.getObjClinicalNote().getNote_status().equals("")) {
                    status = appointmentsRealm.getObjClinicalNote().getNote_status();
                }
            }

            switch (status) {
                case "Green":

                    holder.vwColor.setBackgroundResource(R.drawable.green_tag);

                    break;
                case "Blue":

                    holder.vwColor.setBackgroundResource(R.drawable.tag_blue);

                    break;
                case "Yellow":

                    holder.vwColor.setBackgroundResource(R.drawable.tag_yellow);

                    break;
                case "Red":

                    holder.vwColor.setBackgroundResource(R.drawable.tag_red);
                    break;
                default:

                    holder.vwColor.setBackgroundResource(R.drawable.green_tag);
                    break;
            }

            // Reformats the stored appointment date for display. A null date throws, and the rest
            // of the binding for this row is skipped.
            holder.btnAppoDate.setText("Visit On " + DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM, DateFunctions.DATE_FORMAT_HALFMONTH, appointmentsRealm.getAppointment_date().toString()));

            // A null reason shows as empty text, so the notes, media count and strip below are
            // still bound.
            holder.txtAppoReason.setText(FormateConstantString.orEmpty(appointmentsRealm.getAppointment_reason()).trim());

            // The literal "(null)" is treated like a missing note and keeps this placeholder.
            holder.txtNotes.setText("Clinical Notes not available");
            if (appointmentsRealm.getObjClinicalNote() != null) {

                if (appointmentsRealm.getObjClinicalNote().getNotes() != null) {
                    if (!appointmentsRealm.getObjClinicalNote().getNotes().equals("")) {
                        if (!appointmentsRealm.getObjClinicalNote().getNotes().equals("(null)")) {
                            holder.txtNotes.setText(appointmentsRealm.getObjClinicalNote().getNotes().trim());
                        }
                    }
                }
            }

            holder.txtMediaCount.setText("0 Media files");

            if (appointmentsRealm.getObjClinicalNote() != null) {

                if (appointmentsRealm.getObjClinicalNote().getArrClinicalMedia() != null) {
                    if (appointmentsRealm.getObjClinicalNote().getArrClinicalMedia().size() > 0) {
                        holder.txtMediaCount.setText(appointmentsRealm.getObjClinicalNote().getArrClinicalMedia().size() + " Media files");
                    }
                }
            }

            // The strip appears only when there is at least one media item. A new
            // RecyclerViewHorizontalListAdapter and layout manager are created on every bind.
            if (appointmentsRealm.getObjClinicalNote() != null
                    && appointmentsRealm.getObjClinicalNote().getArrClinicalMedia() != null
                    && appointmentsRealm.getObjClinicalNote().getArrClinicalMedia().size() > 0) {
                holder.MediaAdapter = new RecyclerViewHorizontalListAdapter(appointmentsRealm.getObjClinicalNote().getArrClinicalMedia(), mContext);
                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                holder.rvMediaNote.setLayoutManager(horizontalLayoutManager);
                holder.rvMediaNote.setAdapter(holder.MediaAdapter);

                holder.rlContent.setBackgroundResource(R.color.pi_clinicalNote_bg);

                holder.rvMediaNote.setVisibility(View.VISIBLE);
                holder.rvMediaNote.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                // Without media the strip is hidden and collapsed to a 0x0 size, and the row
                // content ends up with a white background.
                holder.rvMediaNote.setVisibility(View.GONE);
                holder.rlContent.setBackgroundResource(R.color.pi_clinicalNote_bg);

                holder.rvMediaNote.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                holder.rlContent.setBackgroundResource(R.color.white);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching it, so the layout params from
        // the XML apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pi_clinicalnotes, parent, false));
    }

    /**
     * One click listener serves both the date button and the media count, dispatching on the view
     * id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Button btnAppoDate;
        private TextView txtAppoReason;
        private TextView txtNotes, txtMediaCount;
        private Boolean isOpen = false;

        private View vwColor, vwDivider;
        private RecyclerViewHorizontalListAdapter MediaAdapter;
        private RecyclerView rvMediaNote;
        private RelativeLayout rlContent;

        public ViewHolder(View view) {
            super(view);
            btnAppoDate = (Button) view.findViewById(R.id.btnAppoDate);
            txtAppoReason = (TextView) view.findViewById(R.id.txtAppoReason);
            txtNotes = (TextView) view.findViewById(R.id.txtNote);
            txtMediaCount = (TextView) view.findViewById(R.id.txtMediaCount);
            rvMediaNote = (RecyclerView) view.findViewById(R.id.idRecyclerViewHorizontalList);
            rlContent = (RelativeLayout) view.findViewById(R.id.rlContent);

            vwColor = view.findViewById(R.id.vwColor);
            vwDivider = view.findViewById(R.id.vwDivider);

            // The divider is hidden once per holder and is never shown again in this adapter.
            vwDivider.setVisibility(View.GONE);

            txtMediaCount.setOnClickListener(this);
            btnAppoDate.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btnAppoDate:
                    // NO_POSITION means the item was removed or the data changed before layout, so
                    // there is no row to open.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The lookup uses the filtered list, so the position matches the row the user
                    // sees.
                    AppointmentsRealm appointmentsRealm = appointments.get(getAdapterPosition());

                    FragmentPersonalInfo.patientId = appointmentsRealm.getPatient_id();

                    FragmentVisit.visitDate = appointmentsRealm.getAppointment_date();

                    FragmentVisit.AppointmnetId = appointmentsRealm.getAppointment_id();
                    FragmentVisit.PatientName = appointmentsRealm.getPatientsRealm().getFirst_name() + " " + appointmentsRealm.getPatientsRealm().getLast_name();

                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstant.PatientId, appointmentsRealm.getPatient_id());
                    bundle.putString(AppConstant.AppointmentId, appointmentsRealm.getAppointment_id());
                    bundle.putBoolean("fromPatientInfo", false);

                    AppConstant.arrayVisitBackList.add(FragmentPatientInfoVisit.getInstance(containerId, bundle));
                    prefs.setPreString(appointmentsRealm.getAppointment_id(), AppConstant.FRAGMENT_VISIT + AppConstant.arrayVisitBackList.size());
                    ((MainActivity) mContext).loadFragmentInContainerWithBundel(MainActivity.FRAGMENT_VISIT, bundle, containerId);

                    break;
                case R.id.txtMediaCount:

                    // The open or closed state lives only in the views. A rebind resets it from
                    // the media count, hiding the strip and using white when there is no media,
                    // and showing it with the note background when there is.
                    if (rvMediaNote.getVisibility() == View.VISIBLE) {
                        rvMediaNote.setVisibility(View.GONE);
                        rvMediaNote.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                        rlContent.setBackgroundResource(R.color.white);
                    } else {
                        rvMediaNote.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        rvMediaNote.setVisibility(View.VISIBLE);
                        rlContent.setBackgroundResource(R.color.pi_clinicalNote_bg);
                    }

                    break;
            }
        }
    }
}
