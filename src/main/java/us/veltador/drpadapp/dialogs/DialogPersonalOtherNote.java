/*
 * Edits a patient's other-note text as rich text, then saves it as HTML on the patient object
 * handed to newInstance. init fills the editor from that patient, if present, and wires the bold,
 * italic, underline and clear buttons, which toggle spans on the selection. Save writes the HTML
 * in a Realm transaction when a patient is set, then always broadcasts "UpdatePersonalOtherNote"
 * and pops the back stack. The template button opens TemplatesFragment for subscribed users or
 * clinics and shows an upgrade prompt otherwise. Chosen template text comes back through a local
 * broadcast that is registered only while the fragment is resumed.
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
import us.veltador.drpadapp.realm.model.PatientsRealm;
import us.veltador.drpadapp.utils.AlertPopUP;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.Utility;

public class DialogPersonalOtherNote extends Fragment {

    Bundle bundle;
    EditText edt_othernotes;
    RealmHelper realmHelper;
    MyTypeFace myTypeFace;
    /**
     * Starts as the html given to newInstance; each style button overwrites it, and save
     * recomputes it from the editor before storing it.
     */
    String noteHtml = "";
    /**
     * Held only in this field, so save and the initial load act only when newInstance was given a
     * non-null patient.
     */
    PatientsRealm patient = null;
    VeltadorSharedPreference Prefs = null;

    /**
     * Reads HTML from the "UseThisText" extra and merges it into the editor; it is active only
     * between onResume and onPause.
     */
    private BroadcastReceiver OnTemplateTextUpdated = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Concatenating turns the current text into a plain String, so the text set here
            // carries no bold, italic or underline spans. The template text is added after a
            // newline when the editor is not empty.
            if (!edt_othernotes.getText().toString().equals("")) {
               String updName = edt_othernotes.getText()+"\n"+Html.fromHtml(intent.getStringExtra("UseThisText"));
                edt_othernotes.setText(updName);
            } else {
                // With an empty editor the parsed Spanned is set directly, so the template keeps
                // its own bold, italic or underline formatting.
                edt_othernotes.setText(Html.fromHtml(intent.getStringExtra("UseThisText")));
            }
        }
    };

    /**
     * Removes each CharacterStyle span that overlaps the selection, in place on the editor's text,
     * and returns the note as HTML.
     */
    private String RemoveTextStyle(EditText editText) {

        int startSelection = editText.getSelectionStart();
        int endSelection = editText.getSelectionEnd();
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
     * Removes one overlapping underline if any exists, otherwise underlines exactly the selected
     * range; the result is returned as HTML.
     */
    private String UnderlineTextStyle(EditText editText) {
        int mSelectionStart = editText.getSelectionStart();
        int mSelectionEnd = editText.getSelectionEnd();
        // Normalises a backward selection, e.g. 12 and 4 become 4..12, so spans are looked up and
        // set on a forward range.
        if (mSelectionStart > mSelectionEnd) {
            mSelectionStart = editText.getSelectionEnd();
            mSelectionEnd = editText.getSelectionStart();
        }

        boolean exists = false;
        Spannable mWordToSpan = editText.getText();
        UnderlineSpan[] ss = mWordToSpan.getSpans(mSelectionStart, mSelectionEnd, UnderlineSpan.class);
        UnderlineSpan sRemoveUnderlineSpan = null;
        if (ss.length > 0) {
            exists = true;
            // Only the first overlapping underline is removed per click, so any others need
            // further clicks.
            sRemoveUnderlineSpan = ss[0];
        }

        if (exists) {
            mWordToSpan.removeSpan(sRemoveUnderlineSpan);
        } else {
            mWordToSpan.setSpan(new UnderlineSpan(), mSelectionStart, mSelectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String encodedHtml = Html.toHtml(mWordToSpan);
        // Reloading the editor from its own HTML drops formatting that HTML cannot hold, keeping
        // the editor equal to what gets saved.
        editText.setText(Html.fromHtml(encodedHtml));
        // Reselects the range that setText cleared, so repeated clicks toggle the same text.
        editText.setSelection(mSelectionStart, mSelectionEnd);
        return encodedHtml;
    }

    /**
     * Finds a StyleSpan whose style is exactly BOLD, removing it if present and adding one over
     * the selection if not.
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
            // Italic also arrives as a StyleSpan, so the style value, not the class, decides which
            // span is bold.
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
     * Called from onViewCreated; the patient comes from the field set in newInstance, not from the
     * arguments.
     */
    private void init(View view) {
        Prefs = new VeltadorSharedPreference();
        realmHelper = new RealmHelper();
        myTypeFace = new MyTypeFace(getActivity());

        final ScrollView scroll = (ScrollView) view.findViewById(R.id.mainscroll);
        final TextView txt_title = (TextView) view.findViewById(R.id.txt_title_other);
        edt_othernotes = (EditText) view.findViewById(R.id.edt_othernotes);

        final ImageView imgBold = (ImageView) view.findViewById(R.id.imgBold);
        final ImageView imgItalic = (ImageView) view.findViewById(R.id.imgItalic);
        final ImageView imgUnderline = (ImageView) view.findViewById(R.id.imgUnderline);
        final ImageView imgRemoveStyle = (ImageView) view.findViewById(R.id.imgTx);

        final ImageView img_template = (ImageView) view.findViewById(R.id.icn_template);
        final ImageView img_delete_note = (ImageView) view.findViewById(R.id.img_delete_note);

        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btn_save = (Button) view.findViewById(R.id.btn_save);

        // 150 out of 255 makes the scroll view background partly see-through.
        scroll.getBackground().setAlpha(150);
        txt_title.setTypeface(myTypeFace.getFont_bold());
        edt_othernotes.setTypeface(myTypeFace.getFont_Regular());
        btn_cancel.setTypeface(myTypeFace.getFont_bold());
        btn_save.setTypeface(myTypeFace.getFont_bold());

        // Both checks guard against a missing patient and a patient with no stored note; then the
        // editor starts empty.
        if ((patient != null) && ((patient.getOther_note() != null)))
            edt_othernotes.setText(Html.fromHtml(patient.getOther_note()));

        btn_save.setOnClickListener(v -> {

            // Without a patient nothing is written, yet the broadcast and close below still
            // happen.
            if (patient != null) {
                noteHtml = Html.toHtml(edt_othernotes.getText());
                // Setters on the managed patient object are valid only inside the open Realm
                // transaction.
                realmHelper.realm.beginTransaction();
                patient.setOther_note(noteHtml);
                patient.setSync(true);
                patient.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                realmHelper.realm.commitTransaction();
            }

            Intent intent = new Intent("UpdatePersonalOtherNote");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            getActivity().getSupportFragmentManager().popBackStack();
        });

        btn_cancel.setOnClickListener(v -> getActivity().getSupportFragmentManager().popBackStack());

        img_delete_note.setOnClickListener(v -> edt_othernotes.setText(""));

        // Each button acts on whatever the user has selected at that moment, and its result is
        // kept in noteHtml.
        imgBold.setOnClickListener(v -> noteHtml = boldTextStyle(edt_othernotes));
        imgItalic.setOnClickListener(v -> noteHtml = italickTextStyle(edt_othernotes));
        imgUnderline.setOnClickListener(v -> noteHtml = UnderlineTextStyle(edt_othernotes));
        imgRemoveStyle.setOnClickListener(v -> noteHtml = RemoveTextStyle(edt_othernotes));

        img_template.setOnClickListener(v -> {

            // Templates stay locked only while the user flag is not 1 and the clinic check also
            // returns false.
            if (Prefs.getIsSubscribedUser() != 1 && !Utility.isSubcribedClinic(getActivity(), realmHelper, Prefs.getClinicId())) {
                View.OnClickListener listener = v1 -> {
                    AlertPopUP.dismissDialog();
                    // Only the alert button tagged "positive" opens the upgrade screen; any other
                    // button just dismisses it.
                    if (v1.getTag().equals("positive")) {
                        ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_MEDICAL_ID, 1, false);
                    }
                };

                AlertPopUP.showAlertCustom(getContext(), getResources().getString(R.string.app_name), getResources().getString(R.string.strupgratetoAccessUseTemplate),
                        "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, listener);
            }
            else {
                MainActivity.currentFragment = MainActivity.FRAGMENT_TEMPLATES;
                // Adding on top rather than replacing keeps this editor and its text alive beneath
                // the templates screen until that entry is popped.
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_container,
                        TemplatesFragment.getInstance(1, false),
                        AppConstant.FRAGMENT_TEMPLATES).addToBackStack(DialogPersonalOtherNote.class.getName()).commit();
            }
        });

    }

    /**
     * Same toggle as boldTextStyle, but for StyleSpans whose style is exactly ITALIC.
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
     * The arguments Bundle stays empty; the patient and starting HTML are set straight on the new
     * instance.
     */
    public static DialogPersonalOtherNote newInstance(PatientsRealm pat, String html) {
        DialogPersonalOtherNote frag = new DialogPersonalOtherNote();
        Bundle args = new Bundle();
        frag.noteHtml = html;
        frag.patient = pat;
        frag.setArguments(args);
        return frag;
    }

    /**
     * True only for a clinic whose subscription type equals "2", ignoring case; a lookup failure
     * or a closed helper is caught and gives false.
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
        // The arguments Bundle set by newInstance holds no keys.
        bundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_other_notes, container, false);
    }

    @Override
    public void onDestroy() {
        // Releases the Realm instance opened in init once the fragment is destroyed.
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
        // This action name differs from the appointment dialog's, so template text reaches only
        // the editor waiting for this one; keep the spelling as the sender uses it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(OnTemplateTextUpdated, new IntentFilter("UpdateTemplatePersolnalOtherText"));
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
