/*
 * Lists the medications of one AppointmentsRealm in a RecyclerView, with one row_pi_medication
 * card for each entry of getArrMedication(). The start and duration lines come from the
 * appointment, so they are the same on every card. Each card also holds a TagLayout of doses:
 * morning, afternoon and night, followed by any extra times parsed from the medication's JSON
 * otherTime string. The header, notes and nested media list views are hidden on every bind. Errors
 * during a bind are caught and printed, so a failing record leaves its card partly filled rather
 * than stopping the list.
 */
package us.veltador.drpadapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.realm.model.MedicationRealm;
import us.veltador.drpadapp.utils.TagLayout;
import us.veltador.drpadapp.utils.Utility;

class RecyclerViewListAdapter extends RecyclerView.Adapter<RecyclerViewListAdapter.MedicationViewHolder> {
    private AppointmentsRealm objAppo;
    Context context;

    public RecyclerViewListAdapter(AppointmentsRealm appointmentsRealm, Context context) {
        this.objAppo = appointmentsRealm;
        this.context = context;
    }


    @Override
    public MedicationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_pi_medication, parent, false);
        return new MedicationViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Reads the appointment's medication list at call time, so changes to that list change the
        // count.
        return objAppo.getArrMedication().size();
    }

    @Override
    public void onBindViewHolder(MedicationViewHolder holder, int position) {

        MedicationRealm medication = objAppo.getArrMedication().get(position);

        try {
            // Visibility is set on every bind because holders are recycled between positions.
            holder.rlHeader.setVisibility(View.GONE);
            holder.rvMediaNote.setVisibility(View.GONE);

            holder.rlContent.setVisibility(View.VISIBLE);
            holder.txtNotes.setVisibility(View.GONE);
            holder.tgLayout.setVisibility(View.VISIBLE);
            holder.vwdivider.setVisibility(View.VISIBLE);


            holder.txtAppoReason.setText(medication.getMedication());


            // Only the part before the first hyphen is shown, so a value "A-B" gives "Start From
            // A". A null or empty value hides the line.
            if (objAppo.getMedi_duration_date() != null && !objAppo.getMedi_duration_date().equals("")) {
                String[] separated = objAppo.getMedi_duration_date().split("-");
                holder.txtStartDate.setVisibility(View.VISIBLE);
                holder.txtStartDate.setText("Start From " + separated[0]);
            } else {
                holder.txtStartDate.setVisibility(View.GONE);
            }

            // A value of 5 shows "Duration : 5 Days". A null or empty value hides the line.
            if (objAppo.getMedi_duration_days() != null && !objAppo.getMedi_duration_days().equals("")) {
                holder.txtDuration.setVisibility(View.VISIBLE);
                holder.txtDuration.setText("Duration : " + objAppo.getMedi_duration_days() + " Days");
            } else {
                holder.txtDuration.setVisibility(View.GONE);
            }


            // A missing dose shows as "0", and a present value is shown through its toString.
            String morning = "0", afternoon = "0", night = "0";

            if (medication.getMorning() != null) {
                morning = medication.getMorning().toString();
            }

            if (medication.getAfternoon() != null) {
                afternoon = medication.getAfternoon().toString();
            }

            if (medication.getNight() != null) {
                night = medication.getNight().toString();
            }


            // A new list is made on every bind so that entries from the medication this holder
            // showed before are not carried over. The three fixed slots always come first, in this
            // order.
            holder.entries = new ArrayList();
            holder.entries.add(0, newEntry("Morning", morning));
            holder.entries.add(1, newEntry("Afternoon", afternoon));
            holder.entries.add(2, newEntry("Night", night));

            // The literal "{}" is treated like null, meaning no extra times. Otherwise each
            // key/value pair from Utility.JSONstringtoMap is added after the three fixed entries,
            // in the HashMap's iteration order, which need not match the JSON order.
            if (medication.getOtherTime() != null && !medication.getOtherTime().equals("{}")) {
                holder.otherTimes = new HashMap<>();
                holder.otherTimes.putAll(Utility.JSONstringtoMap(medication.getOtherTime()));
                holder.entries.addAll(holder.otherTimes.entrySet());
            }


            // The layout is cleared first so that tag views from the previous bind are not kept.
            holder.tgLayout.removeAllViews();
            // Populate the TagLayout with one title/value view per time entry.
            for (int i = 0; i < holder.entries.size(); i++) {
                View tagView = holder.inflater.inflate(R.layout.adapter_medicine_time, null, false);

                Map.Entry item = (Map.Entry) holder.entries.get(i);
                TextView tvTitle = (TextView) tagView.findViewById(R.id.txtTitle);
                TextView tvValue = (TextView) tagView.findViewById(R.id.txtValue);

                // The key and value are cast to CharSequence for display. Fixed entries hold
                // Strings, and the extra times come from a HashMap<String, String>.
                tvTitle.setText((CharSequence) item.getKey());
                tvValue.setText((CharSequence) item.getValue());

                holder.tgLayout.addView(tagView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public class MedicationViewHolder extends RecyclerView.ViewHolder {

        private TextView txtAppoDate, txtNotes, txtDuration, txtStartDate, txtAppoReason;
        private Button btnStatus;
        private RelativeLayout rlHeader, rlContent;
        LayoutInflater inflater;
        ArrayList entries;
        HashMap<String, String> otherTimes;
        private TagLayout tgLayout;

        private RecyclerView rvMediaNote;
        private View vwdivider;

        public MedicationViewHolder(View itemView) {
            super(itemView);
            rlHeader = (RelativeLayout) itemView.findViewById(R.id.rlHeader);
            rlContent = (RelativeLayout) itemView.findViewById(R.id.rlContent);
            txtNotes = (TextView) itemView.findViewById(R.id.txtOtherNote);
            txtDuration = (TextView) itemView.findViewById(R.id.txtDuration);
            txtStartDate = (TextView) itemView.findViewById(R.id.txtStartDate);
            txtAppoReason = (TextView) itemView.findViewById(R.id.txtAppoReason);
            tgLayout = (TagLayout) itemView.findViewById(R.id.tgLayout);
            rvMediaNote = (RecyclerView) itemView.findViewById(R.id.idRecyclerViewList);
            vwdivider = (View) itemView.findViewById(R.id.vwDivider);

            // The inflater comes from the adapter's context, and the bind loop reuses it for every
            // tag view of this holder.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    /**
     * Wraps a fixed time as a Map.Entry, the same type as the otherTimes entries, so that one loop
     * can render both kinds.
     */
    private static <K, V> Map.Entry<K, V> newEntry(K key, V value) {
        return new AbstractMap.SimpleEntry<>(key, value);
    }
}
