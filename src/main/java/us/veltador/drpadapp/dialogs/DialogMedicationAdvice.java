/*
 * Edits the medication advice stored on one appointment, which init loads by id through
 * RealmHelper once the view exists. Save writes the editor text, the sync flag and a UTC modified
 * date in one Realm transaction, broadcasts "UpdateMedicineAdvice" locally and pops the back
 * stack; cancel pops without writing. Template text arrives through a local broadcast receiver
 * that is registered only between onResume and onPause. The template button opens the templates
 * screen for subscribed users and an upgrade prompt for everyone else.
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

public class DialogMedicationAdvice extends Fragment {
    Bundle arguments;
    RealmHelper realmHelper;
    VeltadorSharedPreference preferences = null;
    MyTypeFace typeFace;
    EditText adviceEditor;
    AppointmentsRealm appointment;
    /**
     * Set both on the field and in the arguments by newInstance; onCreate reads it back from the
     * arguments so it survives recreation.
     */
    String appointmentId;

    private void init(View v) {
        realmHelper = new RealmHelper();
        typeFace = new MyTypeFace(this.getActivity());
        preferences = new VeltadorSharedPreference();

        // The prefill below dereferences this result, so appointmentId has to resolve to a stored
        // appointment.
        appointment = realmHelper.getAppointment(appointmentId);

        ScrollView mainscroll = (ScrollView) v.findViewById(R.id.mainscroll);
        TextView txt_title = (TextView) v.findViewById(R.id.txt_title_clinicalnotes);
        adviceEditor = (EditText) v.findViewById(R.id.edt_clinical_notes);
        ImageView img_Template = (ImageView) v.findViewById(R.id.img_Template);
        ImageView imgDeleteNote = (ImageView) v.findViewById(R.id.img_delete_note);
        Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
        Button btnSave = (Button) v.findViewById(R.id.btn_save);
        LinearLayout llStatusOption = (LinearLayout) v.findViewById(R.id.llStatusOption);

        // Alpha runs from 0 to 255, so 150 leaves the scroll background partly transparent.
        mainscroll.getBackground().setAlpha(150);
        // This editor reuses the clinical-notes layout, so the status colour row in that layout is
        // hidden.
        llStatusOption.setVisibility(View.GONE);
        adviceEditor.setHorizontallyScrolling(false);
        adviceEditor.setMaxLines(Integer.MAX_VALUE);

        txt_title.setTypeface(typeFace.getFont_bold());
        adviceEditor.setTypeface(typeFace.getFont_Regular());

        txt_title.setText("Advice");
        adviceEditor.setText(appointment.getMedi_advice());

        img_Template.setOnClickListener(v13 -> {
            // Same rule as the note editor: a subscribed user flag of 1 or a subscribed clinic
            // opens templates; otherwise the upgrade popup is shown.
            if (preferences.getIsSubscribedUser() == 1 || Utility.isSubcribedClinic(getActivity(), realmHelper, preferences.getClinicId())) {
                MainActivity.currentFragment = MainActivity.FRAGMENT_TEMPLATES;
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstant.FRAGMENT_TEMPLATES)
                        .addToBackStack(DialogClinicNote.class.getName()).commit();
            } else {
                View.OnClickListener onClickListener = v12 -> {
                    AlertPopUP.dismissDialog();
                    if (v12.getTag().equals("positive")) {
                        ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_MEDICAL_ID, 1, false);
                    }
                };

                AlertPopUP.showAlertCustom(getContext(), getResources().getString(R.string.app_name),
                        getResources().getString(R.string.strupgratetoAccessUseTemplate), "UPGRADE",
                        getResources().getString(R.string.ALT_CANCEL), true, onClickListener);
            }
        });

        btnCancel.setOnClickListener(v12 -> getActivity().getSupportFragmentManager().popBackStack());

        imgDeleteNote.setOnClickListener(v1 -> adviceEditor.setText(""));

        // There is no emptiness check, so clearing the editor and saving stores an empty advice
        // string.
        btnSave.setOnClickListener(v12 -> {
            realmHelper.realm.beginTransaction();
            appointment.setMedi_advice(adviceEditor.getText().toString());
            appointment.setSync(true);
            appointment.setModified_date(DateFunctions.getUTCdatetimeAsDate());
            realmHelper.realm.commitTransaction();

            // Sent after the commit, so receivers that read the appointment see the saved advice.
            Intent intent = new Intent("UpdateMedicineAdvice");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

            getActivity().getSupportFragmentManager().popBackStack();
        });
    }

    /**
     * Android recreates fragments through a public no-argument constructor, which is why the
     * appointment id is also kept in the arguments bundle.
     */
    public DialogMedicationAdvice() {
    }

    public static DialogMedicationAdvice newInstance(String appointmentId) {
        DialogMedicationAdvice fragment = new DialogMedicationAdvice();
        Bundle args = new Bundle();
        fragment.appointmentId = appointmentId;
        args.putString("appointmentId", appointmentId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * True only when the current clinic's subscription_type equals "2", ignoring case; any
     * exception, such as a missing clinic or a null type, yields false.
     */
    public Boolean IsSubCribedClinic2() {
        try {
            if (realmHelper.getClinicsById(preferences.getClinicId()).getSubscription_type().equalsIgnoreCase("2"))
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        // The current field value is the fallback when the key is absent, so an instance built by
        // newInstance keeps its id either way.
        if (arguments != null) appointmentId = arguments.getString("appointmentId", appointmentId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_clinical_notes, container, false);
        return view;
    }

    @Override public void onDestroy() {
        // The null check and reset prevent a second close, and skip it when init never created the
        // helper.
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
        // Template text is applied only while this fragment is resumed, because the receiver is
        // removed again in onPause.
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

    /**
     * Appends the template's "UseThisText" extra on a new line, or sets it when the editor is empty,
     * converting its HTML to text first.
     */
    private BroadcastReceiver OnTemplateTextUpdated = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            if (!adviceEditor.getText().toString().equals("")) {
                // For example, "Take daily" plus the extra "<b>1 tab</b>" gives "Take daily\n1
                // tab"; concatenation drops the HTML styling.
                String str = adviceEditor.getText().toString() + "\n" + Html.fromHtml(intent.getStringExtra("UseThisText"));
                adviceEditor.setText(str);
            } else {
                adviceEditor.setText(Html.fromHtml(intent.getStringExtra("UseThisText")).toString());
            }
        }
    };
}
