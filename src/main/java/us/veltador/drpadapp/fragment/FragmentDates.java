/*
 * Shows one appointment, found by the id passed in the fragment arguments, as a current-visit
 * block and an optional next-visit block. Each block shows date and time, purpose, and a status
 * label with its own colour and icon. Tapping the notes area opens a dialog that edits the current
 * appointment. Tapping the next-visit area opens the same dialog layout to create a linked
 * follow-up appointment, or to edit the one already linked. Both dialogs share one Calendar and
 * the date, time and notes field references that the picker callbacks write into, so picker
 * results go to whichever dialog was opened last. Lifecycle order matters: onCreateView reads the
 * id, onActivityCreated binds views, attaches listeners and loads data, and onDestroy closes the
 * Realm helper.
 */
package us.veltador.drpadapp.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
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
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import us.veltador.drpadapp.VeltaDor;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.Utility;

public class FragmentDates extends Fragment {

    /**
     * Font source, created in init and used for every label and dialog control.
     */
    MyTypeFace typeFace;

    TextView    headThisVisit;
    TextView    headFrom;
    TextView    headStatus;
    TextView    headPurpose;
    TextView    visitDates;
    TextView    visitStatus;
    TextView    visitPurpose;
    TextView    headNextVisit;
    TextView    nextVisitFromHeading;
    TextView    nextVisitStatusHeading;
    TextView    nextVisitPurposeHeading;
    TextView    optionalVisitDates;
    TextView    optionalVisitStatus;
    TextView    optionalVisitPurpose;

    LinearLayout nextVisitLayout;
    LinearLayout nextVisitValueLayout;

    LinearLayout visitNotesLayout;

    /**
     * Hour and minute passed to the time picker as its starting value, then overwritten with the
     * picked value in timeSetListener.
     */
    private int pHour;
    private int pMinute;
    /**
     * Created lazily in init and closed and cleared in onDestroy; fillData and every save path
     * read from it and write through it.
     */
    RealmHelper realmHelper;
    /**
     * The appointment being shown, reloaded by each fillData call; it stays null until the first
     * load succeeds.
     */
    AppointmentsRealm appointment;
    VeltadorSharedPreference preference;
    ImageView   visitStatusIcon;
    ImageView   optionalVisitStatusIcon;

    /**
     * Read from the fragment arguments in onCreateView; fillData looks the appointment up by this
     * id.
     */
    String appointmentId;

    /**
     * Rebound each time either dialog opens, so the picker callbacks always write into the fields
     * of the most recently opened dialog.
     */
    EditText timeEdit;
    EditText dateEdit;
    EditText notesEdit;
    /**
     * Follow-up appointment linked through next_visit_id, loaded by fillData or DialogNextVisit;
     * the edit branch of the next-visit save writes to it.
     */
    AppointmentsRealm   nextVisit;

    /**
     * Shared date and time state, starting at the moment the fragment is built. fillData, both
     * dialogs and both pickers move it, so a dialog opens at whatever value was set last.
     */
    Calendar calendar = Calendar.getInstance();

    /**
     * Binds views and applies fonts. It needs the inflated view, so it runs from
     * onActivityCreated, after onCreateView. An existing helper is kept and only a null one is
     * replaced.
     */
    private  void init(View view) {
        typeFace = new MyTypeFace(getActivity());
        preference = new VeltadorSharedPreference();
        if (realmHelper == null)
            realmHelper = new RealmHelper();

        headThisVisit = (TextView) view.findViewById(R.id.txtViewHead_thisVisit);
        headFrom = (TextView) view.findViewById(R.id.txtViewHeading_from);
        headStatus = (TextView) view.findViewById(R.id.txtViewHeading_status);
        headPurpose = (TextView) view.findViewById(R.id.txtViewHeading_purpose);
        visitDates = (TextView) view.findViewById(R.id.txtView_visitDates);
        visitStatus = (TextView) view.findViewById(R.id.txtView_visitStatus);
        visitPurpose = (TextView) view.findViewById(R.id.txtView_visitPatietPurpose);

        headNextVisit = (TextView) view.findViewById(R.id.txtViewHead_nextVisit);
        nextVisitFromHeading = (TextView) view.findViewById(R.id.txtViewHeading_nextVisitFrom);
        nextVisitPurposeHeading = (TextView) view.findViewById(R.id.txtViewHeading_nextVisitPurpose);
        optionalVisitDates = (TextView) view.findViewById(R.id.txtView_visitDatesFromOptional);
        optionalVisitStatus = (TextView) view.findViewById(R.id.txtView_visitStatusOptional);
        optionalVisitPurpose = (TextView) view.findViewById(R.id.txtView_visitPatietPurposeOptional);
        nextVisitStatusHeading = (TextView) view.findViewById(R.id.txtViewHeading_nextVisitStatus);

        visitStatusIcon = (ImageView) view.findViewById(R.id.imgView_visitStatus);
        optionalVisitStatusIcon = (ImageView) view.findViewById(R.id.imgView_visitStatusOptional);

        headThisVisit.setTypeface(typeFace.getFont_bold());
        headFrom.setTypeface(typeFace.getFont_Regular());
        headStatus.setTypeface(typeFace.getFont_Regular());
        headPurpose.setTypeface(typeFace.getFont_Regular());
        visitDates.setTypeface(typeFace.getFont_Regular());
        visitStatus.setTypeface(typeFace.getFont_Regular());
        visitPurpose.setTypeface(typeFace.getFont_Regular());
        nextVisitStatusHeading.setTypeface(typeFace.getFont_Regular());

        headNextVisit.setTypeface(typeFace.getFont_bold());
        nextVisitFromHeading.setTypeface(typeFace.getFont_Regular());
        nextVisitPurposeHeading.setTypeface(typeFace.getFont_Regular());
        optionalVisitDates.setTypeface(typeFace.getFont_Regular());
        optionalVisitStatus.setTypeface(typeFace.getFont_Regular());
        optionalVisitPurpose.setTypeface(typeFace.getFont_Regular());

        nextVisitLayout = (LinearLayout) view.findViewById(R.id.lv_next_visit);
        nextVisitValueLayout = (LinearLayout) view.findViewById(R.id.lv_nextvisit_value);
        visitNotesLayout = (LinearLayout) view.findViewById(R.id.lineaLayout_visitPatientNotes);
    }

    /**
     * The next-visit dialog reads the appointment without checking it, so its click is ignored
     * until fillData has loaded one. The this-visit dialog checks for null itself.
     */
    private void setOnlickListener() {

        nextVisitLayout.setOnClickListener(v -> {
            if (appointment != null) {
                DialogNextVisit();
            }
        });

        visitNotesLayout.setOnClickListener(v -> {
            DialogThisVisit();
        });
    }

    /**
     * Only hour and minute are changed on the shared calendar, so a date chosen earlier is kept.
     */
    TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view,int hourOfDay, int minute) {
            pHour = hourOfDay;
            pMinute = minute;
            calendar.set(Calendar.HOUR_OF_DAY, pHour);
            calendar.set(Calendar.MINUTE, pMinute);
            updateDisplayTimeLater();
        }
    };

    /**
     * Formats in 12-hour form with a marker, for example 14:05 becomes "02:05 PM" in an English
     * locale.
     */
    private void updateDisplayTimeLater() {
        Date now = calendar.getTime();
        SimpleDateFormat simpleDate =  new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        String strDt = simpleDate.format(now);
        timeEdit.setText(strDt);
    }

    /**
     * The picker's month is zero-based, the same base Calendar.MONTH uses, so it is stored
     * unchanged; the calendar's time fields stay as they were.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DATE, dayOfMonth);
        updateLabel();
    };

    /**
     * Writes the calendar's date into the current dialog's date field as a short month name,
     * two-digit day and four-digit year.
     */
    private void updateLabel() {
        String datepattern = "MMM dd, yyyy";
        SimpleDateFormat fordate = new SimpleDateFormat(datepattern, Locale.getDefault());
        dateEdit.setText(fordate.format(calendar.getTime()));
    }

    /**
     * Opens a dialog for the follow-up visit. Without a linked id it is prefilled from the shared
     * calendar, and saving creates a new appointment and links it. With a linked id it loads that
     * appointment, and saving overwrites it.
     */
    private void DialogNextVisit() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_next_visit);

        TextView tTitle =  (TextView) dialog.findViewById(R.id.txt_title);
        timeEdit = (EditText) dialog.findViewById(R.id.edt_time);
        dateEdit = (EditText) dialog.findViewById(R.id.edt_date);
        notesEdit = (EditText) dialog.findViewById(R.id.edt_notes);
        Button btnSave = (Button) dialog.findViewById(R.id.btn_save);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);

        tTitle.setTypeface(typeFace.getFont_bold());
        timeEdit.setTypeface(typeFace.getFont_Regular());
        dateEdit.setTypeface(typeFace.getFont_Regular());
        notesEdit.setTypeface(typeFace.getFont_Regular());
        btnSave.setTypeface(typeFace.getFont_bold());
        btnCancel.setTypeface(typeFace.getFont_bold());

        // No linked follow-up, so date and time come from the shared calendar and notes start
        // empty.
        if(appointment.getNext_visit_id() == null || appointment.getNext_visit_id().equals("")) {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
            Date now = calendar.getTime();
            String currentDate = simpleDateFormat.format(now);
            dateEdit.setText(currentDate);
            Date d = calendar.getTime();
            SimpleDateFormat simpleDate = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
            currentDate = simpleDate.format(d);
            timeEdit.setText(currentDate);
        }else{

            // Moving the calendar to the stored date makes both pickers open at the follow-up's
            // date rather than today.
            nextVisit = realmHelper.getAppointment(appointment.getNext_visit_id());
            calendar.setTime(nextVisit.getAppointment_date());
            dateEdit.setText(DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM,
                    DateFunctions.DATE_FORMAT_HALFMONTH, nextVisit.getAppointment_date().toString()));
            timeEdit.setText(nextVisit.getAppointment_time());
            notesEdit.setText(nextVisit.getAppointment_reason());
        }

        btnCancel.setOnClickListener(view -> dialog.dismiss());

        // The picker starts from the calendar's current hour and minute; passing false selects
        // 12-hour mode, matching the "hh:mm aa" text it writes back.
        timeEdit.setOnClickListener(v -> {

            pHour = calendar.get(Calendar.HOUR_OF_DAY);
            pMinute = calendar.get(Calendar.MINUTE);
            new TimePickerDialog(getActivity(), timeSetListener, pHour, pMinute, false).show();
        });

        dateEdit.setOnClickListener(v -> {

            new DatePickerDialog(getActivity(), dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE)).show();
        });

        btnSave.setOnClickListener(v -> {

            // The link is checked again at save time, so the branch matches the state when the
            // dialog was opened unless something else changed it meanwhile.
            if(appointment.getNext_visit_id() == null || appointment.getNext_visit_id().equals("")) {
                // Notes are required: blank or whitespace-only text shows an error and leaves the
                // dialog open.
                if(notesEdit.getText().toString() != null && notesEdit.getText().toString().trim().length() > 0) {

                    // This local shadows the field, so the current appointment is reached through
                    // FragmentDates.this.appointment in the lines below.
                    AppointmentsRealm appointment = new AppointmentsRealm();
                    appointment.setAppointment_id(Utility.getRandonPatientId());
                    appointment.setClinic_id(preference.getClinicId());
                    appointment.setPatient_id(FragmentDates.this.appointment.getPatient_id());
                    appointment.setPatientsRealm(FragmentDates.this.appointment.getPatientsRealm());
                    // The date is parsed back from the field text with DATE_FORMAT_FULLMONTH, so
                    // the field's text decides the stored date.
                    appointment.setAppointment_date(DateFunctions.GetDateFromString(DateFunctions.DATE_FORMAT_FULLMONTH,
                            dateEdit.getText().toString()));
                    appointment.setAppointment_time(timeEdit.getText().toString());
                    appointment.setAppointment_reason(notesEdit.getText().toString());
                    // Status "0" is the value fillData shows as pending.
                    appointment.setAppointment_status("0");
                    appointment.setCreated_date(new Date());
                    appointment.setSync(true);
                    appointment.setIs_testdata("" + AppConstant.isTestData);
                    appointment.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                    // The new follow-up records the current appointment's date as its last visit.
                    appointment.setLast_visit_date(FragmentDates.this.appointment.getAppointment_date());
                    // The new record is stored first. The link is then set on the Realm-managed
                    // current appointment inside its own write transaction, which Realm requires
                    // for changes to managed objects.
                    realmHelper.addAppointment(appointment);
                    realmHelper.realm.beginTransaction();
                    FragmentDates.this.appointment.setNext_visit_id(appointment.getAppointment_id());
                    FragmentDates.this.appointment.setSync(true);
                    FragmentDates.this.appointment.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                    realmHelper.realm.commitTransaction();
                    // Shows the next-visit row straight away; fillData below fills in its values.
                    nextVisitValueLayout.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }else{
                    notesEdit.setError( getResources().getString(R.string.required) );
                }
            }else{

                // Edits the follow-up loaded when the dialog opened. All fields change in one
                // transaction, and the status is reset to pending.
                if(notesEdit.getText().toString() != null && notesEdit.getText().toString().trim().length() > 0){

                    realmHelper.realm.beginTransaction();
                    nextVisit.setAppointment_status("0");
                    nextVisit.setSync(true);
                    nextVisit.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                    nextVisit.setAppointment_date(DateFunctions.GetDateFromString(DateFunctions.DATE_FORMAT_FULLMONTH,
                            dateEdit.getText().toString()));
                    nextVisit.setAppointment_time(timeEdit.getText().toString());
                    nextVisit.setAppointment_reason(notesEdit.getText().toString());
                    realmHelper.realm.commitTransaction();
                    dialog.dismiss();
                }else{
                    notesEdit.setError( getResources().getString(R.string.required) );
                }
            }

            // Runs after both a successful save and a failed check. It reloads both blocks and
            // moves the shared calendar back to the follow-up's date.
            fillData();
        });

        // Tablets let the dialog wrap its content; other devices use 93 percent of the screen
        // width, for example 1080 px gives 1080 - 75.6 = 1004.4, cast to 1004.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the window's current attributes keeps everything the dialog already set, so only
        // width, height and gravity change.
        lp.copyFrom(dialog.getWindow().getAttributes());
        if(VeltaDor.isTablet()) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }else {
            double d = (double) width;
            lp.width = (int) (d - (d * 0.07));
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Reuses the follow-up dialog layout with the this-visit title to edit the shown appointment's
     * date, time and notes.
     */
    private void DialogThisVisit() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_next_visit);

        TextView tTitle =  (TextView) dialog.findViewById(R.id.txt_title);
        tTitle.setText(getResources().getString(R.string.strThisVisit));
        timeEdit = (EditText) dialog.findViewById(R.id.edt_time);
        dateEdit = (EditText) dialog.findViewById(R.id.edt_date);
        notesEdit = (EditText) dialog.findViewById(R.id.edt_notes);
        Button btnSave = (Button) dialog.findViewById(R.id.btn_save);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);

        tTitle.setTypeface(typeFace.getFont_bold());
        timeEdit.setTypeface(typeFace.getFont_Regular());
        dateEdit.setTypeface(typeFace.getFont_Regular());
        notesEdit.setTypeface(typeFace.getFont_Regular());
        btnSave.setTypeface(typeFace.getFont_bold());
        btnCancel.setTypeface(typeFace.getFont_bold());


        // The calendar is set when the field is declared, so in practice this branch depends on
        // whether an appointment has been loaded.
        if(appointment != null && calendar !=  null){
            // With no stored date the field shows the calendar's date; otherwise the calendar
            // moves to the stored date so the pickers start there.
            if(appointment.getAppointment_date() == null || !(appointment.getAppointment_date().toString().length() > 0)) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                Date now = calendar.getTime();
                String currentDate = simpleDateFormat.format(now);
                dateEdit.setText(currentDate);
            }else{
                calendar.setTime(appointment.getAppointment_date());
                dateEdit.setText(DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM,
                        DateFunctions.DATE_FORMAT_HALFMONTH, appointment.getAppointment_date().toString()));
            }
            // Time and reason are filled only when non-empty. The reason is parsed as HTML, so
            // markup appears as styled text in the field.
            if(appointment.getAppointment_time().toString().length() > 0) {
                timeEdit.setText(appointment.getAppointment_time());
            }
            if(appointment.getAppointment_reason().toString().length() > 0) {
                notesEdit.setText(Html.fromHtml(appointment.getAppointment_reason()));
            }
        }else{
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
            Date now = calendar.getTime();
            String currentDate = simpleDateFormat.format(now);
            dateEdit.setText(currentDate);
            Date d = calendar.getTime();
            SimpleDateFormat simpleDate = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
            currentDate = simpleDate.format(d);
            timeEdit.setText(currentDate);
        }

            btnCancel.setOnClickListener(view -> dialog.dismiss());

        timeEdit.setOnClickListener(v -> {

            pHour = calendar.get(Calendar.HOUR_OF_DAY);
            pMinute = calendar.get(Calendar.MINUTE);
            new TimePickerDialog(getActivity(), timeSetListener, pHour, pMinute, false).show();
        });

        dateEdit.setOnClickListener(v -> {

            new DatePickerDialog(getActivity(), dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE)).show();
        });

        btnSave.setOnClickListener(v -> {

            if (appointment != null) {

                // Overwrites the shown appointment in one write transaction: status goes back to
                // pending and the modified time is set in UTC.
                if(notesEdit.getText().toString() != null && notesEdit.getText().toString().trim().length() > 0) {
                    realmHelper.realm.beginTransaction();
                    appointment.setAppointment_status("0");
                    appointment.setSync(true);
                    appointment.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                    appointment.setAppointment_date(DateFunctions.GetDateFromString(DateFunctions.DATE_FORMAT_FULLMONTH,
                            dateEdit.getText().toString()));
                    appointment.setAppointment_time(timeEdit.getText().toString());
                    appointment.setAppointment_reason(notesEdit.getText().toString());
                    realmHelper.realm.commitTransaction();
                    dialog.dismiss();
                }else{
                    notesEdit.setError( getResources().getString(R.string.required) );
                }
            }else{

                if(notesEdit.getText().toString() != null && notesEdit.getText().toString().trim().length() > 0) {

                    AppointmentsRealm realmAppointments = new AppointmentsRealm();
                    realmAppointments.setAppointment_id(Utility.getRandonPatientId());
                    realmAppointments.setClinic_id(preference.getClinicId());
                    if (appointment != null) {
                        realmAppointments.setPatient_id(appointment.getPatient_id());
                        realmAppointments.setPatientsRealm(appointment.getPatientsRealm());
                    }
                    realmAppointments.setAppointment_date(DateFunctions.GetDateFromString(DateFunctions.DATE_FORMAT_FULLMONTH,
                            dateEdit.getText().toString()));
                    realmAppointments.setAppointment_time(timeEdit.getText().toString());
                    realmAppointments.setAppointment_reason(notesEdit.getText().toString());
                    realmAppointments.setAppointment_status("0");
                    realmAppointments.setCreated_date(new Date());
                    realmAppointments.setSync(true);
                    realmAppointments.setIs_testdata("" + AppConstant.isTestData);
                    realmAppointments.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                    if (appointment != null) {
                        realmAppointments.setLast_visit_date(appointment.getAppointment_date());
                    }
                    dialog.dismiss();
                }else{
                    notesEdit.setError( getResources().getString(R.string.required) );
                }
            }
            // Reloads the display after any save attempt, successful or not.
            fillData();
        });

        // Same sizing as the follow-up dialog: wrap content on tablets, 93 percent of the screen
        // width elsewhere.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        if(VeltaDor.isTablet()) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }else {
            double d = (double) width;
            lp.width = (int) (d - (d * 0.07));
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }


    /**
     * The bundle should carry the appointment id under AppConstant.AppointmentId, which
     * onCreateView reads.
     */
    public  static FragmentDates getInstance(Bundle bundle) {

        FragmentDates fragmentDates = new FragmentDates();
        fragmentDates.setArguments(bundle);
        return fragmentDates;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
      // Without arguments the id stays null, and the lookup in fillData runs with that null id.
      if(getArguments() !=  null)
      appointmentId = getArguments().getString(AppConstant.AppointmentId);

        return inflater.inflate(R.layout.fragmentdates, container, false);
    }

    /**
     * The helper is cleared after closing so that a later init creates a fresh one instead of
     * reusing a closed one.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        if (realmHelper != null) {
            realmHelper.close();
            realmHelper = null;
        }
    }

    /**
     * Reloads the appointment and fills both blocks. Any exception is caught and printed, so a
     * failure partway through leaves the remaining views as they were.
     */
    public void fillData()
    {
        try
        {
            appointment = realmHelper.getAppointment(appointmentId);
            visitDates.setText(DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM,
                    DateFunctions.DATE_FORMAT_HALFMONTH, appointment.getAppointment_date().toString())+" "+appointment.getAppointment_time());
            visitPurpose.setText(Html.fromHtml(appointment.getAppointment_reason()));

            // Maps status codes to label, colour and icon: "0" pending, "1" finished, "2" expired,
            // "3" canceled. Any other value leaves the previous display unchanged.
            switch (appointment.getAppointment_status()) {
                case "0":

                        visitStatus.setText(getResources().getString(R.string.strPending));
                        visitStatus.setTextColor(getResources().getColor(R.color.yellow));
                        visitStatusIcon.setImageResource(R.drawable.check_pending_ico);

                    // A pending visit is shown as expired, with the cancel icon, when isAfterToday
                    // returns true for its date. The date is first converted to
                    // DATE_FORMAT_HALFMONTH text.
                    if (DateFunctions.isAfterToday(DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM,
                            DateFunctions.DATE_FORMAT_HALFMONTH, appointment.getAppointment_date().toString()))) {
                        visitStatus.setText(getResources().getString(R.string.strExpired));
                        visitStatus.setTextColor(getResources().getColor(R.color.billing_red));
                        visitStatusIcon.setImageResource(R.drawable.cancel);
                    }

                    break;
                case "1":

                        visitStatus.setText(getResources().getString(R.string.strFinished));
                        visitStatus.setTextColor(getResources().getColor(R.color.green));
                        visitStatusIcon.setImageResource(R.drawable.check_complete_ico);

                    break;

                case "2":

                    visitStatus.setText(getResources().getString(R.string.strExpired));
                    visitStatus.setTextColor(getResources().getColor(R.color.billing_red));
                    visitStatusIcon.setImageResource(R.drawable.check_complete_ico);

                    break;

                case "3":

                    visitStatus.setText(getResources().getString(R.string.strCanceled));
                    visitStatus.setTextColor(getResources().getColor(R.color.gray));
                    visitStatusIcon.setImageResource(R.drawable.check_completed_ico);

                    break;
            }

            // The follow-up block is filled only when a link id is present. Moving the calendar
            // here makes the dialogs start at the follow-up's date.
            if (!(appointment.getNext_visit_id() == null || appointment.getNext_visit_id().equals(""))) {
                nextVisit = realmHelper.getAppointment(appointment.getNext_visit_id());
                nextVisitValueLayout.setVisibility(View.VISIBLE);
                calendar.setTime(nextVisit.getAppointment_date());
                optionalVisitDates.setText(DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM,
                        DateFunctions.DATE_FORMAT_HALFMONTH, nextVisit.getAppointment_date().toString())+" "+nextVisit.getAppointment_time());
                // Same status mapping as the current visit, without the date-based expiry check.
                switch (nextVisit.getAppointment_status()) {
                    case "0":

                        optionalVisitStatus.setText(getResources().getString(R.string.strPending));
                        optionalVisitStatus.setTextColor(getResources().getColor(R.color.yellow));
                        optionalVisitStatusIcon.setImageResource(R.drawable.check_pending_ico);

                        break;
                    case "1":

                        optionalVisitStatus.setText(getResources().getString(R.string.strFinished));
                        optionalVisitStatus.setTextColor(getResources().getColor(R.color.green));
                        optionalVisitStatusIcon.setImageResource(R.drawable.check_complete_ico);

                        break;

                    case "2":

                        optionalVisitStatus.setText(getResources().getString(R.string.strExpired));
                        optionalVisitStatus.setTextColor(getResources().getColor(R.color.billing_red));
                        optionalVisitStatusIcon.setImageResource(R.drawable.check_complete_ico);

                        break;

                    case "3":

                        optionalVisitStatus.setText(getResources().getString(R.string.strCanceled));
                        optionalVisitStatus.setTextColor(getResources().getColor(R.color.gray));
                        optionalVisitStatusIcon.setImageResource(R.drawable.check_completed_ico);

                        break;
                }
                // The follow-up's purpose is set as plain text, unlike the current visit's
                // purpose, which is parsed as HTML.
                optionalVisitPurpose.setText(nextVisit.getAppointment_reason());
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The order is required: init binds views and creates the helper, the listeners need those
     * views, and fillData needs both the helper and the views.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init(this.getView());
        setOnlickListener();
        fillData();
    }
}
