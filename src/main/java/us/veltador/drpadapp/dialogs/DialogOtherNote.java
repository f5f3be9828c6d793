/*
 * Edits an appointment's other-notes text as rich text in an editor fragment, then saves it back
 * to that appointment's Realm record. init looks up the appointment by the id in the arguments
 * Bundle, shows its stored HTML, and wires the buttons. The bold, italic, underline and clear
 * buttons change spans over the current selection and return the note as HTML. Save converts the
 * editor to HTML, writes it in one Realm transaction, broadcasts "UpdateOtherNote" and pops the
 * back stack. The template button opens TemplatesFragment or an upgrade prompt. Template text
 * arrives through a local broadcast that is handled only while the fragment is resumed.
 */
package us.veltador.drpadapp.dialogs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.Spannable;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.fragment.TemplatesFragment;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.utils.AlertPopUP;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.Utility;

public class DialogOtherNote extends Fragment {

    Bundle bundle;
    EditText edt_othernotes;
    RealmHelper realmHelper;
    MyTypeFace myTypeFace;
    /**
     * Latest HTML of the note; the style buttons overwrite it, and save recomputes it from the
     * editor just before writing, so only that last value reaches the record.
     */
    String defHtml = "";
    /**
     * Read by init from the appointment id that newInstance keeps in the arguments Bundle, so a
     * recreated dialog finds it too.
     */
    AppointmentsRealm apt = null;
    /**
     * Set straight on the instance by newInstance rather than through the arguments Bundle.
     */
    String noteSource;
    /**
     * Created in init; the template button reads the user's subscription flag and clinic id from
     * it.
     */
    VeltadorSharedPreference Prefs = null;

    /**
     * Takes template text as HTML from the "UseThisText" extra; it is registered in onResume and
     * unregistered in onPause, so it only acts while this fragment is resumed.
     */
    private BroadcastReceiver OnTemplateTextUpdated = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Concatenating turns the current text into a plain String, so the text set here
            // carries no bold, italic or underline spans. The template text is added after a
            // newline when the note is not empty.
            if (!edt_othernotes.getText().equals("")) {
               String updName = (edt_othernotes.getText().toString().equals("") ? "" : edt_othernotes.getText()+"\n")+android.text.Html.fromHtml(intent.getStringExtra("UseThisText"));
                edt_othernotes.setText(updName);
            }
        }
    };


    /**
     * Strips every CharacterStyle span (bold, italic, underline and the like) that touches the
     * selection, editing the editor's own Spannable so the view updates without setText, and
     * returns the result as HTML.
     */
    private String RemoveTextStyle(EditText editText) {

        int startSelection = editText.getSelectionStart();
        int endSelection = editText.getSelectionEnd();
        // A backward drag gives a start after the end, e.g. start 8 and end 3; swapping yields the
        // range 3..8 that getSpans expects.
        if (startSelection > endSelection) {
            startSelection = editText.getSelectionEnd();
            endSelection = editText.getSelectionStart();
        }

        Spannable spannableText = editText.getText();

        //remove all spans within this selection
        for (Object span : spannableText.getSpans(startSelection, endSelection, Object.class)) {
            if (span instanceof CharacterStyle)
                spannableText.removeSpan(span);
        }
        return Html.toHtml(spannableText);
    }

    /**
     * Toggles underline on the selection: if any UnderlineSpan overlaps it, one is removed;
     * otherwise a new one covers exactly the selected range.
     */
    private String UnderlineTextStyle(EditText editText) {
        int mSelectionStart = editText.getSelectionStart();
        int mSelectionEnd = editText.getSelectionEnd();
        if (mSelectionStart > mSelectionEnd) {
            mSelectionStart = editText.getSelectionEnd();
            mSelectionEnd = editText.getSelectionStart();
        }

        boolean exists = false;
        Spannable mWordToSpan = editText.getText();
        UnderlineSpan[] ss = mWordToSpan.getSpans(mSelectionStart, mSelectionEnd, UnderlineSpan.class);
        UnderlineSpan sRemoveUnderlineSpan = null;
        // Only the first overlapping underline is taken, so with two underlined words in the
        // selection one click removes just one of them.
        if (ss.length > 0) {
            exists = true;
            sRemoveUnderlineSpan = ss[0];
        }

        if (exists) {
            mWordToSpan.removeSpan(sRemoveUnderlineSpan);
        } else {
            mWordToSpan.setSpan(new UnderlineSpan(), mSelectionStart, mSelectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Round-tripping through HTML keeps only formatting that Html can express, so the editor
        // shows exactly what will be saved.
        String encodedHtml = Html.toHtml(mWordToSpan);
        editText.setText(Html.fromHtml(encodedHtml));
        // setText moves the cursor, so the saved range is selected again and a second click
        // toggles the same text back.
        editText.setSelection(mSelectionStart, mSelectionEnd);
        return encodedHtml;
    }

    /**
     * Toggles bold like UnderlineTextStyle, but it picks the StyleSpan whose style is BOLD,
     * because italic also uses StyleSpan.
     */
    private String boldTextStyle(EditText editText) {
        int mSelectionStart = editText.getSelectionStart();
        int mSelectionEnd = editText.getSelectionEnd();
        if (mSelectionStart > mSelectionEnd) {
            mSelectionStart = editText.getSelectionEnd();
            mSelectionEnd = editText.getSelectionStart();
        }

        Spannable WordtoSpan = editText.getText();

        boolean exists = false;
        StyleSpan[] ss = WordtoSpan.getSpans(mSelectionStart, mSelectionEnd, StyleSpan.class);

        StyleSpan sRemoveBoldSpan = null;
        for (StyleSpan s : ss) {
            // The match is exact, so a BOLD_ITALIC span does not count and a new BOLD span is
            // added instead.
            if (android.graphics.Typeface.BOLD == s.getStyle()) {
                exists = true;
                sRemoveBoldSpan = s;
                break;
            }
        }

        if (exists) {
            WordtoSpan.removeSpan(sRemoveBoldSpan);
        } else {
            WordtoSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), mSelectionStart, mSelectionEnd, 0);
        }
        String encodedHtml = Html.toHtml(WordtoSpan);
        editText.setText(Html.fromHtml(encodedHtml));
        editText.setSelection(mSelectionStart, mSelectionEnd);
        return encodedHtml;
    }

    /**
     * Runs from onViewCreated, after onCreate has set bundle, so the appointment id is already
     * available here.
     */
    private void init(View view) {
        Prefs = new VeltadorSharedPreference();
        realmHelper = new RealmHelper();
        apt = realmHelper.getAppointment(bundle.getString(AppConstant.AppointmentId));
        myTypeFace = new MyTypeFace(getActivity());

        final ScrollView scroll = (ScrollView) view.findViewById(R.id.mainscroll);
        final TextView txt_title = (TextView) view.findViewById(R.id.txt_title_other);
        edt_othernotes = (EditText) view.findViewById(R.id.edt_othernotes);

        final ImageView imgBold = (ImageView) view.findViewById(R.id.imgBold);
        final ImageView imgItalic = (ImageView) view.findViewById(R.id.imgItalic);
        final ImageView imgUnderline = (ImageView) view.findViewById(R.id.imgUnderline);
        final ImageView imgRemoveStyle = (ImageView) view.findViewById(R.id.imgTx);
        final ImageView imgTemplate = (ImageView) view.findViewById(R.id.imgTemplate);

        final ImageView icn_template = (ImageView) view.findViewById(R.id.icn_template);
        final ImageView img_delete_note = (ImageView) view.findViewById(R.id.img_delete_note);

        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_save = (Button) view.findViewById(R.id.btn_save);

        txt_title.setTypeface(myTypeFace.getFont_bold());
        edt_othernotes.setTypeface(myTypeFace.getFont_Regular());
        btn_cancel.setTypeface(myTypeFace.getFont_bold());
        btn_save.setTypeface(myTypeFace.getFont_bold());
        // Alpha runs 0 to 255, so 150 leaves the background about 59% opaque.
        scroll.getBackground().setAlpha(150);

        // Stored notes are HTML; fromHtml turns them back into spans the style buttons can toggle.
        if (apt.getOther_notes() != null)
            edt_othernotes.setText(Html.fromHtml(apt.getOther_notes()));

        btn_save.setOnClickListener(v -> {
            defHtml = Html.toHtml(edt_othernotes.getText());

            // The appointment is a managed Realm object, so its setters must run between
            // beginTransaction and commitTransaction.
            realmHelper.realm.beginTransaction();
            apt.setOther_notes(defHtml);
            apt.setSync(true);
            apt.setModified_date(DateFunctions.getUTCdatetimeAsDate());
            realmHelper.realm.commitTransaction();
            // The broadcast carries no extras; receivers have to reload the appointment to see the
            // new note.
            Intent intent = new Intent("UpdateOtherNote");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            getActivity().getSupportFragmentManager().popBackStack();
        });

        btn_cancel.setOnClickListener(v -> getActivity().getSupportFragmentManager().popBackStack());

        img_delete_note.setOnClickListener(v -> edt_othernotes.setText(""));
        // Each style action works on the live selection, so the user must select text before
        // pressing it.
        imgBold.setOnClickListener(v -> defHtml = boldTextStyle(edt_othernotes));
        imgItalic.setOnClickListener(v -> defHtml = italickTextStyle(edt_othernotes));
        imgUnderline.setOnClickListener(v -> defHtml = UnderlineTextStyle(edt_othernotes));
        imgRemoveStyle.setOnClickListener(v -> defHtml = RemoveTextStyle(edt_othernotes));

        icn_template.setOnClickListener(v -> {

            // Templates are blocked only when the user flag is not 1 and the clinic check also
            // fails; either one being subscribed opens them.
            if (Prefs.getIsSubscribedUser() != 1 && !Utility.isSubcribedClinic(getActivity(), realmHelper, Prefs.getClinicId())) {
                View.OnClickListener listener = v1 -> {
                    AlertPopUP.dismissDialog();
                    // The alert marks its buttons by tag, and only the "positive" (UPGRADE) button
                    // leads on to the upgrade screen; cancel just closes the alert.
                    if (v1.getTag().equals("positive"))
                        ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_MEDICAL_ID, 1, false);
                };

                AlertPopUP.showAlertCustom(getContext(), getResources().getString(R.string.app_name), getResources().getString(R.string.strupgratetoAccessUseTemplate),
                        "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, listener);
            }
            else {
                MainActivity.currentFragment = MainActivity.FRAGMENT_TEMPLATES;
                // add, not replace, keeps this editor and its unsaved text under the templates
                // screen, and popping that back-stack entry returns to it.
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_container,
                        TemplatesFragment.getInstance(1, false), AppConstant.FRAGMENT_TEMPLATES).addToBackStack(DialogOtherNote.class.getName()).commit();
            }
        });

    }

    /**
     * Toggles italic with the same steps as boldTextStyle, matching StyleSpans whose style is
     * exactly ITALIC.
     */
    private String italickTextStyle(EditText editText) {
        int mSelectionStart = editText.getSelectionStart();
        int mSelectionEnd = editText.getSelectionEnd();
        if (mSelectionStart > mSelectionEnd) {
            mSelectionStart = editText.getSelectionEnd();
            mSelectionEnd = editText.getSelectionStart();
        }

        Spannable WordtoSpan = editText.getText();

        boolean exists = false;
        StyleSpan sRemoveItalicSpan = null;
        StyleSpan[] ss = WordtoSpan.getSpans(mSelectionStart, mSelectionEnd, StyleSpan.class);

        for (StyleSpan s : ss) {
            if (android.graphics.Typeface.ITALIC == s.getStyle()) {
                exists = true;
                sRemoveItalicSpan = s;
                break;
            }
        }

        if (exists)
            WordtoSpan.removeSpan(sRemoveItalicSpan);
        else
            WordtoSpan.setSpan(new StyleSpan(android.graphics.Typeface.ITALIC), mSelectionStart, mSelectionEnd, 0);

        String encodedHtml = Html.toHtml(WordtoSpan);
        editText.setText(Html.fromHtml(encodedHtml));
        editText.setSelection(mSelectionStart, mSelectionEnd);
        return encodedHtml;
    }

    /**
     * Stores only the appointment id in the arguments, so init reloads a fresh object through its
     * own RealmHelper.
     */
    public static DialogOtherNote newInstance(AppointmentsRealm appointment, String foremail) {
        DialogOtherNote frag = new DialogOtherNote();
        Bundle args = new Bundle();
        args.putString(AppConstant.AppointmentId, appointment.getAppointment_id());
        frag.noteSource = foremail;
        frag.setArguments(args);
        return frag;
    }

    /**
     * Returns true only when the clinic's subscription type equals "2", ignoring case; any
     * exception, such as a missing clinic, a null type or a helper already closed by onDestroy,
     * returns false.
     */
    public Boolean IsSubCribedClinic2() {
        try {

            return realmHelper.getClinicsById(Prefs.getClinicId()).getSubscription_type().equalsIgnoreCase("2") ? true : false;

        } catch (Exception x) {
            return false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_other_notes, container, false);
    }

    @Override
    public void onDestroy() {
        // Closing and nulling the helper ties the Realm instance opened in init to this fragment's
        // lifetime.
        if (realmHelper != null) {
            realmHelper.close();
            realmHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(OnTemplateTextUpdated);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action string must match the sender's exactly, spelling included.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(OnTemplateTextUpdated,
                new IntentFilter("UpdateTemplateOtherText"));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }


}
