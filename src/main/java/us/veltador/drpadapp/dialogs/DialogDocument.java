/*
 * Provides a full-screen editor for one piece of free text tied to a patient document, in one of
 * three modes set by the newInstance flags: a media title, a note attached to document media, or
 * the document's own note. Title mode and media mode only hand the edited text back through their
 * callbacks. Note mode writes a PatientDocumentRealm itself through RealmHelper and then fires the
 * note callback. onCreate must run before onViewCreated, because init reads the noteText that
 * onCreate restores from the arguments. Template text is appended only between onResume and
 * onPause, while the local broadcast receiver is registered, and a successful save or a cancel
 * pops the back stack.
 */
package us.veltador.drpadapp.dialogs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.fragment.TemplatesFragment;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.DocumentMediaRealm;
import us.veltador.drpadapp.realm.model.PatientDocumentRealm;
import us.veltador.drpadapp.utils.AlertPopUP;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.Utility;

public class DialogDocument extends Fragment {

    Bundle arguments;
    RealmHelper realmHelper;
    VeltadorSharedPreference preferences = null;
    MyTypeFace typeFace;
    EditText noteEditor;
    DocumentMediaRealm documentMedia;
    PatientDocumentRealm patientDocument = null;
    /**
     * noteText is read from the arguments in onCreate; the literal string "(null)" means no
     * prefill, and an empty value in media mode makes save send an empty media id.
     */
    String patientId, noteText, statusColor;
    /**
     * On save isTitleMode is checked before isMediaMode, so when both are true only the title
     * callback runs.
     */
    boolean isMediaMode, isTitleMode;
    /**
     * Passed back unchanged to the title callback alongside the new title.
     */
    Integer mediaIndex;

    private OnDocumentMediaUpdate mOnDocumentMediaUpdate;

    /**
     * Receives the media id, or "" when noteText was empty, and the untrimmed editor text when a
     * media note is saved.
     */
    public interface OnDocumentMediaUpdate {
        void OnDocumentMediaUpdate(String docMediaId, String updatedText);
    }

    private OnDocumentNoteUpdate mOnDocumentNoteUpdate;

    /**
     * Fired after note mode has stored the PatientDocumentRealm; it carries no data.
     */
    public interface OnDocumentNoteUpdate {
        void OnDocumentNoteUpdate();
    }

    private OnDocumentMediaTitleUpdate mOnDocumentMediaTitleUpdate;

    /**
     * Receives the trimmed title and the mediaIndex given to newInstance.
     */
    public interface OnDocumentMediaTitleUpdate {
        void OnDocumentMediaTitleUpdate(String updatedTitle, Integer mediaPosition);
    }

    /**
     * Called from onViewCreated, after onCreate has set noteText, so the prefill and hint below
     * can depend on the mode flags and the restored text.
     */
    private void init(View v) {

        realmHelper = new RealmHelper();
        typeFace = new MyTypeFace(this.getActivity());
        preferences = new VeltadorSharedPreference();

        ScrollView mainscroll = (ScrollView) v.findViewById(R.id.mainscroll);
        TextView txt_title = (TextView) v.findViewById(R.id.txt_title_clinicalnotes);
        TextView txt_green = (TextView) v.findViewById(R.id.txt_green);
        TextView txt_blue = (TextView) v.findViewById(R.id.txt_blue);
        TextView txt_yellow = (TextView) v.findViewById(R.id.txt_yellow);
        TextView txt_red = (TextView) v.findViewById(R.id.txt_red);
        LinearLayout llStatusOption = (LinearLayout) v.findViewById(R.id.llStatusOption);
        noteEditor = (EditText) v.findViewById(R.id.edt_clinical_notes);
        // Turning off horizontal scrolling and lifting the line cap lets long notes wrap and grow
        // downward instead of running off to the side.
        noteEditor.setHorizontallyScrolling(false);
        noteEditor.setMaxLines(Integer.MAX_VALUE);

        ImageView imgBold = (ImageView) v.findViewById(R.id.imgBold);
        ImageView imgItalic = (ImageView) v.findViewById(R.id.imgItalic);
        ImageView imgUnderline = (ImageView) v.findViewById(R.id.imgUnderline);
        ImageView imgTextsize = (ImageView) v.findViewById(R.id.imgTx);
        ImageView img_Template = (ImageView) v.findViewById(R.id.img_Template);
        ImageView imgDeleteNote = (ImageView) v.findViewById(R.id.img_delete_note);
        Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
        Button btnSave = (Button) v.findViewById(R.id.btn_save);

        statusColor = "Green";
        mainscroll.getBackground().setAlpha(150);

        txt_title.setTypeface(typeFace.getFont_bold());
        noteEditor.setTypeface(typeFace.getFont_Regular());

        // In title mode the editor starts empty and the template button is hidden; in the other
        // modes noteText prefills the editor.
        if (isTitleMode) {
            txt_title.setText("Document Media Title");
            noteEditor.setHint("Enter title for your file");
            img_Template.setVisibility(View.GONE);
        } else {
            txt_title.setText("Document Note");
            noteEditor.setHint("Enter free-text");
            // noteText has to be non-null here for equals to run; the string "(null)" is treated
            // as no text.
            if (!noteText.equals("(null)"))
                noteEditor.setText(noteText);
        }

        llStatusOption.setVisibility(View.GONE);
        txt_green.setTypeface(typeFace.getFont_bold());
        txt_blue.setTypeface(typeFace.getFont_bold());
        txt_yellow.setTypeface(typeFace.getFont_bold());
        txt_red.setTypeface(typeFace.getFont_bold());

        btnCancel.setOnClickListener(v12 -> getActivity().getSupportFragmentManager().popBackStack());

        imgDeleteNote.setOnClickListener(v1 -> noteEditor.setText(""));

        // Text that is empty after trimming is ignored: nothing is stored and the editor stays
        // open.
        btnSave.setOnClickListener(v13 -> {

            if (noteEditor.getText().toString().trim().length() > 0) {
                if (isTitleMode) {
                    if (mOnDocumentMediaTitleUpdate != null)
                        mOnDocumentMediaTitleUpdate.OnDocumentMediaTitleUpdate(noteEditor.getText().toString().trim(), mediaIndex);
                } else if (isMediaMode) {
                    // The duplicate check runs only when a patient document exists; if the trimmed
                    // text matches an existing media sub-note, the user is alerted and the editor
                    // stays open.
                    if (patientDocument != null && isNoteExist()) {
                        Utility.alert(getActivity(), "Document Note Error", "Text of this note is already exist.");
                        return;
                    } else {
                        // An empty noteText marks a new media note, so "" is sent instead of the
                        // existing media id; for example, noteText "" with editor text "x" calls
                        // back with ("", "x").
                        if (mOnDocumentMediaUpdate != null)
                            mOnDocumentMediaUpdate.OnDocumentMediaUpdate(
                                    noteText.equals("") ? "" : documentMedia.getDoc_media_id(), noteEditor.getText().toString());
                    }
                } else {
                    // A null patientDocument means the note is new, so a fresh record with a
                    // random document id, the clinic from preferences, status 0 and the sync flag
                    // set is stored through savePatientDocument.
                    if (patientDocument == null) {
                        patientDocument = new PatientDocumentRealm();
                        patientDocument.setNotes_date(Utility.getCurrentdDate());
                        patientDocument.setIs_delete(0);
                        patientDocument.setDocument_id(Utility.getRandonPatientId());
                        patientDocument.setClinic_id(preferences.getClinicId());
                        patientDocument.setPatient_id(patientId);
                        patientDocument.setNote_status(0);
                        patientDocument.setNotes(noteEditor.getText().toString());
                        patientDocument.setCreated_date(new Date());
                        patientDocument.setIs_sync(true);
                        patientDocument.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                        realmHelper.savePatientDocument(patientDocument);
                    } else {
                        // The existing record is a Realm object, so its fields are changed inside
                        // a transaction on the helper's Realm; status 0 and is_sync true match the
                        // values a new note gets.
                        realmHelper.realm.beginTransaction();
                        patientDocument.setNote_status(0);
                        patientDocument.setIs_sync(true);
                        patientDocument.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                        patientDocument.setNotes(noteEditor.getText().toString());
                        realmHelper.realm.commitTransaction();
                    }

                    if (mOnDocumentNoteUpdate != null)
                        mOnDocumentNoteUpdate.OnDocumentNoteUpdate();
                }
                // Reached only after one of the branches above completes; the duplicate case has
                // already returned, leaving the editor open.
                getActivity().getSupportFragmentManager().popBackStack();
            }

        });

        img_Template.setOnClickListener(v14 -> {
            // Templates open only when the user's subscribed flag is 1 or Utility reports the
            // clinic as subscribed; otherwise an upgrade prompt is shown.
            if (preferences.getIsSubscribedUser() == 1 || Utility.isSubcribedClinic(getActivity(), realmHelper, preferences.getClinicId())) {
                MainActivity.currentFragment = MainActivity.FRAGMENT_TEMPLATES;
                // The templates screen is added on top of this fragment rather than replacing it,
                // so this editor keeps its view and typed text underneath.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstant.FRAGMENT_TEMPLATES)
                        .addToBackStack(DialogClinicNote.class.getName()).commit();
            } else {
                View.OnClickListener onClickListener = v15 -> {
                    AlertPopUP.dismissDialog();
                    // Only the button tagged "positive" leads to the medical ID screen; any other
                    // button just dismisses the popup.
                    if (v15.getTag().equals("positive")) {
                        ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_MEDICAL_ID, 1, false);
                    }
                };

                AlertPopUP.showAlertCustom(getContext(), getResources().getString(R.string.app_name),
                        getResources().getString(R.string.strupgratetoAccessUseTemplate), "UPGRADE",
                        getResources().getString(R.string.ALT_CANCEL), true, onClickListener);
            }
        });
    }

    /**
     * Any of the three callbacks may be null, in which case save skips that notification but still
     * closes; isTitleMode is unboxed into a boolean field, so it must not be null.
     */
    public static DialogDocument newInstance(OnDocumentMediaUpdate documentMediaUpdate, OnDocumentNoteUpdate documentNoteUpdate,
                                             OnDocumentMediaTitleUpdate onDocumentMediaTitleUpdate, boolean isMediaMode,
                                             DocumentMediaRealm documentMedia, PatientDocumentRealm patientDocument,
                                             String patientId, String noteText, Boolean isTitleMode, Integer mediaIndex) {
        DialogDocument fragment = new DialogDocument();
        // The note text, which init reads, is kept in the arguments bundle so a recreated editor
        // can build its view. The other state is carried in the fields assigned below.
        Bundle args = new Bundle();
        fragment.patientId = patientId;
        args.putString("noteText", noteText);
        fragment.mediaIndex = mediaIndex;
        fragment.patientDocument = patientDocument;
        fragment.documentMedia = documentMedia;
        fragment.isMediaMode = isMediaMode;
        fragment.isTitleMode = isTitleMode;
        fragment.setArguments(args);

        fragment.mOnDocumentMediaUpdate = documentMediaUpdate;
        fragment.mOnDocumentNoteUpdate = documentNoteUpdate;
        fragment.mOnDocumentMediaTitleUpdate = onDocumentMediaTitleUpdate;

        return fragment;
    }

    /**
     * Returns true when the trimmed editor text exactly matches, case-sensitively, the sub-note of
     * any media stored under this patientDocument's id; it needs a non-null patientDocument and an
     * open realmHelper, and returns false when no media exist.
     */
    public boolean isNoteExist() {
        List<DocumentMediaRealm> documentMediaList = realmHelper.getDocumentMediaText(patientDocument.getDocument_id());
        if (documentMediaList.size() != 0) {
            for (int i = 0; i < documentMediaList.size(); i++) {
                if (documentMediaList.get(i).getSub_note().equals(noteEditor.getText().toString().trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        // Relies on the arguments bundle that newInstance always sets; a fragment built any other
        // way would have no bundle here.
        noteText = arguments.getString("noteText");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_clinical_notes, container, false);
        return view;
    }

    @Override public void onDestroy() {
        // The null check and reset prevent close from running twice, and skip it when no view was
        // ever built to create the helper.
        if (realmHelper != null) {
            realmHelper.close();
            realmHelper = null;
        }
        super.onDestroy();
    }

    @Override public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(OnTemplateTextUpdated);
    }

    @Override public void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so template text that arrives while this
        // fragment is not resumed is not applied.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(OnTemplateTextUpdated, new IntentFilter("UpdateTemplateClinicText"));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    private BroadcastReceiver OnTemplateTextUpdated = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            String current = noteEditor.getText().toString();
            // String concatenation turns the Spanned from Html.fromHtml into plain text, so
            // formatting is dropped; for example, current text "abc" and the extra "<b>x</b>" give
            // "abc\nx", while an empty editor gives just "x".
            String str = (current.equals("") ? "" : current + "\n") + Html.fromHtml(intent.getStringExtra("UseThisText"));
            noteEditor.setText(str);
        }
    };
}
