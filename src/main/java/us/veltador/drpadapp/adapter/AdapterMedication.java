/*
 * Binds medication records to RecyclerView cards, each showing the HTML-rendered medication name,
 * the advice text and a row of dose chips built into a TagLayout on every bind. The chips always
 * start with Morning, Afternoon and Night, followed by any extra times parsed from the record's
 * JSON string. Taps on the more button and on the card are forwarded to FragmentMedications with
 * the record at the holder's current position. The adapter shows the very list passed to its
 * constructor, which addData clears and refills in place.
 */
package us.veltador.drpadapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.fragment.FragmentMedications;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.model.MedicationRealm;
import us.veltador.drpadapp.utils.TagLayout;
import us.veltador.drpadapp.utils.Utility;

public class AdapterMedication extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Holds the caller's list itself, not a copy, so the in-place changes made by addData are
     * visible to the caller too.
     */
    private List<MedicationRealm> medicationRealms;
    private LayoutInflater infalter;
    /**
     * Never cleared, so it grows with every addData call.
     */
    private ArrayList<MedicationRealm> arraylist = new ArrayList<>();
    FragmentMedications fragment;
    MyTypeFace typeFace;


    public AdapterMedication(Context context, FragmentMedications fragmentMedications, List<MedicationRealm> medication) {
        this.infalter = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        fragment = fragmentMedications;
        medicationRealms = medication;
        typeFace = new MyTypeFace(mContext);
    }

    /**
     * Empties and refills medicationRealms in place, then redraws every card.
     */
    public void addData(List<MedicationRealm> mMedications) {
        try {
            medicationRealms.clear();
            medicationRealms.addAll(mMedications);
            arraylist.addAll(mMedications);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return medicationRealms.size();
    }

    /**
     * Builds a key/value pair so the fixed slots and the extra times can share one list of
     * entries.
     */
    private static <K, V> Map.Entry<K, V> newEntry(K key, V value) {
        return new AbstractMap.SimpleEntry<>(key, value);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        // A recycled holder still has the previous record's chips, which must be removed before
        // new ones are added.
        viewHolder.tagLayout.removeAllViews();

        try {
            MedicationRealm medication = medicationRealms.get(position);
            viewHolder.medicationText.setText(Html.fromHtml(medication.getMedication()));

            String advice = "";
            // A null advice or the literal string "null" shows as empty text.
            if (medication.getAdvice() != null && !medication.getAdvice()
                    .equals("null")) {
                if (medication.getAdvice()
                        .length() > 0) {
                    advice = advice + medication.getAdvice();
                    viewHolder.adviceText.setText(advice);
                } else {
                    viewHolder.adviceText.setText(advice);
                }
            } else {
                viewHolder.adviceText.setText(advice);
            }

            // Missing slot values default to "0"; for example morning 1, afternoon null and night
            // 2 show Morning 1, Afternoon 0, Night 2.
            String m = "0", a = "0", n = "0";

            if (medication.getMorning() != null) {
                m = medication.getMorning()
                        .toString();
            }

            if (medication.getAfternoon() != null) {
                a = medication.getAfternoon()
                        .toString();
            }

            if (medication.getNight() != null) {
                n = medication.getNight()
                        .toString();
            }

            viewHolder.timeEntries = new ArrayList<>();
            viewHolder.timeEntries.add(0, newEntry("Morning", m));
            viewHolder.timeEntries.add(1, newEntry("Afternoon", a));
            viewHolder.timeEntries.add(2, newEntry("Night", n));

            // Extra times are skipped when the string is null or "{}"; they come from a HashMap,
            // so they follow the three fixed slots in no set order.
            if (medication.getOtherTime() != null && !medication.getOtherTime()
                    .equals("{}")) {

                viewHolder.otherTimes = new HashMap<>();
                viewHolder.otherTimes.putAll(Utility.JSONstringtoMap(medication.getOtherTime()));
                viewHolder.timeEntries.addAll(viewHolder.otherTimes.entrySet());
            }

            viewHolder.tagLayout.removeAllViews();

            for (int i = 0; i < viewHolder.timeEntries.size(); i++) {
                // Each chip is inflated without a parent and then placed by the TagLayout when it
                // is added.
                View child = viewHolder.inflater.inflate(R.layout.adapter_medicine_time, null, false);

                // timeEntries is a raw list, so each element is cast back to a String pair.
                Map.Entry<String, String> item = (Map.Entry<String, String>) viewHolder.timeEntries.get(i);
                TextView txtTitle = child.findViewById(R.id.txtTitle);
                TextView txtValue = child.findViewById(R.id.txtValue);

                txtTitle.setText(item.getKey());
                txtValue.setText(item.getValue());

                viewHolder.tagLayout.addView(child);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the RecyclerView without attaching it, so the card's layout parameters
        // come from the parent.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_medicine, viewGroup, false));
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Holds the card's views and its current time entries; both the more button and the card send
     * their clicks to onClick.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView medicationText;
        TextView adviceText;

        HashMap<String, String> otherTimes;
        ArrayList timeEntries;
        ImageView moreButton;
        LinearLayout itemLayout;
        TagLayout tagLayout;
        LayoutInflater inflater;

        public ViewHolder(View view) {
            super(view);
            medicationText = view.findViewById(R.id.txt_medication);
            adviceText = view.findViewById(R.id.txt_advice);
            moreButton = view.findViewById(R.id.img_more);
            itemLayout = view.findViewById(R.id.lv_item);
            tagLayout = view.findViewById(R.id.tgLayout);
            // Taken from the adapter's context and used in onBindViewHolder to inflate the time
            // chips.
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            medicationText.setTypeface(typeFace.getFont_Regular());
            adviceText.setTypeface(typeFace.getFont_Regular());

            moreButton.setOnClickListener(this);
            itemLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is NO_POSITION while the item is being removed or a layout is pending,
            // and reading the list with it would fail.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (view.getId()) {
                case R.id.img_more:
                    fragment.openPopup((ImageView) view, medicationRealms.get(getAdapterPosition()));
                    break;
                case R.id.lv_item:
                    fragment.DialogMedication(medicationRealms.get(getAdapterPosition()));
                    break;
            }
        }
    }

}
