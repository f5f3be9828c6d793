/*
 * Shows and edits the medication list of the appointment whose id is in
 * FragmentVisit.AppointmnetId, along with that appointment's medication advice and duration range.
 * onCreateView inflates the layout. onActivityCreated then runs init, wires the click handlers and
 * calls fillData, which rebuilds the list from Realm and refreshes the autocomplete names. Adds
 * and edits go through a hand-built Dialog and deletes through a confirm dialog. Template imports
 * arrive as a local broadcast whose HTML is split into one medication row per line. Advice and
 * duration are edited in other fragments that broadcast back.
 */
package us.veltador.drpadapp.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import us.veltador.drpadapp.VeltaDor;
import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.adapter.AdapterCustomeTime;
import us.veltador.drpadapp.adapter.AdapterMedication;
import us.veltador.drpadapp.dialogs.DialogMedicationAdvice;
import us.veltador.drpadapp.dialogs.DialogMedicationDuration;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.realm.model.MedicationRealm;
import us.veltador.drpadapp.utils.AlertPopUP;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.InputValidator;
import us.veltador.drpadapp.utils.Utility;

public class FragmentMedications extends Fragment {
    /**
     * Listens for "UpdateTemplateMedicationText". It is registered only from the import click and
     * unregisters itself after its first delivery, so one import creates its rows once.
     */
    private BroadcastReceiver OnTemplateTextUpdated = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The text comes from the "UseThisText" extra and must be present, because the replace
            // chain below is called on it directly.
            String mText = intent.getStringExtra("UseThisText");

            // Line breaks, paragraph ends and every <br> form become the "##~" separator, while
            // &nbsp; and the opening <p dir="ltr"> are dropped. For example, "<p
            // dir=\"ltr\"><b>A<br>B</b></p>" becomes "<b>A##~B</b>##~". The split then gives
            // "<b>A" and "B</b>", because split drops trailing empty strings.
            mText = mText.replace("\n", "##~")
                    .replace("&nbsp;", "")
                    .replace("<p dir=\"ltr\">", "")
                    .replace("</p>", "##~")
                    .replace("<br />", "##~")
                    .replace("<br/>", "##~")
                    .replace("<br>", "##~");

            String[] mTexts = mText.split("##~");
            // Holds the previous non-blank raw line, so that a bold, underline or italic tag
            // opened there and never closed is reopened at the start of the current line.
            String mBackupline = "";

            // Counts every split part, blank or not, so the i == mTexts.length test matches on the
            // last part and the list refreshes once, after all rows are saved.
            int i = 0;
            for (String mLine : mTexts) {

                // Whitespace-only parts create no row. The trim().length() test alone would also
                // reject the empty string.
                if (mLine != null && !mLine.equals("") && mLine.trim().length() > 0) {
                    String mNewLine = mLine;

                    // Carry-over from the line before: if the previous raw line was "<b>A"
                    // (opened, not closed), the current "B</b>" becomes "<b>B</b>". Each of the
                    // three tags is checked on its own, so several can be reopened on one line.
                    if (!mBackupline.equals("")) {

                        if (mBackupline.contains("<b>")) {
                            if (!mBackupline.contains("</b>")) {
                                mNewLine = "<b>" + mNewLine;
                            }
                        }
                        if (mBackupline.contains("<u>")) {
                            if (!mBackupline.contains("</u>")) {
                                mNewLine = "<u>" + mNewLine;
                            }
                        }
                        if (mBackupline.contains("<i>")) {
                            if (!mBackupline.contains("</i>")) {
                                mNewLine = "<i>" + mNewLine;
                            }
                        }
                    }

                    // After carry-over, each line is balanced by itself: an opening tag with no
                    // close gets "</b>" appended, and a close with no opening gets "<b>"
                    // prepended. For example, "<b>A" becomes "<b>A</b>". The same pattern follows
                    // for underline and italic.
                    if (mNewLine.contains("<b")) {
                        if (!mNewLine.contains("</b>")) {
                            mNewLine = mNewLine + "</b>";

                        }
                    } else if (mNewLine.contains("</b>")) {
                        if (!mNewLine.contains("<b")) {
                            mNewLine = "<b>" + mNewLine;

                        }
                    }
                    if (mNewLine.contains("<u")) {
                        if (!mNewLine.contains("</u>")) {
                            mNewLine = mNewLine + "</u>";

                        }
                    } else if (mNewLine.contains("</u>")) {
                        if (!mNewLine.contains("<u")) {
                            mNewLine = "<u>" + mNewLine;

                        }
                    }
                    if (mNewLine.contains("<i")) {
                        if (!mNewLine.contains("</i>")) {
                            mNewLine = mNewLine + "</i>";

                        }
                    } else if (mNewLine.contains("</i>")) {
                        if (!mNewLine.contains("<i")) {
                            mNewLine = "<i>" + mNewLine;

                        }
                    }
                    // Stores the raw part, not the balanced mNewLine, so the next line's
                    // carry-over sees only what the template text itself opened. mTexts[i] is this
                    // part because i has not yet been incremented.
                    mBackupline = mTexts[i];

                    // Each non-blank line becomes a new row for the current appointment with zero
                    // morning, afternoon and night doses, empty advice and empty other-time,
                    // marked with sync true and not deleted.
                    MedicationRealm medicationRealm = new MedicationRealm();
                    medicationRealm.setMedication_id(Utility.getRandonPatientId());
                    medicationRealm.setClinic_id(preferences.getClinicId());
                    medicationRealm.setMorning(0.0F);
                    medicationRealm.setAfternoon(0.0F);
                    medicationRealm.setNight(0.0F);
                    medicationRealm.setAdvice("");
                    medicationRealm.setOtherTime("");
                    medicationRealm.setAppointment_id(FragmentVisit.AppointmnetId);
                    medicationRealm.setMedication(mNewLine.trim());
                    medicationRealm.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                    medicationRealm.setSync(true);
                    // Template rows take AppConstant.isTestData, whereas both dialog save paths
                    // set is_testdata to 0.
                    medicationRealm.setIs_testdata(AppConstant.isTestData);
                    medicationRealm.setIs_delete(0);
                    realmHelper.saveMedication(medicationRealm);
                }
                i++;
                // If the text holds only separators, split returns an empty array, so the loop
                // never runs: no rows are added and fillData is not called.
                if (i == mTexts.length) {
                    fillData();
                }
            }

            // Clearing the flag lets the next import click register the receiver again.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(OnTemplateTextUpdated);
            isOnTemplateTextUpdatedReg = false;
        }
    };
    /**
     * Registration flags for this fragment's receivers. They are set where a receiver is
     * registered and cleared in unRegisterReciver or, for the template receiver, after its one
     * delivery.
     */
    public boolean isOnTemplateTextUpdatedReg;
    public boolean isOnAdviceUpdateReg;
    public boolean isOnDurationUpdateReg;
    public boolean isOnMedicineUpdateReg;
    public EditText SpanebleEdittext = null;

    RecyclerView medicationList;
    TextView addMedicineText, importMedicationText, durationTitle, daysText, dateText, adviceTitle, adviceText, medicineTitle;
    MyTypeFace typeFace;
    LinearLayout adviceLayout, durationLayout;
    RealmHelper realmHelper;
    AdapterMedication medicationAdapter;
    AdapterCustomeTime customTimeAdapter;
    VeltadorSharedPreference preferences;
    AppointmentsRealm appointment;
    /**
     * Label-to-value custom times for the medication open in DialogMedication. It is static,
     * replaced by a new map each time the dialog opens, and passed to every AdapterCustomeTime
     * built there. Saves write it to otherTime through Utility.MaptoJSONstring.
     */
    public static HashMap<String, String> customemap = new HashMap<String, String>();
    /**
     * Distinct medication names across all stored medications, used as the dialog's autocomplete
     * suggestions. getMedicine rebuilds it.
     */
    String[] medicineNames;

    public static FragmentMedications getInstance() {
        return new FragmentMedications();
    }

    /**
     * Binds the views, applies fonts and fills the advice and duration header from the current
     * appointment. The appointment lookup must return a record, since it is dereferenced at once.
     * A helper is created only when none exists; onDestroy nulls it so that a later init builds a
     * new one.
     */
    private void init(View view) {
        if (realmHelper == null)
            realmHelper = new RealmHelper();
        typeFace = new MyTypeFace(getActivity());
        preferences = new VeltadorSharedPreference();
        adviceLayout = (LinearLayout) view.findViewById(R.id.llAdvice);
        durationLayout = (LinearLayout) view.findViewById(R.id.llDuration);
        addMedicineText = (TextView) view.findViewById(R.id.txtAddMedicine);
        importMedicationText = (TextView) view.findViewById(R.id.txtImportMedication);
        durationTitle = (TextView) view.findViewById(R.id.txtDurationTitle);
        daysText = (TextView) view.findViewById(R.id.txtDays);
        dateText = (TextView) view.findViewById(R.id.txtDate);
        adviceTitle = (TextView) view.findViewById(R.id.txtAdviceTitle);
        adviceText = (TextView) view.findViewById(R.id.txtAdviceText);
        medicineTitle = (TextView) view.findViewById(R.id.txtMedicineTitle);
        medicationList = (RecyclerView) view.findViewById(R.id.medication_list);

        adviceTitle.setTypeface(typeFace.getFont_bold());
        medicineTitle.setTypeface(typeFace.getFont_bold());
        durationTitle.setTypeface(typeFace.getFont_bold());
        daysText.setTypeface(typeFace.getFont_Regular());
        dateText.setTypeface(typeFace.getFont_Regular());
        adviceText.setTypeface(typeFace.getFont_Regular());
        addMedicineText.setTypeface(typeFace.getFont_Regular());
        importMedicationText.setTypeface(typeFace.getFont_Regular());

        appointment = realmHelper.getAppointment(FragmentVisit.AppointmnetId);
        adviceText.setText(appointment.getMedi_advice());

        // Days are stored as a string. Null or empty shows "0 Days", "7" shows "7 Days", and text
        // that is not an integer makes parseInt throw NumberFormatException.
        int days = 0;
        if (appointment.getMedi_duration_days() != null &&
                appointment.getMedi_duration_days().length() > 0) {
            days = Integer.parseInt(appointment.getMedi_duration_days());
        }
        daysText.setText(days + " Days");

        // With no stored range, today is shown as both start and end in "MMM dd yyyy" form, using
        // month names of the default locale.
        if (appointment.getMedi_duration_date() != null &&
                appointment.getMedi_duration_date().length() > 0) {
            dateText.setText(appointment.getMedi_duration_date());
        } else {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy", Locale.getDefault());
            dateText.setText(sdf.format(cal.getTime()) + " - " + sdf.format(cal.getTime()));
        }
        // Fills medicineNames before any dialog can open. fillData, called later from
        // onActivityCreated, loads it again.
        getMedicine();
    }

    /**
     * Must run after init, because every listener is attached to a view that init binds.
     */
    private void setOnclilickListener() {
        addMedicineText.setOnClickListener(v -> {
            DialogMedication(null);
        });

        importMedicationText.setOnClickListener(v -> {
            // Import is allowed when the stored subscribed-user value is 1 or
            // Utility.isSubcribedClinic returns true for the current clinic.
            if ((preferences.getIsSubscribedUser() == 1) || Utility.isSubcribedClinic(getActivity(), realmHelper, preferences.getClinicId())) {
                LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(getActivity());
                // The receiver is registered here rather than in onResume, so template text is
                // handled only after an import is started. The flag stops repeated clicks from
                // registering it twice.
                if (!isOnTemplateTextUpdatedReg) {
                    mgr.registerReceiver(OnTemplateTextUpdated, new IntentFilter("UpdateTemplateMedicationText"));
                    isOnTemplateTextUpdatedReg = true;
                }
                // add leaves this fragment in place under the templates screen, and addToBackStack
                // lets Back remove the templates screen and return here.
                MainActivity.currentFragment = MainActivity.FRAGMENT_TEMPLATES;
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstant.FRAGMENT_TEMPLATES)
                        .addToBackStack(FragmentMedications.class.getName())
                        .commit();
            } else {
                // Templates need a subscription: offer an upgrade instead.
                View.OnClickListener onClickListener = v1 -> {
                    AlertPopUP.dismissDialog();
                    // Both buttons dismiss the popup first. Only the button tagged "positive" then
                    // loads FRAGMENT_MEDICAL_ID through MainActivity.
                    if (v1.getTag().equals("positive")) {
                        MainActivity mainActivity = ((MainActivity) getActivity());
                        mainActivity.loadFragmentInContainer(MainActivity.FRAGMENT_MEDICAL_ID, 1, false);
                    }
                };
                AlertPopUP.showAlertCustom(getContext(),
                        getResources().getString(R.string.app_name),
                        getResources().getString(R.string.strupgratetoAccessUseTemplate), "UPGRADE",
                        getResources().getString(R.string.ALT_CANCEL), true, onClickListener);
            }

        });

        // Advice and duration are edited in separate fragments. Their changes come back through
        // the OnAdviceUpdate and OnDurationUpdate receivers registered in onResume.
        adviceText.setOnClickListener(v -> {
            openMedicationAdviceDialog();
        });
        durationLayout.setOnClickListener(v -> {
            openMedicationDurationDialog();
        });

    }

    /**
     * A null medication opens the dialog in add mode, building a new row on save. A non-null one
     * opens edit mode, changing that Realm object in place inside a transaction. Custom times are
     * edited in the static customemap, and the list is refreshed through fillData after a save.
     */
    public void DialogMedication(MedicationRealm medication) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_medications);
        TextView title = (TextView) dialog.findViewById(R.id.txt_title);
        TextView txtTilteMedication = (TextView) dialog.findViewById(R.id.txt_title_medication);
        TextView txtTilteMorning = (TextView) dialog.findViewById(R.id.txt_title_morning);
        TextView txtTilteAfterNoon = (TextView) dialog.findViewById(R.id.txt_title_afternoon);
        TextView txtTilteNight = (TextView) dialog.findViewById(R.id.txt_title_night);
        TextView txtTilteAdvice = (TextView) dialog.findViewById(R.id.txt_title_advice);

        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) dialog.findViewById(R.id.autoCompleteTextView);
        EditText edtMorning = (EditText) dialog.findViewById(R.id.edt_morning);
        EditText edtAfterNoon = (EditText) dialog.findViewById(R.id.edt_after_noon);
        EditText edtNight = (EditText) dialog.findViewById(R.id.edt_night);
        EditText edtAdvice = (EditText) dialog.findViewById(R.id.edt_advice);

        TextView txtCustomeTime = (TextView) dialog.findViewById(R.id.txt_addcustomeTime);
        final LinearLayout customelayout = (LinearLayout) dialog.findViewById(R.id.lv_custome_Time);
        final RecyclerView customeTime_list = (RecyclerView) dialog.findViewById(R.id.customeTime);
        ImageView imgdone = (ImageView) dialog.findViewById(R.id.img_save_customeTime);
        EditText edtLable = (EditText) dialog.findViewById(R.id.edt_lable);
        EditText edtValue = (EditText) dialog.findViewById(R.id.edt_value);
        ImageView delete = (ImageView) dialog.findViewById(R.id.img_delete_note);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btn_save = (Button) dialog.findViewById(R.id.btn_save);

        title.setTypeface(typeFace.getFont_bold());
        txtTilteMedication.setTypeface(typeFace.getFont_Regular());
        txtTilteMorning.setTypeface(typeFace.getFont_Regular());
        txtTilteAfterNoon.setTypeface(typeFace.getFont_Regular());
        txtTilteNight.setTypeface(typeFace.getFont_Regular());
        txtTilteAdvice.setTypeface(typeFace.getFont_Regular());

        txtCustomeTime.setTypeface(typeFace.getFont_bold());

        autoCompleteTextView.setTypeface(typeFace.getFont_Regular());
        edtMorning.setTypeface(typeFace.getFont_Regular());
        edtAfterNoon.setTypeface(typeFace.getFont_Regular());
        edtNight.setTypeface(typeFace.getFont_Regular());
        edtAdvice.setTypeface(typeFace.getFont_Regular());

        edtLable.setTypeface(typeFace.getFont_Regular());
        edtValue.setTypeface(typeFace.getFont_Regular());

        btn_cancel.setTypeface(typeFace.getFont_bold());
        btn_save.setTypeface(typeFace.getFont_bold());

        customeTime_list.setVisibility(View.GONE);
        // Suggestions come from medicineNames, so it must already be built, as init does. A
        // threshold of 1 shows matches after the first typed character.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, medicineNames);
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.setAdapter(adapter);
        customeTime_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        customeTime_list.setItemAnimator(new DefaultItemAnimator());

        // Edit mode fills the fields from the row. Float doses are concatenated into text, so a
        // dose of 1 appears as "1.0".
        if (medication != null) {

            autoCompleteTextView.setText(medication.getMedication());
            autoCompleteTextView.setSelection(autoCompleteTextView.getText().length());
            edtMorning.setText("" + medication.getMorning());
            edtAfterNoon.setText("" + medication.getAfternoon());
            edtNight.setText("" + medication.getNight());
            edtAdvice.setText("" + medication.getAdvice());
            // A fresh map on each opening keeps custom times from one medication out of another. A
            // null or "{}" otherTime leaves the map empty and the list hidden.
            customemap = new HashMap<String, String>();
            if (medication.getOtherTime() != null && !medication.getOtherTime().equals("{}")) {
                customeTime_list.setVisibility(View.VISIBLE);

                customemap.putAll(Utility.JSONstringtoMap(medication.getOtherTime()));
            }
        } else {
            customemap = new HashMap<String, String>();
            customTimeAdapter = new AdapterCustomeTime(getActivity(), customemap, true, this);
            customeTime_list.setAdapter(customTimeAdapter);
        }

        // The adapter is built after the map is filled, in both modes, and receives this fragment.
        customTimeAdapter = new AdapterCustomeTime(getActivity(), customemap, true, this);
        customeTime_list.setAdapter(customTimeAdapter);
        // Shows the label/value input row with both fields cleared.
        txtCustomeTime.setOnClickListener(v -> {
            customelayout.setVisibility(View.VISIBLE);
            edtLable.setText("");
            edtValue.setText("");

        });
        // Hides and clears the input row without storing anything. Pairs are stored only through
        // the keyboard's done action on the label or value field.
        imgdone.setOnClickListener(v -> {
            customelayout.setVisibility(View.GONE);
            edtLable.setText("");
            edtValue.setText("");

        });
        btn_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Acts only in edit mode. It opens the confirm dialog and closes this dialog at once,
        // whatever answer is given there.
        delete.setOnClickListener(v -> {
            if (medication != null) {
                deleteMedication(medication);
                dialog.dismiss();
            }
        });

        btn_save.setOnClickListener(v -> {

            // Edit path. A blank name or dose keeps the old value, a blank advice clears it, and
            // every change is applied inside one explicit Realm transaction.
            if (medication != null) {
                realmHelper.realm.beginTransaction();
                if (autoCompleteTextView.getText().toString() != null &&
                        !autoCompleteTextView.getText().toString().equals("")) {
                    medication.setMedication(autoCompleteTextView.getText().toString() + "");
                }

                // A dose that does not parse, such as "1/2", cancels the transaction. That rolls
                // back any setters already applied, including the name, and returns with the
                // dialog still open and no refresh.
                try {
                    if (edtMorning.getText().toString() != null &&
                            !edtMorning.getText().toString().equals("")) {
                        medication.setMorning(Float.parseFloat(edtMorning.getText().toString()));
                    }

                    if (edtAfterNoon.getText().toString() != null &&
                            !edtAfterNoon.getText().toString().equals("")) {
                        medication.setAfternoon(Float.parseFloat(edtAfterNoon.getText().toString()));
                    }

                    if (edtNight.getText().toString() != null &&
                            !edtNight.getText().toString().equals("")) {
                        medication.setNight(Float.parseFloat(edtNight.getText().toString()));
                    }
                } catch (NumberFormatException e) {
                    realmHelper.realm.cancelTransaction();
                    return;
                }

                if (edtAdvice.getText().toString() != null &&
                        !edtAdvice.getText().toString().equals("")) {
                    medication.setAdvice(edtAdvice.getText().toString());
                } else {
                    medication.setAdvice("");
                }
                medication.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                medication.setSync(true);
                medication.setIs_delete(0);
                // Edits always reset is_testdata to 0 and is_delete to 0, and set sync so the row
                // is sent again.
                medication.setIs_testdata(0);
                medication.setOtherTime(Utility.MaptoJSONstring(customemap));
                realmHelper.realm.commitTransaction();
                dialog.dismiss();
            } else {
                // Add path. It builds an unmanaged row that is written only through saveMedication
                // below.
                InputValidator validator = new InputValidator(getActivity());

                MedicationRealm medicationRealm = new MedicationRealm();
                medicationRealm.setMedication_id(Utility.getRandonPatientId());
                medicationRealm.setClinic_id(preferences.getClinicId());
                medicationRealm.setAppointment_id(FragmentVisit.AppointmnetId);
                medicationRealm.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                medicationRealm.setSync(true);
                medicationRealm.setIs_testdata(0);
                medicationRealm.setIs_delete(0);
                medicationRealm.setOtherTime(Utility.MaptoJSONstring(customemap));

                if (autoCompleteTextView.getText().toString() != null &&
                        !autoCompleteTextView.getText().toString().equals("")) {
                    medicationRealm.setMedication(autoCompleteTextView.getText().toString() + "");
                }

                // Blank doses become 0, so "", "2" and "" give 0, 2 and 0. A dose that does not
                // parse returns without saving, closing or refreshing.
                try {
                    medicationRealm.setMorning((edtMorning.getText().toString() != null &&
                            !edtMorning.getText().toString().equals("")) ?
                            Float.parseFloat(edtMorning.getText().toString()) : 0f);

                    medicationRealm.setAfternoon((edtAfterNoon.getText().toString() != null &&
                            !edtAfterNoon.getText().toString().equals("")) ?
                            Float.parseFloat(edtAfterNoon.getText().toString()) : 0f);

                    medicationRealm.setNight((edtNight.getText().toString() != null &&
                            !edtNight.getText().toString().equals("")) ?
                            Float.parseFloat(edtNight.getText().toString()) : 0f);
                } catch (NumberFormatException e) {
                    return;
                }

                if (edtAdvice.getText().toString() != null &&
                        !edtAdvice.getText().toString().equals("")) {

                    medicationRealm.setAdvice(edtAdvice.getText().toString());
                } else {
                    medicationRealm.setAdvice("");
                }
                // The row is saved and the dialog closed only when validateStringPresence accepts
                // the name field. Otherwise the dialog stays open.
                if (validator.validateStringPresence(autoCompleteTextView)) {
                    realmHelper.saveMedication(medicationRealm);
                    dialog.dismiss();
                }
            }
            // Runs after either path unless a parse error returned early, including when
            // validation kept the dialog open.
            fillData();
        });

        // The keyboard's done action on the label stores the pair, overwriting any earlier value
        // under the same label. It then hides the input row and rebuilds the adapter over the map.
        // Returning false leaves the action unconsumed, so default handling still runs.
        edtLable.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (edtLable.getText().toString() != null &&
                        edtValue.getText().toString() != null) {
                    customemap.put(edtLable.getText().toString(), edtValue.getText().toString());
                }
                customelayout.setVisibility(View.GONE);
                customTimeAdapter = new AdapterCustomeTime(getActivity(), customemap, true, this);
                customeTime_list.setAdapter(customTimeAdapter);
            }
            return false;
        });

        // Same handling as the label field, so pressing done on either field stores the current
        // label and value pair.
        edtValue.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (edtLable.getText().toString() != null &&
                        edtValue.getText().toString() != null) {
                    customemap.put(edtLable.getText().toString(), edtValue.getText().toString());
                }
                customelayout.setVisibility(View.GONE);
                customTimeAdapter = new AdapterCustomeTime(getActivity(), customemap, true, this);
                customeTime_list.setAdapter(customTimeAdapter);
            }
            return false;
        });
        // On phones the dialog is 93% of the screen width: a 1080-pixel screen gives 1080 - 75.6 =
        // 1004.4, cast to 1004. Tablets wrap the content instead.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        if (VeltaDor.isTablet()) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.width = (int) (width - 0.07 * width);
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        Window window = dialog.getWindow();
        window.setAttributes(lp);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Returns true only when the current clinic's subscription_type equals "2", ignoring case. Any
     * exception during the lookup, such as a null clinic or null type, gives false.
     */
    public Boolean IsSubCribedClinic2() {
        try {
            if (realmHelper.getClinicsById(preferences.getClinicId()).getSubscription_type().equalsIgnoreCase("2")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Asks for confirmation before deleting. The row must be a managed Realm object for
     * deleteFromRealm to work, which holds for rows from the list and popup. On Yes, the list is
     * rebuilt afterwards.
     */
    public void deleteMedication(MedicationRealm medication) {
        AlertDialog.Builder alerDialog = new AlertDialog.Builder(getActivity());
        alerDialog.setTitle("Dr.Pad");
        alerDialog.setMessage("Delete medication?").setCancelable(false)
                .setPositiveButton("Yes", (dialog, id) -> {
                    dialog.dismiss();
                    realmHelper.realm.executeTransaction(realm -> medication.deleteFromRealm());
                    realmHelper.realm.beginTransaction();
                    realmHelper.realm.commitTransaction();

                    fillData();
                }).setNegativeButton("No", (dialog, id) ->
                dialog.cancel());
        AlertDialog alert = alerDialog.create();
        alert.show();
    }

    /**
     * Rebuilds the adapter from the current appointment's medications, two columns on tablets and
     * one otherwise. It then reloads medicineNames so that names just added appear in the
     * suggestions.
     */
    public void fillData() {
        medicationAdapter = new AdapterMedication(getActivity(), this,
                realmHelper.getMedicationList(FragmentVisit.AppointmnetId));
        RecyclerView.LayoutManager layoutManager;
        if (VeltaDor.isTablet()) {
            layoutManager = new GridLayoutManager(getActivity(), 2);
        } else {
            layoutManager = new LinearLayoutManager(getActivity());
        }
        medicationList.setLayoutManager(layoutManager);
        medicationList.setItemAnimator(new DefaultItemAnimator());
        medicationList.setAdapter(medicationAdapter);
        getMedicine();
    }

    /**
     * Collects names in first-seen order without duplicates, using List.contains, so ["A","B","A"]
     * gives ["A","B"]. The result is then copied into a new array.
     */
    public void getMedicine() {
        List<String> medi = new ArrayList<String>();
        List<MedicationRealm> list = realmHelper.getAllMedications();

        for (int i = 0; i < list.size(); i++) {
            MedicationRealm medication = list.get(i);
            if (!medi.contains(medication.getMedication())) {
                medi.add(medication.getMedication());
            }
        }
        medicineNames = new String[medi.size()];
        int i = 0;
        for (String st : medi) {
            medicineNames[i] = st;
            i++;
        }
    }

    /**
     * Order matters. init binds views and loads data that the listeners and fillData use, and
     * getView is non-null here because onCreateView has already returned the layout.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init(getView());
        setOnclilickListener();
        fillData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_medication, container, false);
    }

    /**
     * Closes the Realm helper and nulls it, so nothing uses it after destruction and a later init
     * creates a new one.
     */
    @Override
    public void onDestroy() {
        if (realmHelper != null) {
            realmHelper.close();
            realmHelper = null;
        }
        super.onDestroy();
    }

    /**
     * Removes all three receivers while paused, including a pending template receiver.
     */
    @Override
    public void onPause() {
        super.onPause();
        unRegisterReciver();
    }

    /**
     * Re-registers only the advice and duration receivers. The template receiver returns only with
     * the next import click.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(getActivity());

        if (!isOnAdviceUpdateReg) {
            mgr.registerReceiver(OnAdviceUpdate, new IntentFilter("UpdateMedicineAdvice"));
            isOnAdviceUpdateReg = true;
        }
        if (!isOnDurationUpdateReg) {
            mgr.registerReceiver(OnDurationUpdate, new IntentFilter("UpdateMedicineDuration"));
            isOnDurationUpdateReg = true;
        }

    }

    /**
     * The broadcast carries no data here: the appointment is re-read from Realm and its advice
     * shown.
     */
    private BroadcastReceiver OnAdviceUpdate = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            appointment = realmHelper.getAppointment(FragmentVisit.AppointmnetId);
            adviceText.setText(appointment.getMedi_advice());

        }
    };
    /**
     * Re-reads the appointment and shows "N Days", or "0 Days" when days is null or empty. The
     * date branch is chosen by the days field, unlike init, which tests the date field. The
     * fallback shows the current UTC datetime string as both ends.
     */
    private BroadcastReceiver OnDurationUpdate = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            appointment = realmHelper.getAppointment(FragmentVisit.AppointmnetId);

            daysText.setText((appointment.getMedi_duration_days() != null &&
                    appointment.getMedi_duration_days().length() > 0) ?
                    appointment.getMedi_duration_days() + " Days" : "0 Days");

            if (appointment.getMedi_duration_days() != null &&
                    appointment.getMedi_duration_days().length() > 0) {
                dateText.setText(appointment.getMedi_duration_date());
            } else {
                String date = DateFunctions.getUTCdatetimeAsString();
                dateText.setText(date + " - " + date);
            }
        }
    };

    /**
     * Sets the current-fragment marker before adding the advice fragment on top. The back-stack
     * entry returns to this screen.
     */
    public void openMedicationAdviceDialog() {
        MainActivity.currentFragment = MainActivity.FRAGMENT_DIALOG_MEDICINE_ADVICE;
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, DialogMedicationAdvice.newInstance(FragmentVisit.AppointmnetId), AppConstant.FRAGMENT_DIALOG)
                .addToBackStack(FragmentMedications.class.getName())
                .commit();
    }

    /**
     * Same as the advice dialog, but it opens the duration fragment for the current appointment.
     */
    public void openMedicationDurationDialog() {
        MainActivity.currentFragment = MainActivity.FRAGMENT_DIALOG_MEDICINE_DURATION;
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, DialogMedicationDuration.newInstance(FragmentVisit.AppointmnetId), AppConstant.FRAGMENT_DIALOG)
                .addToBackStack(FragmentMedications.class.getName())
                .commit();
    }

    /**
     * Uses reflection to find the PopupMenu field named "mPopup" and call its
     * setForceShowIcon(true), so menu items show their icons. Any of the caught reflection
     * failures is printed, and the menu is then shown without forced icons.
     */
    public void openPopup(ImageView menu, final MedicationRealm medication) {
        PopupMenu popup = new PopupMenu(getActivity(), menu);
        try {
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        popup.getMenuInflater().inflate(R.menu.medicine_option_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            // Dispatches on the item's title text, so the titles in medicine_option_menu must be
            // exactly "Update" and "Delete". Any other item does nothing but is still reported as
            // handled.
            switch (item.getTitle().toString()) {

                case "Update":
                    DialogMedication(medication);
                    break;
                case "Delete":
                    if (medication != null) {
                        deleteMedication(medication);
                    }
                    break;

            }
            return true;
        });
        popup.show();
    }


    /**
     * LocalBroadcastManager ignores a receiver that is not registered, so all three are removed
     * without checking the flags first, and the flags are then reset.
     */
    public void unRegisterReciver() {
        LocalBroadcastManager mgr = LocalBroadcastManager.getInstance(getActivity());
        mgr.unregisterReceiver(OnTemplateTextUpdated);
        mgr.unregisterReceiver(OnAdviceUpdate);
        mgr.unregisterReceiver(OnDurationUpdate);

        isOnTemplateTextUpdatedReg = false;
        isOnAdviceUpdateReg = false;
        isOnDurationUpdateReg = false;
    }
}
