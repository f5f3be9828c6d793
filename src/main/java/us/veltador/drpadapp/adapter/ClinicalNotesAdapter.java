/*
 * Binds clinical notes to grid cells and supports text search. addData copies the notes into two
 * lists: arraylist keeps the full set and clinicalNoteRealms holds the rows shown. filter rebuilds
 * the shown list from the full set. getView styles each cell by the note's status, using green for
 * any other or missing status, and formats the note date for display.
 */
package us.veltador.drpadapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.model.ClinicalNoteRealm;
import us.veltador.drpadapp.utils.DateFunctions;

/**
 * Grid of clinical note cards: colour box of the note status, date and text. Keeps the shown rows
 * and the full set that filter searches, as NotesDetailAdapter does.
 */
public class ClinicalNotesAdapter extends BaseAdapter {

    /**
     * Rows currently shown; getCount, getItem and getView read only this list.
     */
    List<ClinicalNoteRealm> clinicalNoteRealms = new ArrayList<>();
    /**
     * Full set from the last addData. filter reads it and never changes it.
     */
    private ArrayList<ClinicalNoteRealm> arraylist = new ArrayList<>();
    MyTypeFace myTypeFace;
    private LayoutInflater infalter;
    private Context mContext;

    public ClinicalNotesAdapter(Context context) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        // Fonts are loaded once per adapter and applied when a cell is inflated.
        myTypeFace = new MyTypeFace(context);
    }

    /**
     * Replaces both lists, so any earlier filter is dropped.
     */
    public void addData(List<ClinicalNoteRealm> clinicalNoteRealm) {
        try {
            // Both lists are cleared and refilled from the same source, so after this call the
            // shown and full sets are equal and in the caller's order.
            clinicalNoteRealms.clear();
            arraylist.clear();
            clinicalNoteRealms.addAll(clinicalNoteRealm);
            arraylist.addAll(clinicalNoteRealm);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive search of the note text, then of the created date. Empty text shows all.
     */
    public void filter(String charText) {
        // Both sides are lower-cased with the default locale, so matching ignores case.
        String searchtext = charText.toLowerCase(Locale.getDefault());
        clinicalNoteRealms.clear();
        // An empty search restores every note in its original order.
        if (searchtext.length() == 0) {
            clinicalNoteRealms.addAll(arraylist);
        } else {
            for (ClinicalNoteRealm wp : arraylist) {
                // A note matches if its text or its created date contains the search text. The
                // else-if adds it at most once even when both match. A note with no text can still
                // match on its date.
                if (wp.getNotes() != null && wp.getNotes().toLowerCase(Locale.getDefault()).contains(searchtext)) {
                    clinicalNoteRealms.add(wp);
                } else if (wp.getCreated_date() != null && wp.getCreated_date().toLowerCase(Locale.getDefault()).contains(searchtext)) {
                    clinicalNoteRealms.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return clinicalNoteRealms.size();
    }

    @Override
    public Object getItem(int position) {
        return clinicalNoteRealms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Typefaces are set only when a cell is first inflated. Recycled cells keep them, and
            // the ViewHolder stored in the tag gives back their views.
            convertView = infalter.inflate(R.layout.row_clinical_notes, null);
            holder = new ViewHolder();
            holder.img_note = convertView.findViewById(R.id.img_note);
            holder.txt_title_notes = convertView.findViewById(R.id.txt_title_notes);
            holder.txt_Date = convertView.findViewById(R.id.txt_Date);
            holder.txt_notes = convertView.findViewById(R.id.txt_notes);
            holder.txt_title_notes.setTypeface(myTypeFace.getFont_bold());
            holder.txt_Date.setTypeface(myTypeFace.getFont_Regular());
            holder.txt_notes.setTypeface(myTypeFace.getFont_Regular());
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            ClinicalNoteRealm clinicalNoteRealm = clinicalNoteRealms.get(position);
            holder.txt_notes.setText(clinicalNoteRealm.getNotes());
            // The string form of notes_date is converted from DATE_FORMAT_REALM to
            // DATE_FORMAT_HALFMONTH. A null notes_date makes toString throw into the catch below.
            holder.txt_Date.setText(DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM, DateFunctions.DATE_FORMAT_HALFMONTH, clinicalNoteRealm.getNotes_date().toString()));
            // A null status becomes an empty string because a switch on a null String throws; it
            // then takes the default green style.
            String status = clinicalNoteRealm.getNote_status() == null ? "" : clinicalNoteRealm.getNote_status();
            // Matching is exact and case-sensitive: only "Yellow", "Blue" and "Red" get their own
            // box and title colour.
            switch (status) {
                case "Yellow":
                    holder.img_note.setImageResource(R.drawable.box_yellow);
                    holder.txt_title_notes.setTextColor(mContext.getResources().getColor(R.color.yellow));
                    break;
                case "Blue":
                    holder.img_note.setImageResource(R.drawable.blue);
                    holder.txt_title_notes.setTextColor(mContext.getResources().getColor(R.color.secondary));
                    break;
                case "Red":
                    holder.img_note.setImageResource(R.drawable.box_red);
                    holder.txt_title_notes.setTextColor(mContext.getResources().getColor(R.color.billing_red));
                    break;
                default:
                    holder.img_note.setImageResource(R.drawable.box_green);
                    holder.txt_title_notes.setTextColor(mContext.getResources().getColor(R.color.green));
                    break;
            }
        } catch (Exception e) {
            // Binding errors are printed, and the cell is still returned.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches the four views found once per inflated cell.
     */
    public class ViewHolder {
        private ImageView img_note;
        private TextView txt_title_notes, txt_Date, txt_notes;
    }
}
