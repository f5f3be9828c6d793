/*
 * Displays the free-text notes of the appointment whose id is in FragmentVisit.AppointmnetId,
 * rendering the stored HTML into a TextView. The notes reload in fillData after setup and again on
 * each "UpdateOtherNote" local broadcast, which is registered on resume and unregistered on pause.
 * Tapping the notes container opens DialogOtherNote in the activity's container, passing the
 * appointment and the current plain text. A private dialog builder offers an editor whose bold,
 * italic, underline and clear controls toggle spans on the selection and round-trip the text
 * through HTML, and whose Save writes the HTML back to the appointment inside a Realm transaction.
 * init creates the RealmHelper, and onDestroy closes it.
 */
package us.veltador.drpadapp.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.veltador.drpadapp.VeltaDor;
import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.dialogs.DialogOtherNote;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;

public class FragmentOtherNotes extends Fragment {

    /**
     * Guards against registering the receiver twice; set in onResume, cleared by
     * unRegisterReciver.
     */
    public boolean isOnOtherNoteUpdateReg;
    TextView titleTextView, otherNotesTextView;
    LinearLayout notesContainer;
    MyTypeFace typeFace;
    RealmHelper realmHelper;
    /**
     * Loaded by fillData, then read by the tap handler and by the editor dialog.
     */
    AppointmentsRealm appointment;
    /**
     * Last HTML produced by a style toggle or by Save in the editor dialog.
     */
    String notesHtml = "";

    public static FragmentOtherNotes getInstance() {
        return new FragmentOtherNotes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_other_notes, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: fillData needs realmHelper and otherNotesTextView from init, and the tap
        // listener needs notesContainer.
        init(getView());
        setOnclickListoner();
        fillData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realmHelper != null) {
            realmHelper.close();
            realmHelper = null;
        }
        typeFace = null;
    }

    private void init(View v) {
        typeFace = new MyTypeFace(getActivity());
        if (realmHelper == null)
            realmHelper = new RealmHelper();
        titleTextView = (TextView) v.findViewById(R.id.txt_title_other_notes);
        otherNotesTextView = (TextView) v.findViewById(R.id.txt_othernotes);
        notesContainer = (LinearLayout) v.findViewById(R.id.lv_othernotes);
        titleTextView.setTypeface(typeFace.getFont_bold());
        otherNotesTextView.setTypeface(typeFace.getFont_Regular());
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // Registers only when the flag is clear, so a resume without a matching pause cannot add a
        // duplicate registration.
        if (!isOnOtherNoteUpdateReg) {
            isOnOtherNoteUpdateReg = true;
            localBroadcastManager.registerReceiver(OnOtherNoteUpdate, new IntentFilter(
                    "UpdateOtherNote"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unRegisterReciver();
    }


    /**
     * Public, so it can be called outside the lifecycle; clearing the flag lets the next onResume
     * register again.
     */
    public void unRegisterReciver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                OnOtherNoteUpdate);
        isOnOtherNoteUpdateReg = false;
    }


    private BroadcastReceiver OnOtherNoteUpdate = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            fillData();
        }
    };

    private void setOnclickListoner() {
        notesContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the host to be MainActivity; currentFragment is set before the
                // dialog fragment is added.
                MainActivity activity = ((MainActivity) getActivity());
                activity.currentFragment = MainActivity.FRAGMENT_DIALOG_OTHER_NOTE;
                // add keeps this fragment beneath the dialog fragment, and addToBackStack lets
                // back remove it. The note is passed as plain text, since toString drops the
                // TextView's spans.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_container,
                                DialogOtherNote.newInstance(
                                        appointment,
                                        otherNotesTextView.getText().toString()),
                                AppConstant.FRAGMENT_DIALOG)
                        .addToBackStack(FragmentOtherNotes.class.getName())
                        .commit();
            }
        });
    }

    /*  DialogOtherNotes */

    private void DialogOtherNotes() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Touches outside the dialog do not close it, but the back key does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        // Set which dialog_boxes to use
        dialog.setContentView(R.layout.dialog_other_notes);
        TextView txt_title_other = (TextView) dialog.findViewById(R.id.txt_title_other);
        final EditText edt_othernotes = (EditText) dialog.findViewById(R.id.edt_othernotes);

        ImageView imgBold = (ImageView) dialog.findViewById(R.id.imgBold);
        ImageView imgItalic = (ImageView) dialog.findViewById(R.id.imgItalic);
        ImageView imgUnderline = (ImageView) dialog.findViewById(R.id.imgUnderline);
        ImageView imgTx = (ImageView) dialog.findViewById(R.id.imgTx);
        ImageView imgTemplate = (ImageView) dialog.findViewById(R.id.imgTemplate);
        ImageView img_delete_note = (ImageView) dialog.findViewById(R.id.img_delete_note);

        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btn_save = (Button) dialog.findViewById(R.id.btn_save);
        txt_title_other.setTypeface(typeFace.getFont_bold());
        edt_othernotes.setTypeface(typeFace.getFont_Regular());
        btn_cancel.setTypeface(typeFace.getFont_bold());
        btn_save.setTypeface(typeFace.getFont_bold());
        // With no stored notes the editor starts empty; otherwise fromHtml turns the stored HTML
        // back into styled spans.
        if (appointment.getOther_notes() != null) {
            edt_othernotes.setText(Html.fromHtml(appointment.getOther_notes()));
        }
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save converts the editor text afresh, so HTML left in notesHtml by an earlier
                // toggle is replaced. The writes to the managed appointment sit between
                // beginTransaction and commitTransaction, and fillData then refreshes the visible
                // text.
                notesHtml = Html.toHtml(edt_othernotes.getText());
                realmHelper.realm.beginTransaction();
                appointment.setOther_notes(notesHtml);
                appointment.setSync(true);
                appointment.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                realmHelper.realm.commitTransaction();
                dialog.dismiss();
                fillData();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        img_delete_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the editor; nothing is stored until Save.
                edt_othernotes.setText("");
            }
        });
        // Each toggle stores its returned HTML in notesHtml; Save recomputes it anyway.
        imgBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notesHtml = boldTextStyle(edt_othernotes);
            }
        });

        imgItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notesHtml = italickTextStyle(edt_othernotes);

            }
        });

        imgUnderline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notesHtml = UnderlineTextStyle(edt_othernotes);
            }
        });

        imgTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notesHtml = RemoveTextStyle(edt_othernotes);
            }
        });

        imgTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        // Starts from the window's current attributes, so only width, height and gravity change.
        wmlp.copyFrom(dialog.getWindow().getAttributes());

        if (VeltaDor.isTablet()) {
            wmlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;  //for tab
        } else {
            // On phones the dialog is 93% of the screen width; at 1080 px that is 1080 - 75.6 =
            // 1004.4, cast to 1004.
            double otherWidth = (double) width - (0.07 * (double) width);

            wmlp.width = (int) otherWidth;  //for mobile
        }

        wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        wmlp.gravity = Gravity.CENTER;

        Window window = dialog.getWindow();
        window.setAttributes(wmlp);
        // The transparent drawable replaces the default window background behind the dialog
        // layout.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

    }

    //=============================================================

    private String italickTextStyle(EditText edt_othernotes) {

        int selectionStart = edt_othernotes.getSelectionStart();
        int selectionEnd = edt_othernotes.getSelectionEnd();
        // A selection dragged backwards gives start greater than end; swapping makes start 10 and
        // end 4 into 4 and 10.
        if (selectionStart > selectionEnd) {
            selectionStart = edt_othernotes.getSelectionEnd();
            selectionEnd = edt_othernotes.getSelectionStart();
        }

        Spannable str = edt_othernotes.getText();
        // getSpans returns every StyleSpan overlapping the range, and the first italic one is
        // removed whole; with italic over 0–20 and a selection of 5–8, italic is cleared from
        // 0–20.
        StyleSpan i[] = str.getSpans(selectionStart, selectionEnd, StyleSpan.class);
        boolean set = true;
        StyleSpan s = null;
        for (StyleSpan ss : i)
            if (ss.getStyle() == Typeface.ITALIC) {
                set = false;
                s = ss;
                break;
            }

        if (!set) {
            str.removeSpan(s);
        } else {
            str.setSpan(new StyleSpan(Typeface.ITALIC),
                    selectionStart, selectionEnd,
                    0);
        }

        // Setting the HTML round-trip back into the editor keeps only styling HTML can represent,
        // and because setText moves the cursor, the selection is restored afterwards.
        String temp = Html.toHtml(str);
        edt_othernotes.setText(Html.fromHtml(temp));
        edt_othernotes.setSelection(selectionStart, selectionEnd);
        return temp;
    }

    /**
     * Same toggle as italic, matched on Typeface.BOLD; a span whose style is another value, such
     * as bold-italic, does not match.
     */
    private String boldTextStyle(EditText edt_othernotes) {
        int selectionStart = edt_othernotes.getSelectionStart();
        int selectionEnd = edt_othernotes.getSelectionEnd();
        if (selectionStart > selectionEnd) {
            selectionStart = edt_othernotes.getSelectionEnd();
            selectionEnd = edt_othernotes.getSelectionStart();
        }

        Spannable str = edt_othernotes.getText();
        StyleSpan i[] = str.getSpans(selectionStart, selectionEnd, StyleSpan.class);
        boolean set = true;
        StyleSpan s = null;
        for (StyleSpan ss : i)
            if (ss.getStyle() == Typeface.BOLD) {
                set = false;
                s = ss;
                break;
            }

        if (!set) {
            str.removeSpan(s);
        } else {
            str.setSpan(new StyleSpan(Typeface.BOLD),
                    selectionStart, selectionEnd,
                    0);
        }

        String temp = Html.toHtml(str);
        edt_othernotes.setText(Html.fromHtml(temp));
        edt_othernotes.setSelection(selectionStart, selectionEnd);
        return temp;
    }

    private String UnderlineTextStyle(EditText edt_othernotes) {
        int selectionStart = edt_othernotes.getSelectionStart();
        int selectionEnd = edt_othernotes.getSelectionEnd();
        if (selectionStart > selectionEnd) {
            selectionStart = edt_othernotes.getSelectionEnd();
            selectionEnd = edt_othernotes.getSelectionStart();
        }

        Spannable str = edt_othernotes.getText();
        UnderlineSpan i[] = str.getSpans(selectionStart, selectionEnd, UnderlineSpan.class);
        boolean set = true;
        UnderlineSpan s = null;

        // Any underline span overlapping the selection counts; only the first one is removed,
        // whole.
        if (i.length > 0) {
            s = i[0];
            set = false;
        }

        if (!set) {
            str.removeSpan(s);
        } else {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the range from being
            // underlined.
            str.setSpan(new UnderlineSpan(),
                    selectionStart, selectionEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String html = Html.toHtml(str);
        edt_othernotes.setText(Html.fromHtml(html));
        edt_othernotes.setSelection(selectionStart, selectionEnd);
        return html;
    }

    private String RemoveTextStyle(EditText edt_othernotes) {
        int selectionStart = edt_othernotes.getSelectionStart();
        int selectionEnd = edt_othernotes.getSelectionEnd();
        if (selectionStart > selectionEnd) {
            selectionStart = edt_othernotes.getSelectionEnd();
            selectionEnd = edt_othernotes.getSelectionStart();
        }

        Spannable str = edt_othernotes.getText();
        // Removes every CharacterStyle span overlapping the selection, each one whole, which
        // covers bold, italic and underline. Unlike the toggles, it neither rewrites the editor
        // text nor restores the selection.
        Object spans[] = str.getSpans(selectionStart, selectionEnd, Object.class);
        for (Object span : spans)
            if (span instanceof CharacterStyle)
                str.removeSpan(span);
        return Html.toHtml(str);
    }

    /**
     * When the stored notes are null, the TextView keeps its previous text. Any exception,
     * including a null appointment from the lookup, is printed and swallowed, leaving the view
     * unchanged.
     */
    public void fillData() {
        try {
            appointment = realmHelper
                    .getAppointment(FragmentVisit.AppointmnetId);
            if (appointment.getOther_notes() != null) {
                otherNotesTextView.setText(Html.fromHtml(appointment.getOther_notes()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
