/*
 * A screen edits note text together with a four-colour status tag, then either saves a clinical
 * note through RealmHelper or hands the text back to a media-note callback. onCreate reads
 * "noteText" from the arguments, so instances are built through newInstance, which sets them;
 * onViewCreated then calls init, which restores the text and tag and wires every control.
 * isNewNote chooses the save path: true writes a ClinicalNoteRealm and fires OnClinicNoteUpdate,
 * while false checks for duplicate media text and fires OnClinicNoteMediaUpdate. While the screen
 * is resumed, an "UpdateTemplateClinicText" local broadcast from the template picker adds template
 * text to the editor. Cancel and a successful save both close the screen by popping the activity's
 * back stack.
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
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.fragment.TemplatesFragment;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.ClinicalMedia;
import us.veltador.drpadapp.realm.model.ClinicalNoteRealm;
import us.veltador.drpadapp.utils.AlertPopUP;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.Utility;

/**
 * Fragment shown as a dialog for editing either a clinical note or a media note. Its state lives
 * in fields set by newInstance; the note text is kept in the arguments Bundle, so a recreated
 * dialog can build its view.
 */
public class DialogClinicNote extends Fragment {
    Bundle arguments;
    String patientId;
    String appointmentId;
    MyTypeFace typeFace;
    ClinicalMedia clinicalMedia;
    String noteText;
    ClinicalNoteRealm clinicalNote = null;
    VeltadorSharedPreference sharedPreference = null;
    /**
     * Holds one of "Green", "Blue", "Yellow" or "Red". It is written by the tag handlers and by
     * the restore switch in init, and stored on the note when it is saved.
     */
    String noteStatus;
    EditText notesEditText;
    RealmHelper realmHelper;
    /**
     * Selects the save path: true creates or updates a ClinicalNoteRealm, false reports the text
     * through the media callback.
     */
    boolean isNewNote;

    private OnClinicNoteMediaUpdate mOnClinicNoteMediaUpdate;
    private OnClinicNoteUpdate mOnClinicNoteUpdate;
    /**
     * Converts the HTML extra to text. If the editor already has text, the template is appended on
     * a new line; otherwise it replaces the empty editor. For example, editor "Pain" and extra
     * "<b>Rest</b>" become "Pain\nRest", because string concatenation flattens the styled text.
     */
    private BroadcastReceiver OnTemplateTextUpdated = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!notesEditText.getText().toString().equals("")) {
                String currentData = notesEditText.getText().toString() + "\n" + Html.fromHtml(intent.getStringExtra("UseThisText"));
                notesEditText.setText(currentData);
            } else {
                notesEditText.setText(Html.fromHtml(intent.getStringExtra("UseThisText")).toString());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        // The literal "(null)" is treated as no text in init; any other value, including "", is
        // shown as is.
        noteText = arguments.getString("noteText");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_add_clinical_notes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    private void init(View view) {
        realmHelper = new RealmHelper();
        typeFace = new MyTypeFace(getActivity());
        sharedPreference = new VeltadorSharedPreference();
        ScrollView mainscroll = view.findViewById(R.id.mainscroll);
        TextView txt_title_clinicalnotes = view.findViewById(R.id.txt_title_clinicalnotes);
        TextView txt_green = view.findViewById(R.id.txt_green);
        TextView txt_blue = view.findViewById(R.id.txt_blue);
        TextView txt_yellow = view.findViewById(R.id.txt_yellow);
        TextView txt_red = view.findViewById(R.id.txt_red);
        notesEditText = view.findViewById(R.id.edt_clinical_notes);
        // Turning off horizontal scrolling and lifting the line limit lets long notes wrap and
        // grow downward instead of scrolling sideways.
        notesEditText.setHorizontallyScrolling(false);
        notesEditText.setMaxLines(Integer.MAX_VALUE);
        ImageView imgBold = view.findViewById(R.id.imgBold);
        ImageView imgItalic = view.findViewById(R.id.imgItalic);
        ImageView imgUnderline = view.findViewById(R.id.imgUnderline);
        ImageView imgTx = view.findViewById(R.id.imgTx);
        ImageView img_Template = view.findViewById(R.id.img_Template);
        ImageView img_delete_note = view.findViewById(R.id.img_delete_note);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_save = view.findViewById(R.id.btn_save);
        // Green is the default until a tag is clicked or an existing note's status is restored
        // below.
        noteStatus = "Green";
        // An alpha of 150 out of 255 makes the scroll view's background partly transparent.
        mainscroll.getBackground().setAlpha(150);

        txt_title_clinicalnotes.setTypeface(typeFace.getFont_bold());
        notesEditText.setTypeface(typeFace.getFont_Regular());

        txt_green.setTypeface(typeFace.getFont_bold());
        txt_blue.setTypeface(typeFace.getFont_bold());
        txt_yellow.setTypeface(typeFace.getFont_bold());
        txt_red.setTypeface(typeFace.getFont_bold());
        if (!noteText.equals("(null)"))
            notesEditText.setText(noteText);

        img_Template.setOnClickListener(v -> {
            // Templates are gated: if the user flag is not 1 and Utility reports the clinic as
            // unsubscribed, an upgrade alert is shown instead of the template list.
            if (sharedPreference.getIsSubscribedUser() != 1 && !Utility.isSubcribedClinic(getActivity(), realmHelper, sharedPreference.getClinicId())) {
                View.OnClickListener onClickListener = v1 -> {
                    AlertPopUP.dismissDialog();
                    // Only the button tagged "positive" goes on to the medical ID screen; any
                    // other button just closes the alert.
                    if (v1.getTag().equals("positive")) {
                        ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_MEDICAL_ID, 1, false);
                    }
                };
                AlertPopUP.showAlertCustom(getContext(), getResources().getString(R.string.app_name), getResources().getString(R.string.strupgratetoAccessUseTemplate)
                        , "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, onClickListener);
            } else {
                MainActivity.currentFragment = MainActivity.FRAGMENT_TEMPLATES;
                // The template list is added on top rather than replacing this fragment, so the
                // typed text stays in place, and the back stack entry lets it be popped back to
                // this screen.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstant.FRAGMENT_TEMPLATES)
                        .addToBackStack(DialogClinicNote.class.getName()).commit();
            }
        });

        // Unlike the other three tags, green uses a separate listener class that is given this
        // fragment and all four tag views.
        txt_green.setOnClickListener(new GreenTagClickListener(DialogClinicNote.this, txt_green, txt_blue, txt_yellow, txt_red));

        // Each tag handler uses the same pattern: the chosen tag gets white text and its coloured
        // drawable, the other three get their own colour on a gray background, and noteStatus
        // records the choice.
        txt_blue.setOnClickListener(v -> {
            txt_green.setTextColor(getResources().getColor(R.color.green));
            txt_blue.setTextColor(getResources().getColor(R.color.white));
            txt_yellow.setTextColor(getResources().getColor(R.color.yellow));
            txt_red.setTextColor(getResources().getColor(R.color.billing_red));

            txt_green.setBackgroundResource(R.drawable.rounded_gray);
            txt_blue.setBackgroundResource(R.drawable.tag_blue);
            txt_yellow.setBackgroundResource(R.drawable.rounded_gray);
            txt_red.setBackgroundResource(R.drawable.rounded_gray);
            noteStatus = "Blue";
        });

        txt_yellow.setOnClickListener(v -> {
            txt_green.setTextColor(getResources().getColor(R.color.green));
            txt_blue.setTextColor(getResources().getColor(R.color.blue));
            txt_yellow.setTextColor(getResources().getColor(R.color.white));
            txt_red.setTextColor(getResources().getColor(R.color.billing_red));

            txt_green.setBackgroundResource(R.drawable.rounded_gray);
            txt_blue.setBackgroundResource(R.drawable.rounded_gray);
            txt_yellow.setBackgroundResource(R.drawable.tag_yellow);
            txt_red.setBackgroundResource(R.drawable.rounded_gray);
            noteStatus = "Yellow";
        });

        txt_red.setOnClickListener(v -> {
            txt_green.setTextColor(getResources().getColor(R.color.green));
            txt_blue.setTextColor(getResources().getColor(R.color.blue));
            txt_yellow.setTextColor(getResources().getColor(R.color.yellow));
            txt_red.setTextColor(getResources().getColor(R.color.white));

            txt_green.setBackgroundResource(R.drawable.rounded_gray);
            txt_blue.setBackgroundResource(R.drawable.rounded_gray);
            txt_yellow.setBackgroundResource(R.drawable.rounded_gray);
            txt_red.setBackgroundResource(R.drawable.tag_red);
            noteStatus = "Red";
        });

        // Restores an existing note's tag. Any status other than "Yellow", "Blue" or "Red",
        // including "Green", falls to the default green branch; a null note or status keeps the
        // default from above with the layout's own tag styling.
        if (clinicalNote != null && clinicalNote.getNote_status() != null) {
            switch (clinicalNote.getNote_status()) {
                case "Yellow":
                    txt_green.setTextColor(getResources().getColor(R.color.green));
                    txt_blue.setTextColor(getResources().getColor(R.color.blue));
                    txt_yellow.setTextColor(getResources().getColor(R.color.white));
                    txt_red.setTextColor(getResources().getColor(R.color.billing_red));

                    txt_green.setBackgroundResource(R.drawable.rounded_gray);
                    txt_blue.setBackgroundResource(R.drawable.rounded_gray);
                    txt_yellow.setBackgroundResource(R.drawable.tag_yellow);
                    txt_red.setBackgroundResource(R.drawable.rounded_gray);
                    noteStatus = "Yellow";
                    break;
                case "Blue":
                    txt_green.setTextColor(getResources().getColor(R.color.green));
                    txt_blue.setTextColor(getResources().getColor(R.color.white));
                    txt_yellow.setTextColor(getResources().getColor(R.color.yellow));
                    txt_red.setTextColor(getResources().getColor(R.color.billing_red));

                    txt_green.setBackgroundResource(R.drawable.rounded_gray);
                    txt_blue.setBackgroundResource(R.drawable.tag_blue);
                    txt_yellow.setBackgroundResource(R.drawable.rounded_gray);
                    txt_red.setBackgroundResource(R.drawable.rounded_gray);
                    noteStatus = "Blue";
                    break;
                case "Red":
                    txt_green.setTextColor(getResources().getColor(R.color.green));
                    txt_blue.setTextColor(getResources().getColor(R.color.blue));
                    txt_yellow.setTextColor(getResources().getColor(R.color.yellow));
                    txt_red.setTextColor(getResources().getColor(R.color.white));

                    txt_green.setBackgroundResource(R.drawable.rounded_gray);
                    txt_blue.setBackgroundResource(R.drawable.rounded_gray);
                    txt_yellow.setBackgroundResource(R.drawable.rounded_gray);
                    txt_red.setBackgroundResource(R.drawable.tag_red);
                    noteStatus = "Red";
                    break;
                default:
                    txt_green.setTextColor(getResources().getColor(R.color.white));
                    txt_blue.setTextColor(getResources().getColor(R.color.blue));
                    txt_yellow.setTextColor(getResources().getColor(R.color.yellow));
                    txt_red.setTextColor(getResources().getColor(R.color.billing_red));

                    txt_green.setBackgroundResource(R.drawable.green_tag);
                    txt_blue.setBackgroundResource(R.drawable.rounded_gray);
                    txt_yellow.setBackgroundResource(R.drawable.rounded_gray);
                    txt_red.setBackgroundResource(R.drawable.rounded_gray);
                    noteStatus = "Green";
            }
        }

        btn_cancel.setOnClickListener(v -> {
            // Cancel pops the back stack without saving anything.
            getActivity().getSupportFragmentManager().popBackStack();
        });

        img_delete_note.setOnClickListener(v -> {
            // Only clears the editor; nothing is stored until save.
            notesEditText.setText("");

        });

        btn_save.setOnClickListener(v -> {
            // Blank or whitespace-only text makes save do nothing, and the screen stays open.
            if (notesEditText.getText().toString().trim().length() > 0) {
                if (!isNewNote) {
                    // isNoteExist dereferences clinicalNote, hence the null check first; a
                    // duplicate shows an alert and returns before the back stack is popped.
                    if (clinicalNote != null && isNoteExist()) {
                        Utility.alert(getActivity(), "Clinical Note Error", "Text of this note is already exist.");
                        return;
                    } else {
                        // The id is "" when the original noteText was "", otherwise the media note
                        // id of clinicalMedia, so clinicalMedia must be set whenever noteText is
                        // not empty (including "(null)").
                        if (mOnClinicNoteMediaUpdate != null)
                            mOnClinicNoteMediaUpdate.OnClinicNoteMediaUpdate(noteText.equals("")
                                    ? "" : clinicalMedia.getMedia_note_id(), notesEditText.getText().toString());
                    }
                } else {
                    if (clinicalNote == null) {
                        // A new note gets a random id, the current clinic, the patient and
                        // appointment ids passed to newInstance, the chosen status and the
                        // untrimmed editor text.
                        clinicalNote = new ClinicalNoteRealm();
                        clinicalNote.setCreated_date(Utility.getCurrentdDate());
                        clinicalNote.setIs_delete(0);
                        clinicalNote.setClinical_note_id(Utility.getRandonPatientId());
                        clinicalNote.setClinic_id(sharedPreference.getClinicId());
                        clinicalNote.setPatient_id(patientId);
                        clinicalNote.setAppointment_id(appointmentId);
                        clinicalNote.setNote_status(noteStatus);
                        clinicalNote.setNotes(notesEditText.getText().toString());
                        clinicalNote.setNotes_date(new Date());
                        clinicalNote.setSync(true);
                        clinicalNote.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                        realmHelper.saveClinicalNotes(clinicalNote);
                    } else {
                        // The existing note is changed between beginTransaction and
                        // commitTransaction because Realm only allows writes to managed objects
                        // inside a write transaction.
                        realmHelper.realm.beginTransaction();
                        clinicalNote.setNote_status(noteStatus);
                        clinicalNote.setSync(true);
                        clinicalNote.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                        clinicalNote.setNotes(notesEditText.getText().toString());
                        realmHelper.realm.commitTransaction();
                    }
                    // Fires after either the insert or the update, so the listener can reload its
                    // notes.
                    if (mOnClinicNoteUpdate != null)
                        mOnClinicNoteUpdate.OnClinicNoteUpdate();
                }
                // Reached on every save path except the duplicate-text return above.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    /**
     * The note text goes into the arguments Bundle, the other values into fields, and both
     * callbacks are held by reference.
     */
    public static DialogClinicNote newInstance(OnClinicNoteMediaUpdate onClinicNoteMediaUpdate,
                                               OnClinicNoteUpdate onClinicNoteUpdate, boolean isNewNote,
                                               ClinicalMedia clinicalMedia, ClinicalNoteRealm clinicalNote,
                                               String appointmentId, String patientId, String noteText) {
        DialogClinicNote dialogClinicalMedia = new DialogClinicNote();
        Bundle args = new Bundle();
        dialogClinicalMedia.clinicalNote = clinicalNote;
        dialogClinicalMedia.clinicalMedia = clinicalMedia;
        dialogClinicalMedia.appointmentId = appointmentId;
        dialogClinicalMedia.patientId = patientId;
        // The "noteText" key must match the one read in onCreate.
        args.putString("noteText", noteText);
        dialogClinicalMedia.isNewNote = isNewNote;
        dialogClinicalMedia.setArguments(args);
        dialogClinicalMedia.mOnClinicNoteMediaUpdate = onClinicNoteMediaUpdate;
        dialogClinicalMedia.mOnClinicNoteUpdate = onClinicNoteUpdate;
        return dialogClinicalMedia;
    }

    /**
     * Returns true only when the current clinic's subscription type equals "2", ignoring case; any
     * exception, such as a missing clinic record, yields false.
     */
    public Boolean IsSubCribedClinic2() {
        try {
            if (realmHelper.getClinicsById(sharedPreference.getClinicId()).getSubscription_type().equalsIgnoreCase("2"))
                return true;
            else
                return false;
        } catch (Exception mE) {
            return false;
        }
    }

    /**
     * Applies the same green styling as the default branch of the restore switch and sets
     * noteStatus to "Green".
     */
    public void selectGreenTag(TextView txt_green, TextView txt_blue, TextView txt_yellow, TextView txt_red, View v) {
        txt_green.setTextColor(getResources().getColor(R.color.white));
        txt_blue.setTextColor(getResources().getColor(R.color.blue));
        txt_yellow.setTextColor(getResources().getColor(R.color.yellow));
        txt_red.setTextColor(getResources().getColor(R.color.billing_red));
        txt_green.setBackgroundResource(R.drawable.green_tag);
        txt_blue.setBackgroundResource(R.drawable.rounded_gray);
        txt_yellow.setBackgroundResource(R.drawable.rounded_gray);
        txt_red.setBackgroundResource(R.drawable.rounded_gray);
        noteStatus = "Green";
    }

    /**
     * Loads the media stored under this clinical note's id and compares each name,
     * case-sensitively, with the trimmed editor text, returning true on the first match. For
     * example, the name "Follow up" matches the text " Follow up ", but not "follow up".
     */
    public boolean isNoteExist() {
        List<ClinicalMedia> list = realmHelper.getClinicalMediaText(clinicalNote.getClinical_note_id());
        if (list.size() != 0)
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getName().equals(notesEditText.getText().toString().trim()))
                    return true;
            }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering in onPause mirrors the registration in onResume, so template text only
        // arrives while this screen is resumed and the receiver is never registered twice.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(OnTemplateTextUpdated);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(OnTemplateTextUpdated, new IntentFilter("UpdateTemplateClinicText"));
    }

    @Override
    public void onDestroy() {
        // Closes the helper opened in init and clears it, so a second onDestroy pass cannot close
        // it again.
        if (realmHelper != null) {
            realmHelper.close();
            realmHelper = null;
        }
        super.onDestroy();
    }

    /**
     * Receives the media note id ("" for a new one) and the full, untrimmed editor text.
     */
    public interface OnClinicNoteMediaUpdate {
        void OnClinicNoteMediaUpdate(String id, String notes);
    }

    /**
     * Signals that a clinical note was inserted or updated.
     */
    public interface OnClinicNoteUpdate {
        void OnClinicNoteUpdate();
    }
}
