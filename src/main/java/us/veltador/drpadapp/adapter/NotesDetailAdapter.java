/*
 * Shows clinical notes as list rows, each with a date, note text and a coloured status marker, and
 * lets a note expand to show its clinical media in a grid. addData loads both the shown list and a
 * full copy kept for searching. filter rebuilds the shown list from that copy, and getView draws
 * from the shown list. The expanded note is tracked by its id in openposition, which getView
 * checks on every redraw so expansion survives row recycling. Clicks on a row change that id, and
 * setOpenposition lets the caller set it. Media for an expanding note is read through RealmHelper
 * and handed to a new AdapterVisitGrid each time.
 */
package us.veltador.drpadapp.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.veltador.drpadapp.VeltaDor;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.dialogs.DialogClinicalMedia;
import us.veltador.drpadapp.fragment.FragmentNotesDetail;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.ClinicalMedia;
import us.veltador.drpadapp.realm.model.ClinicalNoteRealm;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.ScrollableGridView;

public class NotesDetailAdapter extends BaseAdapter {

    private static final String TAG = NotesDetailAdapter.class.getSimpleName();
    // Id of the note whose media grid is currently expanded
    public String openposition = "";
    /**
     * Grid adapter of the row most recently expanded or redrawn as open; a new one replaces it
     * each time rather than being reused.
     */
    AdapterVisitGrid adapterVisitGrid;
    /**
     * Rows currently shown; filter replaces its contents, so it can hold fewer notes than
     * arraylist.
     */
    List<ClinicalNoteRealm> clinicalNoteRealms = new ArrayList<>();
    MyTypeFace myTypeFace;
    /**
     * Media of the note most recently expanded; overwritten on each expand or open redraw.
     */
    List<ClinicalMedia> clinicalMedias = new ArrayList<>();
    RealmHelper realmHelper;
    FragmentNotesDetail fragment;
    /**
     * Full list from the last addData call, which filter searches; filter never changes it.
     */
    private ArrayList<ClinicalNoteRealm> arraylist = new ArrayList<ClinicalNoteRealm>();
    MediaPlayer mp;
    private LayoutInflater infalter;
    private Context mContext;

    public NotesDetailAdapter(Context context, FragmentNotesDetail fragmentNotesDetail) {
        infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        myTypeFace = new MyTypeFace(context);
        fragment = fragmentNotesDetail;
        realmHelper = new RealmHelper();
        mp = new MediaPlayer();
    }

    @Override
    public int getCount() {
        // Counts the shown list, so a search matching nothing gives an empty list.
        return clinicalNoteRealms.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ClinicalNoteRealm at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // Views are looked up and fonts set only when a row is first inflated. A recycled row
        // reuses the holder stored as its tag, and keeps its fonts.
        if (convertView == null) {
            convertView = infalter.inflate(R.layout.row_notes_detail, null);
            holder = new ViewHolder();

            holder.lv_hiden_view =  convertView.findViewById(R.id.lv_hiden_view);
            holder.lv_main =  convertView.findViewById(R.id.lv_main);
            holder.rv_component_view =  convertView.findViewById(R.id.rv_component_view);
            holder.img_aerrow_for_open =  convertView.findViewById(R.id.img_aerrow_for_open);
            holder.img_upload =  convertView.findViewById(R.id.img_upload);
            holder.img_audio =  convertView.findViewById(R.id.img_audio);
            holder.img_edt =  convertView.findViewById(R.id.img_edt);
            holder.txt_notes = convertView.findViewById(R.id.txt_notes);
            holder.txt_Date =  convertView.findViewById(R.id.txt_Date);
            holder.txt_title_notes =  convertView.findViewById(R.id.txt_title_notes);
            holder.img_note =  convertView.findViewById(R.id.img_note);
            holder.gridview_visitnotes =  convertView.findViewById(R.id.gridview_visitnotes);
            holder.txt_notes.setTypeface(myTypeFace.getFont_Regular());
            holder.txt_Date.setTypeface(myTypeFace.getFont_Regular());
            holder.txt_title_notes.setTypeface(myTypeFace.getFont_bold());

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
                final ClinicalNoteRealm clinicalNoteRealm = clinicalNoteRealms.get(position);
                // Both branches set all three visibilities because a recycled view may still show
                // the other state. The id comparison ignores case.
                if (openposition.equalsIgnoreCase(clinicalNoteRealm.getClinical_note_id())) {
                    holder.lv_hiden_view.setVisibility(View.VISIBLE);
                    holder.rv_component_view.setVisibility(View.GONE);
                    holder.img_aerrow_for_open.setVisibility(View.GONE);
                    // Each redraw of the open row reloads its media and attaches a fresh grid
                    // adapter, so the grid matches the data stored now.
                    clinicalMedias = realmHelper.getAllClinicalMedia(clinicalNoteRealm.getClinical_note_id());
                    adapterVisitGrid = new AdapterVisitGrid(mContext, realmHelper);
                    holder.gridview_visitnotes.setAdapter(adapterVisitGrid);
                    if (clinicalMedias.size() > 0) {
                        adapterVisitGrid.addData(clinicalMedias);
                    }

                } else {
                    holder.lv_hiden_view.setVisibility(View.GONE);
                    holder.rv_component_view.setVisibility(View.VISIBLE);
                    holder.img_aerrow_for_open.setVisibility(View.VISIBLE);


                }
            final ViewHolder holder1 = holder;
            // Listeners are set again on every getView so they capture this position's note, not
            // the one the recycled view showed before.
            holder.lv_main.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On tablets the media opens in DialogClinicalMedia and the row does not
                        // expand.
                        if(VeltaDor.isTablet()) {
                            new DialogClinicalMedia(mContext,clinicalNoteRealm.getClinical_note_id()).show();
                        } else {
                            // The row's current visibility, not openposition, decides whether this
                            // tap collapses or expands.
                            if (holder1.lv_hiden_view.getVisibility() == View.VISIBLE) {
                                openposition = "";
                                holder1.lv_hiden_view.setVisibility(View.GONE);
                                holder1.rv_component_view.setVisibility(View.VISIBLE);
                                holder1.img_aerrow_for_open.setVisibility(View.VISIBLE);


                            } else {
                                // Storing this id replaces any earlier one. notifyDataSetChanged
                                // then redraws the list, so a previously open row, whose id no
                                // longer matches, draws collapsed.
                                openposition = clinicalNoteRealm.getClinical_note_id();
                                holder1.lv_hiden_view.setVisibility(View.VISIBLE);
                                holder1.rv_component_view.setVisibility(View.GONE);
                                holder1.img_aerrow_for_open.setVisibility(View.GONE);
                                clinicalMedias = realmHelper.getAllClinicalMedia(clinicalNoteRealm.getClinical_note_id());
                                adapterVisitGrid = new AdapterVisitGrid(mContext, realmHelper);
                                holder1.gridview_visitnotes.setAdapter(adapterVisitGrid);
                                if (clinicalMedias.size() > 0) {
                                    adapterVisitGrid.addData(clinicalMedias);
                                }
                                notifyDataSetChanged();


                            }
                        }
                    }
                });
            // Tapping the expanded area toggles the same way as lv_main on phones, but it neither
            // checks for a tablet nor calls notifyDataSetChanged.
            holder.lv_hiden_view.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (holder1.lv_hiden_view.getVisibility() == View.VISIBLE) {
                                openposition = "";
                                holder1.lv_hiden_view.setVisibility(View.GONE);
                                holder1.rv_component_view.setVisibility(View.VISIBLE);
                                holder1.img_aerrow_for_open.setVisibility(View.VISIBLE);


                            } else {
                                openposition = clinicalNoteRealm.getClinical_note_id();
                                holder1.lv_hiden_view.setVisibility(View.VISIBLE);
                                holder1.rv_component_view.setVisibility(View.GONE);
                                holder1.img_aerrow_for_open.setVisibility(View.GONE);
                                clinicalMedias = realmHelper.getAllClinicalMedia(clinicalNoteRealm.getClinical_note_id());
                                adapterVisitGrid = new AdapterVisitGrid(mContext, realmHelper);
                                holder1.gridview_visitnotes.setAdapter(adapterVisitGrid);
                                if (clinicalMedias.size() > 0) {
                                    adapterVisitGrid.addData(clinicalMedias);
                                }



                            }
                        }
                    });

                // The date is passed as the text from toString and converted from the Realm format
                // to the half-month format.
                holder.txt_Date.setText(DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM,DateFunctions.DATE_FORMAT_HALFMONTH,clinicalNoteRealm.getNotes_date().toString()));
                holder.txt_notes.setText(clinicalNoteRealm.getNotes());
                // Status strings must match exactly, case included. Any other value sets neither
                // image nor colour, so a recycled row keeps what it last showed. A null status
                // throws and is caught below.
                switch (clinicalNoteRealm.getNote_status()) {
                    case "Green":
                        holder.img_note.setImageResource(R.drawable.box_green);
                        holder.txt_title_notes.setTextColor(mContext.getResources().getColor(R.color.green));
                        break;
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
                }



            holder.img_upload.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                        }
                    });

        } catch (Exception e) {
            // A failure while binding is logged, and the row is returned as bound up to that
            // point.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Replaces both the shown list and the search copy with the given notes, which drops any
     * earlier filtering. Clearing first keeps repeated calls from appending.
     */
    public void addData(List<ClinicalNoteRealm> clinicalNoteRealm) {
        try {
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
     * Rebuilds the shown list from arraylist by case-insensitive substring match in the default
     * locale, and an empty text restores every note. For example "Fever" becomes "fever" and keeps
     * a note reading "High fever". A note whose text does not match is still kept if its created
     * date contains the search text. Notes with null text are never kept while searching.
     */
    public void filter(String charText) {
        String searchtext;
        searchtext = charText.toLowerCase(Locale.getDefault());
        clinicalNoteRealms.clear();
        if (searchtext.length() == 0) {
            clinicalNoteRealms.addAll(arraylist);
        } else {
            // An exception, such as from a null created date, ends the loop and keeps only the
            // matches found so far.
            try {
                for (ClinicalNoteRealm wp : arraylist) {
                    if (wp.getNotes() != null)
                        if (wp.getNotes().toLowerCase(Locale.getDefault()).contains(searchtext)) {
                            clinicalNoteRealms.add(wp);
                        }else if (wp.getCreated_date().toLowerCase(Locale.getDefault()).contains(searchtext)) {
                            clinicalNoteRealms.add(wp);
                        }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Called on both branches, so the list redraws for a cleared search as well as a real one.
        notifyDataSetChanged();
    }
    /**
     * Sets which note id shows expanded; it takes effect on the next redraw.
     */
    public void setOpenposition(String openposition) {
        this.openposition = openposition;
    }

    /**
     * Holds a row's views so findViewById runs once per inflated row, not on every bind.
     */
    public class ViewHolder {
        private ImageView img_aerrow_for_open, img_upload, img_audio, img_edt, img_note;
        private TextView txt_notes, txt_Date, txt_title_notes;
        LinearLayout lv_hiden_view,lv_main;
        RelativeLayout rv_component_view;
        ScrollableGridView gridview_visitnotes;
    }
}
