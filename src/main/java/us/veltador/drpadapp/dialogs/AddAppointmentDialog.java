/*
 * Shows a screen for booking an appointment: the user picks a patient, then a date and time, then
 * types a reason for the visit; pressing save writes a new AppointmentsRealm record through
 * RealmHelper and opens the visit screen. The patient comes either from the patientId passed to
 * newInstance or from the search box's autocomplete list, which is built from the clinic's
 * patients. The single calendar field is shared state: the date picker, the time pickers and the
 * picker start values all read and write it. The chosen date reaches the save step as
 * longDateText's label text and the chosen time as selectedtime. Three style buttons toggle bold,
 * italic and underline on the selected part of the reason, and a template screen can fill the
 * reason by sending a local broadcast, which is received only between onResume and onPause.
 */
package us.veltador.drpadapp.dialogs;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.adapter.CustomerAdapter;
import us.veltador.drpadapp.fragment.FragmentAppoPatiList;
import us.veltador.drpadapp.fragment.FragmentPersonalInfo;
import us.veltador.drpadapp.fragment.FragmentVisit;
import us.veltador.drpadapp.fragment.TemplatesFragment;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.model.Autocomplatepatiens;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.realm.model.PatientsRealm;
import us.veltador.drpadapp.utils.AlertPopUP;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.Utility;

public class AddAppointmentDialog extends Fragment {
    private static final String TAG = "AddAppointmentDialog";
    /**
     * The last hour and minute on the 24-hour clock, either read from calendar to start the time
     * picker or taken from the picker's answer.
     */
    private int pHour;
    private int pMinute;
    /**
     * Chooses what back and close do: when true they load the appointment/patient list fragment,
     * and otherwise they pop the fragment back stack.
     */
    boolean launchedFromMenu;
    /**
     * Starts at the moment the fragment is created; the date listener and both time listeners
     * change it in place, and each picker opens with its current fields.
     */
    Calendar calendar = Calendar.getInstance();
    TextView titleText, visitDateText, longDateText, timeText, shortDateText, patientTitleText, nameText, dobTitleText,
            dobText, fatherTitleText, fatherNameText, motherTitleText, motherNameText, reasonTitleText;
    EditText reasonEdit;
    ImageView boldImage,italicImage,underlineImage,removeStyleImage,templateImage,backImage,closeImage,saveImage;
    AutoCompleteTextView searchEdit;
    LinearLayout dateTimeLayout, selectedPatientsLayout;
    VeltadorSharedPreference preferences;
    MyTypeFace myTypeFace;
    /**
     * The time saved with the appointment, in "hh:mm aa" form; it is set by setcurrentdatetime and
     * then by updateDisplayTimeLater.
     */
    private String selectedtime = "";
    Boolean flag = false;
    /**
     * An empty string means no patient is preselected; it must not be null, because
     * initializeDialog calls equalsIgnoreCase on it.
     */
    String patientId = "";
    CustomerAdapter adp;
    RealmHelper realmHelper;
    TimePickerDialog timePickerDialog;
    /**
     * The selected patient; save shows an alert and stops while this is null.
     */
    PatientsRealm patient;
    /**
     * Stays empty until a style button is pressed, and then holds that button's HTML; at save time
     * only whether it is empty is checked.
     */
    String reasonText = "";

    /**
     * Sets the fields directly on the new instance, so initializeDialog can read them when the
     * view is created.
     */
    public static AddAppointmentDialog newInstance(String patientId, boolean launchedFromMenu) {
        AddAppointmentDialog f = new AddAppointmentDialog();
        f.patientId = patientId;
        f.launchedFromMenu = launchedFromMenu;
        return f;
    }
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager attaches the returned view to
        // the container itself.
        return inflater.inflate(R.layout.fragment_add_appointment, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeDialog(view);
    }

    /**
     * Runs once per view: it finds the views and sets their fonts, loads the suggestion list,
     * fills in any preselected patient, and only then attaches the listeners and sets the default
     * date and time.
     */
    private void initializeDialog(View rootview) {

        realmHelper = new RealmHelper();

        myTypeFace = new MyTypeFace(getActivity());
        preferences = new VeltadorSharedPreference();
        titleText = (TextView) rootview.findViewById(R.id.txt_title);
        visitDateText = (TextView) rootview.findViewById(R.id.txt_visit_date);
        longDateText = (TextView) rootview.findViewById(R.id.txt_date_long);
        timeText = (TextView) rootview.findViewById(R.id.txt_time);
        shortDateText = (TextView) rootview.findViewById(R.id.txt_date);
        patientTitleText = (TextView) rootview.findViewById(R.id.txt_title_patient);
        nameText = (TextView) rootview.findViewById(R.id.txt_name);
        dobTitleText = (TextView) rootview.findViewById(R.id.txt_title_dob);
        dobText = (TextView) rootview.findViewById(R.id.txt_dob);
        fatherTitleText = (TextView) rootview.findViewById(R.id.txt_title_father_name);
        fatherNameText = (TextView) rootview.findViewById(R.id.txt_father_name);
        motherTitleText = (TextView) rootview.findViewById(R.id.txt_title_mother_name);
        motherNameText = (TextView) rootview.findViewById(R.id.txt_mother_name);
        reasonTitleText = (TextView) rootview.findViewById(R.id.txt_title_reasonforvisit);
        boldImage = (ImageView) rootview.findViewById(R.id.imgBold);
        italicImage = (ImageView) rootview.findViewById(R.id.imgItalic);
        underlineImage = (ImageView) rootview.findViewById(R.id.imgUnderline);
        removeStyleImage = (ImageView) rootview.findViewById(R.id.imgTx);
        templateImage = (ImageView) rootview.findViewById(R.id.icnTemplate);
        saveImage = (ImageView) rootview.findViewById(R.id.img_save);
        closeImage = (ImageView) rootview.findViewById(R.id.img_close);
        backImage = (ImageView) rootview.findViewById(R.id.img_back);
        dateTimeLayout = (LinearLayout) rootview.findViewById(R.id.lv_datetime);
        selectedPatientsLayout = (LinearLayout) rootview.findViewById(R.id.lv_selected_patients);
        reasonEdit = (EditText) rootview.findViewById(R.id.edt_reason_for_visit);
        searchEdit = (AutoCompleteTextView) rootview.findViewById(R.id.edt_search);

        titleText.setTypeface(myTypeFace.getFont_Regular());
        visitDateText.setTypeface(myTypeFace.getFont_bold());
        longDateText.setTypeface(myTypeFace.getFont_Regular());
        timeText.setTypeface(myTypeFace.getFont_Regular());
        shortDateText.setTypeface(myTypeFace.getFont_Regular());
        patientTitleText.setTypeface(myTypeFace.getFont_bold());
        nameText.setTypeface(myTypeFace.getFont_bold());
        dobTitleText.setTypeface(myTypeFace.getFont_Regular());
        dobText.setTypeface(myTypeFace.getFont_Regular());
        fatherTitleText.setTypeface(myTypeFace.getFont_Regular());
        fatherNameText.setTypeface(myTypeFace.getFont_Regular());
        motherTitleText.setTypeface(myTypeFace.getFont_Regular());
        motherNameText.setTypeface(myTypeFace.getFont_Regular());
        reasonTitleText.setTypeface(myTypeFace.getFont_bold());
        reasonEdit.setTypeface(myTypeFace.getFont_Regular());
        searchEdit.setTypeface(myTypeFace.getFont_Regular());

        // Each suggestion pairs a patient id with a "First Last" display name; the adapter's
        // getItemPatientId later maps a clicked position back to that id.
        ArrayList<Autocomplatepatiens> patientSuggestions = new ArrayList<>();
        List<PatientsRealm> realmListPatients = realmHelper.getAllPatients(preferences.getClinicId());
        for (PatientsRealm patient : realmListPatients) {
            patientSuggestions.add(new Autocomplatepatiens(patient.getPatient_id(), patient.getFirst_name() + " " + patient.getLast_name()));
        }

        adp = new CustomerAdapter(getActivity(), patientSuggestions);
        // With a threshold of 1, suggestions appear after the first typed character.
        searchEdit.setThreshold(1);
        searchEdit.setAdapter(adp);

        if (!patientId.equalsIgnoreCase("")) {
            patient = realmHelper.getPatient(patientId);
            // If no patient matches the id, patient stays null and the details panel is not shown,
            // so save asks for a patient.
            if (patient != null) {
                selectedPatientsLayout.setVisibility(View.VISIBLE);
                nameText.setText(patient.getFirst_name() + " " + patient.getLast_name());
                dobText.setText(patient.getBirthdate());
                fatherNameText.setText(patient.getFather_name());
                motherNameText.setText(patient.getMother_name());
                searchEdit.setText(patient.getFirst_name() + " " + patient.getLast_name());
            }
        }
        setOnclickListener();
        setcurrentdatetime();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    /**
     * Changes only the year, month and day, so the hour and minute already in calendar stay;
     * updateLabel then opens the time picker, which makes date and time one chained choice.
     */
    DatePickerDialog.OnDateSetListener date = (view, year, month, dayOfMonth) -> {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        updateLabel();
    };


    private void setOnclickListener() {

        // The date picker opens on calendar's date, which is the current day until the user picks
        // another.
        dateTimeLayout.setOnClickListener(view -> new DatePickerDialog(getActivity(), date, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show());

        backImage.setOnClickListener(v -> {
            if (launchedFromMenu) {
                ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_AAPO_PATI_LIST, 0, false);
            } else {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        // Unlike back and close, the title always pops the back stack, whatever launchedFromMenu
        // holds.
        titleText.setOnClickListener(v -> getActivity().getSupportFragmentManager().popBackStack());
        closeImage.setOnClickListener(v -> {
            if (launchedFromMenu) {
                ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_AAPO_PATI_LIST, 0, false);
            } else {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // Checks the patient first and the reason second; each failing check shows an alert and
        // returns before anything is built.
        saveImage.setOnClickListener(view -> {
            if (patient == null) {
                Utility.alert(getActivity(), getActivity().getResources().getString(R.string.app_name), getActivity().getResources().getString(R.string.strAlertselecpatient));
                return;
            }
            // A reason made only of whitespace counts as empty, because the text is trimmed before
            // its length is checked.
            if (reasonEdit.getText() == null || reasonEdit.getText().toString().trim().length() == 0) {
                Utility.alert(getActivity(), getActivity().getResources().getString(R.string.app_name), getActivity().getResources().getString(R.string.strappointment));
                return;
            }
            AppointmentsRealm appointmentRealm = new AppointmentsRealm();
            // A new random id from Utility.getRandonPatientId becomes the appointment id.
            appointmentRealm.setAppointment_id(Utility.getRandonPatientId());
            appointmentRealm.setClinic_id(preferences.getClinicId());
            appointmentRealm.setPatient_id(patient.getPatient_id());
            appointmentRealm.setPatientsRealm(patient);
            // The date is parsed back from the long date label with
            // DateFunctions.DATE_FORMAT_FULLMONTH, not taken from calendar, so it is the day the
            // user sees, including the two-hour default shift.
            appointmentRealm.setAppointment_date(DateFunctions.GetDateFromString(DateFunctions.DATE_FORMAT_FULLMONTH, longDateText.getText().toString()));
            appointmentRealm.setAppointment_time(selectedtime);
            // Once a style button has been pressed, the reason is saved as HTML instead of the
            // plain text. Plain text is saved only while no style button has been used.
            appointmentRealm.setAppointment_reason(reasonText.equalsIgnoreCase("") ? reasonEdit.getText().toString() : Html.toHtml(reasonEdit.getText()));
            appointmentRealm.setCreated_date(new Date());
            // The record is stored with sync set to true and status "0"; the test-data flag is
            // saved as a string built from AppConstant.isTestData.
            appointmentRealm.setSync(true);
            appointmentRealm.setIs_testdata("" + AppConstant.isTestData);
            appointmentRealm.setModified_date(DateFunctions.getUTCdatetimeAsDate());
            appointmentRealm.setAppointment_status("0");

            // The screen changes only when the insert succeeds; if it fails, the form stays as it
            // is and no message is shown.
            if (realmHelper.addAppointment(appointmentRealm)) {
                // These static fields hand the new appointment's patient, date, id and name to the
                // personal info and visit fragments before the visit fragment is loaded.
                FragmentPersonalInfo.patientId = appointmentRealm.getPatient_id();
                FragmentVisit.visitDate = appointmentRealm.getAppointment_date();
                FragmentVisit.AppointmnetId = appointmentRealm.getAppointment_id();
                FragmentVisit.PatientName = patient.getFirst_name() + " " + patient.getLast_name();
                Bundle bundle = new Bundle();
                bundle.putString(AppConstant.PatientId, appointmentRealm.getPatient_id());
                bundle.putString(AppConstant.AppointmentId, appointmentRealm.getAppointment_id());
                AppConstant.arrayVisitBackList.add(FragmentAppoPatiList.getInstance(0, true));
                // Saves a preference keyed by the appointment id with the value FRAGMENT_VISIT
                // plus the back list's size after the add; if the list held 2 entries before, the
                // value ends in 3.
                preferences.setPreString(appointmentRealm.getAppointment_id(), AppConstant.FRAGMENT_VISIT + AppConstant.arrayVisitBackList.size());
                ((MainActivity) getActivity()).loadFragmentInContainerWithBundel(MainActivity.FRAGMENT_VISIT, bundle, 0);
            }
        });
        // Looks up the clicked row's patient id through the adapter by position, then fills the
        // details panel the same way as a preselected patient.
        searchEdit.setOnItemClickListener((parent, itemView, position, rowId) -> {
            String id = adp.getItemPatientId(position);
            patient = realmHelper.getPatient(id);
            if (patient != null) {
                selectedPatientsLayout.setVisibility(View.VISIBLE);
                nameText.setText(patient.getFirst_name() + " " + patient.getLast_name());
                dobText.setText(patient.getBirthdate());
                fatherNameText.setText(patient.getFather_name());
                motherNameText.setText(patient.getMother_name());
                searchEdit.setText(patient.getFirst_name() + " " + patient.getLast_name());
            }
        });

        // Each style button replaces reasonText with the HTML returned by its helper, so after any
        // press the reason is saved as HTML.
        boldImage.setOnClickListener(v1 -> reasonText = boldTextStyle(reasonEdit));

        italicImage.setOnClickListener(v12 -> reasonText = italickTextStyle(reasonEdit));

        underlineImage.setOnClickListener(v13 -> reasonText = UnderlineTextStyle(reasonEdit));

        removeStyleImage.setOnClickListener(v14 -> reasonText = RemoveTextStyle(reasonEdit));

        templateImage.setOnClickListener(v15 -> {
            // Templates open if the stored subscription flag equals 1 or if
            // Utility.isSubcribedClinic approves the clinic; otherwise an upgrade prompt is shown.
            if (preferences.getIsSubscribedUser() == 1 || Utility.isSubcribedClinic(getActivity(), realmHelper, preferences.getClinicId())) {
                // To open Templates screen
                MainActivity.currentFragment = MainActivity.FRAGMENT_TEMPLATES;
                ((MainActivity) getActivity()).getSupportFragmentManager().beginTransaction().add(R.id.fl_container, TemplatesFragment.getInstance(1, false), AppConstant.FRAGMENT_TEMPLATES).addToBackStack(AddAppointmentDialog.class.getName()).commit();
            } else {

                // Closes the popup first; only the button tagged "positive" (UPGRADE) then loads
                // the medical ID fragment, and cancel just closes it.
                View.OnClickListener onClickListener = v -> {

                    AlertPopUP.dismissDialog();


                    if (v.getTag().equals("positive")) {
                        ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_MEDICAL_ID, 1, false);
                    }

                };


                // Passes true and the shared listener, so both popup buttons go through the tag
                // check above.
                AlertPopUP.showAlertCustom(getContext(), getResources().getString(R.string.app_name), getResources().getString(R.string.strupgratetoAccessUseTemplate), "UPGRADE", getResources().getString(R.string.ALT_CANCEL), true, onClickListener);
            }
        });
    }
    /**
     * Remove css style text.
     */
    private String RemoveTextStyle(EditText editText) {
        String html = "";

        // Android reports a selection made from right to left with start after end, so the two
        // values are swapped; start 8 and end 3 become 3 to 8.
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();

        if (start > end) {

            int iTemp = start;
            start = editText.getSelectionEnd();
            end = iTemp;
        }


        Spannable text = editText.getText();

        // getSpans returns every span that overlaps the range, and removeSpan drops the whole
        // span; a bold span over characters 0–20 with 3–8 selected loses bold on all 20
        // characters.
        for (Object prevSpan : text.getSpans(start, end, Object.class)) {
            if (prevSpan instanceof CharacterStyle) {
                text.removeSpan(prevSpan);
            }
        }

        /**
         * Convert to HTML string.
         */
        html = Html.toHtml(text);

        // Unlike the toggle helpers, this one changes the EditText's text in place and does not
        // rebuild it from the HTML.
        return html;
    }

    /**
     * Underline css on text.
     */
    private String UnderlineTextStyle(EditText editText) {
        String html = "";

        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();

        if (start > end) {

            int iTemp = start;
            start = editText.getSelectionEnd();
            end = iTemp;
        }


        Spannable text = editText.getText();
        boolean isUnderline = false;

        UnderlineSpan underlineSpan = null;
        // Only the first overlapping underline is taken; the loop breaks as soon as one is found.
        for (UnderlineSpan prevSpan : text.getSpans(start, end, UnderlineSpan.class)) {
            isUnderline = true;
            underlineSpan = prevSpan;
            break;
        }

        /**
         * To remove Underline effect.
         */
        if (isUnderline)
            text.removeSpan(underlineSpan);
        else
            /**
             * To set Underline effect.
             */
            text.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        /**
         * Convert to HTML string.
         */
        html = Html.toHtml(text);

        // Rebuilding the text from its own HTML makes the field show exactly what will be saved,
        // and setSelection comes after it because setText resets the cursor, so the user can apply
        // another style to the same range.
        editText.setText(Html.fromHtml(html));
        editText.setSelection(start, end);

        return html;
    }

    /**
     * Make Bold css on text.
     */
    private String boldTextStyle(EditText editText) {


        String html = "";

        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();

        if (start > end) {

            int iTemp = start;
            start = editText.getSelectionEnd();
            end = iTemp;
        }


        Spannable text = editText.getText();
        boolean isBold = false;

        StyleSpan styleSpan = null;
        // Only StyleSpans whose style is exactly Typeface.BOLD count, so an italic span over the
        // same range does not stop bold from being added.
        for (StyleSpan prevSpan : text.getSpans(start, end, StyleSpan.class)) {
            if (prevSpan.getStyle() == Typeface.BOLD) {
                isBold = true;
                styleSpan = prevSpan;
                break;
            }
        }

        /**
         * To remove Bold css effect.
         */
        if (isBold)
            text.removeSpan(styleSpan);
        else
            /**
             * To set Bold css effect.
             */
            text.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);

        html = Html.toHtml(text);

        editText.setText(Html.fromHtml(html));
        editText.setSelection(start, end);

        return html;
    }

    /**
     * Toggles italic on the selection the same way boldTextStyle toggles bold: it removes the
     * first overlapping italic StyleSpan or adds a new one, then rebuilds the text through HTML
     * and restores the selection.
     */
    private String italickTextStyle(EditText editText) {
        String html = "";

        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();

        if (start > end) {

            int iTemp = start;
            start = editText.getSelectionEnd();
            end = iTemp;
        }


        Spannable text = editText.getText();
        boolean isItalic = false;

        StyleSpan styleSpan = null;
        for (StyleSpan prevSpan : text.getSpans(start, end, StyleSpan.class)) {
            if (prevSpan.getStyle() == Typeface.ITALIC) {
                isItalic = true;
                styleSpan = prevSpan;
                break;
            }
        }

        /**
         * To remove Italic css effect.
         */
        if (isItalic)
            text.removeSpan(styleSpan);
        else
            /**
             * To set Italic css effect.
             */
            text.setSpan(new StyleSpan(Typeface.ITALIC), start, end, 0);

        html = Html.toHtml(text);

        editText.setText(Html.fromHtml(html));
        editText.setSelection(start, end);

        return html;
    }


    private void setcurrentdatetime() {
        // The long label shows the full month name, a two-digit day and a four-digit year, and
        // save parses this label back; the short label shows only the abbreviated month and the
        // day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
        SimpleDateFormat dateShortFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());

        Date dt = calendar.getTime();
        long time = dt.getTime();
        // The default appointment time is two hours from now: 2 × 60 × 60 × 1000 = 7,200,000 ms,
        // so 10:15 AM shows and saves as 12:15 PM. The date labels follow that same moment;
        // calendar keeps the current time, so a later date and time picker start from now.
        Date dt1 = new Date(time + (2 * (60 * 60 * 1000)));
        longDateText.setText(dateFormat.format(dt1));
        shortDateText.setText(dateShortFormat.format(dt1));

        // The time label shows the weekday name followed by 12-hour time, while selectedtime keeps
        // only the "hh:mm aa" part.
        SimpleDateFormat mFormat = new SimpleDateFormat("EEEE hh:mm aa", Locale.getDefault());
        SimpleDateFormat secondtimeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        String date1 = mFormat.format(dt1);
        selectedtime = secondtimeFormat.format(dt1);
        timeText.setText(date1);
    }

    /**
     * Runs after a date is picked: it updates both date labels, then opens a 12-hour time picker
     * set to calendar's hour and minute, which may differ from the two-hour-ahead time shown by
     * default.
     */
    private void updateLabel() {
        SimpleDateFormat mdformat = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
        SimpleDateFormat dateShortFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
        longDateText.setText(mdformat.format(calendar.getTime()));
        shortDateText.setText(dateShortFormat.format(calendar.getTime()));
        pHour = calendar.get(Calendar.HOUR_OF_DAY);
        pMinute = calendar.get(Calendar.MINUTE);

        // If this picker is dismissed without a choice, the date labels already show the new day
        // while selectedtime keeps its previous value.
        new TimePickerDialog(getActivity(),timeSetAfterDateListener, pHour, pMinute, false).show();
    }

    /**
     * Does the same as timeSetAfterDateListener: it writes the chosen hour and minute into
     * calendar and refreshes the time display.
     */
    TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            pHour = hourOfDay;
            pMinute = minute;
            calendar.set(Calendar.HOUR_OF_DAY, pHour);
            calendar.set(Calendar.MINUTE, pMinute);
            updateDisplayTimeLater();
        }
    };
    TimePickerDialog.OnTimeSetListener timeSetAfterDateListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            pHour = hourOfDay;
            pMinute = minute;
            calendar.set(Calendar.HOUR_OF_DAY, pHour);
            calendar.set(Calendar.MINUTE, pMinute);
            updateDisplayTimeLater();
        }
    };
    /**
     * Formats calendar's current moment into the weekday-and-time label and into selectedtime; the
     * date labels are left alone, because updateLabel set them before the picker opened.
     */
    public void updateDisplayTimeLater() {
        Date dt1 = calendar.getTime();
        SimpleDateFormat mFormat = new SimpleDateFormat("EEEE hh:mm aa", Locale.getDefault());
        SimpleDateFormat secondtimeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        String date1 = mFormat.format(dt1);
        String date2 = secondtimeFormat.format(dt1);
        timeText.setText(date1);
        selectedtime = date2;
        timePickerDialog = null;
    }

    /**
     * Returns true only when the current clinic's subscription type equals "2", ignoring case; any
     * exception, such as a missing clinic, gives false.
     */
    public Boolean IsSubCribedClinic2()
    {
        try {
            if(realmHelper.getClinicsById(preferences.getClinicId()).getSubscription_type().equalsIgnoreCase("2"))
            {
                return true;
            }
            else {
                return false;
            }
        }
        catch (Exception e)
        {
            return false;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Registering here and unregistering in onPause means template text is received only while
        // this fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((OnTemplateTextUpdated),
                new IntentFilter("UpdateTemplateAppoText"));
    }
    /**
     * Template text update receiver.
     */
    private BroadcastReceiver OnTemplateTextUpdated = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Fills the reason from the "UseThisText" extra, read as HTML; reasonText is not
            // changed, so unless a style button is pressed afterwards the reason is saved as plain
            // text.
            reasonEdit.setText(Html.fromHtml(intent.getStringExtra("UseThisText")));
        }
    };

    @Override
    public void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(OnTemplateTextUpdated);

    }

    @Override
    public void onDestroy() {

        // Closes the Realm helper and sets it to null, so the check in onDetach skips closing it a
        // second time when onDestroy has already run.
        if (realmHelper != null) {
            realmHelper.close();
            realmHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the preferences and the selected patient when the fragment leaves its activity;
        // the helper is closed here only if it is still set.
        preferences = null;
        patient = null;

        if (realmHelper != null) {
            realmHelper.close();
        }
    }
}
