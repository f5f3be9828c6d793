/*
 * Lets the user edit one appointment's medication duration, held as a day count and a "start -
 * end" date text. init loads the appointment by appointmentId, fills the day field and two date
 * rows (month spinner plus day and year fields), and keeps the two in step. Done on the day count
 * or start fields moves the end date to start plus days, while Done on the end fields or an
 * end-month pick recomputes the day count. Save validates both dates, writes them in a Realm
 * transaction, broadcasts "UpdateMedicineDuration" and pops the back stack. All handlers share the
 * startDate/endDate strings and the month name/index fields.
 */
package us.veltador.drpadapp.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.DateValidator;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;

/**
 * Acting as its own editor-action listener lets the five text fields share one Done handler, which
 * branches on the view id.
 */
public class DialogMedicationDuration extends Fragment implements TextView
        .OnEditorActionListener {


    /**
     * Set directly by newInstance and restored from the arguments in onCreate, so it is available
     * when init loads the appointment.
     */
    String appointmentId;
    /**
     * Created in init and closed in onDestroy; its realm also opens and commits the save
     * transaction.
     */
    RealmHelper realmHelper;
    /**
     * Edited in place by the save handler between beginTransaction and commitTransaction.
     */
    AppointmentsRealm appointment;
    MyTypeFace typeface;
    VeltadorSharedPreference sharedPreference = null;


    TextView daysTitle;
    EditText daysEdit;
    EditText startDayEdit;
    EditText startYearEdit;
    EditText endDayEdit;
    EditText endYearEdit;

    TextView startDateError;
    TextView endDateError;

    /**
     * The month name goes into "MMM dd yyyy" text, while the 1-based index goes into the slash
     * form checked on save; spinner positions are index minus 1.
     */
    String startMonthName;
    Integer startMonthIndex;
    String endMonthName;
    Integer endMonthIndex;
    Spinner startMonthSpinner;
    Spinner endMonthSpinner;

    /**
     * Only setDefaultValues refreshes this; onEditorAction uses its own local Calendar instead.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Both hold "month day year" separated by single spaces, the form that setDates splits and
     * getCountOfDays parses.
     */
    String startDate;
    String endDate;
    Bundle arguments;
    /**
     * While true, the next selection event from the matching spinner is ignored so that it cannot
     * recompute values just loaded.
     */
    boolean startSpinnerInitial = true;
    boolean endSpinnerInitial = true;


    /**
     * Must run after the view exists, because every widget is looked up here before any handler
     * can use them.
     */
    private void init(View view) {
        realmHelper = new RealmHelper();
        typeface = new MyTypeFace(getActivity());
        sharedPreference = new VeltadorSharedPreference();
        appointment = realmHelper.getAppointment(appointmentId);

        ScrollView mainscroll = view.findViewById(R.id.mainscroll);
//Main Title
        TextView txt_title = view.findViewById(R.id.txt_title_duration);
//duration
        daysEdit = view.findViewById(R.id.edt_days);
        daysTitle = view.findViewById(R.id.txt_title_days);
        startDayEdit = view.findViewById(R.id.edt_Sday);
        startYearEdit = view.findViewById(R.id.edt_Syear);
        endDayEdit = view.findViewById(R.id.edt_Eday);
        endYearEdit = view.findViewById(R.id.edt_Eyear);
        startDateError = view.findViewById(R.id.txtStartDateError);
        endDateError = view.findViewById(R.id.txtEndDateError);
        endMonthSpinner = view.findViewById(R.id.spinnerEMonth);
        // Each spinner gets its own listener instance, but both write to the same outer fields.
        endMonthSpinner.setOnItemSelectedListener(new CustomOnItemSelectedListener());
        startMonthSpinner = view.findViewById(R.id.spinnerSMonth);
        startMonthSpinner.setOnItemSelectedListener(new CustomOnItemSelectedListener());

        ImageView delete_note = view.findViewById(R.id.img_delete_note);
        Button cancel = view.findViewById(R.id.btn_cancel);
        Button save = view.findViewById(R.id.btn_save);
        // Drawable alpha runs from 0 to 255, so 150 leaves the background partly transparent.
        mainscroll.getBackground().setAlpha(150);


        //Title
        txt_title.setTypeface(typeface.getFont_bold());

        daysTitle.setTypeface(typeface.getFont_Regular());
        daysEdit.setTypeface(typeface.getFont_Regular());
        endDayEdit.setTypeface(typeface.getFont_Regular());
        endYearEdit.setTypeface(typeface.getFont_Regular());
        startDayEdit.setTypeface(typeface.getFont_Regular());
        startYearEdit.setTypeface(typeface.getFont_Regular());


        // Defaults go in first, so the fields hold today's date and "0" days unless a stored value
        // below overrides them.
        setDefaultValues();

        // Only a non-empty stored day count replaces the default "0".
        if (appointment.getMedi_duration_days() != null) {
            if (appointment.getMedi_duration_days().length() > 0) {
                daysEdit.setText(appointment.getMedi_duration_days());
            }

        }

        if (appointment.getMedi_duration_date() != null) {
            if (appointment.getMedi_duration_date().length() > 0) {

                // The stored text is "start - end" as written by save; splitting on the hyphen and
                // trimming recovers the two "month day year" parts.
                String[] dates = appointment.getMedi_duration_date().split("-");
                startDate = dates[0].trim();
                endDate = dates[1].trim();
                setDates(startDate, endDate);

            }
        }

        daysEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }


        });

        // All five fields send their Done action to onEditorAction.
        daysEdit.setOnEditorActionListener(this);
        endYearEdit.setOnEditorActionListener(this);
        endDayEdit.setOnEditorActionListener(this);
        startYearEdit.setOnEditorActionListener(this);
        startDayEdit.setOnEditorActionListener(this);

        cancel.setOnClickListener(v -> getActivity().getSupportFragmentManager().popBackStack());
        // Resets only the widgets and shared strings; the stored appointment changes only when
        // Save is pressed.
        delete_note.setOnClickListener(v -> {
            setDefaultValues();
        });
        save.setOnClickListener(v -> {
            // Builds month/day/year text for the validator, e.g. index 3, day "5" and the year
            // field give "3/5/" followed by the year.
            String formattedStartDate = startMonthIndex + "/" + startDayEdit.getText().toString() + "/" +
                    startYearEdit.getText().toString();
            String formattedEndDate = endMonthIndex + "/" + endDayEdit.getText().toString() + "/" +
                    endYearEdit.getText().toString();

            // The start date is checked first; if it fails, only the start error is shown and the
            // end date is not checked.
            if (!new DateValidator().validate(formattedStartDate)) {
                startDateError.setVisibility(View.VISIBLE);
            } else {
                startDate = startMonthName + " " + startDayEdit.getText().toString() + " " +
                        startYearEdit.getText().toString();
                if (!new DateValidator().validate(formattedEndDate)) {
                    endDateError.setVisibility(View.VISIBLE);
                } else {
                    endDate = endMonthName + " " + endDayEdit.getText().toString() + " " +
                            endYearEdit.getText().toString();
                    // Realm accepts writes to a stored object only inside a transaction, so all
                    // four setters sit between begin and commit.
                    realmHelper.realm.beginTransaction();
                    appointment.setMedi_duration_days(daysEdit.getText().toString());
                    appointment.setMedi_duration_date(startDate + " - " + endDate);
                    appointment.setSync(true);
                    appointment.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                    realmHelper.realm.commitTransaction();
                    // The broadcast carries no extras, so receivers go only by the action name.
                    Intent intent = new Intent("UpdateMedicineDuration");
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });
    }

    /**
     * The id is set on the field and also kept in the arguments bundle for recreation.
     */
    public static DialogMedicationDuration newInstance(String id) {

        DialogMedicationDuration f = new DialogMedicationDuration();

        Bundle args = new Bundle();
        f.appointmentId = id;
        args.putString("appointmentId", id);

        f.setArguments(args);

        return f;
    }

    /**
     * Parses both texts as "MMM dd yyyy" in UTC and turns the millisecond gap into whole days,
     * truncating toward zero. Because both dates are read in UTC, the gap is an exact multiple of
     * 24 hours. For example, "Jan 30" to "Feb 02" of the same year gives "3", and an end before
     * the start gives a negative count. It returns null when either text fails to parse, which
     * both callers turn into "0".
     */
    public String getCountOfDays(String createdDateString, String expireDateString) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date createdConvertedDate, expireCovertedDate;
        try {

            createdConvertedDate = dateFormat.parse(createdDateString);
            expireCovertedDate = dateFormat.parse(expireDateString);

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        long different = expireCovertedDate.getTime() - createdConvertedDate.getTime();


        System.out.println("Days: " + TimeUnit.DAYS.convert(different, TimeUnit.MILLISECONDS));


        return String.valueOf(TimeUnit.DAYS.convert(different, TimeUnit.MILLISECONDS));
    }

    /**
     * Searches the months string array in order and returns the 1-based position, so the first
     * entry gives 1. A name not found also gives 1, and the name must match an entry exactly. The
     * fragment must be attached, because the array is read through getActivity().
     */
    public int getmonthIndex(String month) {
        String[] months = getActivity().getResources().getStringArray(R.array.months);
        int i = 0;
        for (i = 0; i < months.length; i++) {
            if (month.equals(months[i]))
                return i + 1;
        }
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        arguments = getArguments();
        if (arguments != null) {
            // Passing the field as the default keeps the id already set by newInstance if the key
            // is absent.
            appointmentId = arguments.getString("appointmentId", appointmentId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is not attached here; onViewCreated calls init once the inflated layout exists.
        return inflater.inflate(R.layout.dialog, container, false);
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy before init ran, and clearing the field stops a second
        // close.
        if (realmHelper != null) {
            realmHelper.close();
            realmHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is handled; returning false at the end leaves the event unconsumed,
        // so the default IME handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (v.getId() == R.id.edt_days) {
                if (daysEdit.getText().toString().length() > 0) {
                    // The start becomes today and the end today plus the day count, e.g. 10 days
                    // gives an end ten days after today.
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy", Locale
                            .getDefault());
                    startDate = sdf.format(calendar.getTime());
                    calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(daysEdit.getText().toString()));
                    endDate = sdf.format(calendar.getTime());
                    setDates(startDate, endDate);
                }
            }

            // Recomputes the end as start plus days, but only when the start day, start year and
            // day count are all filled.
            if (v.getId() == R.id.edt_Sday || v.getId() == R.id.edt_Syear) {

                if (startDayEdit.getText().toString().length() > 0) {
                    if (daysEdit.getText().toString().length() > 0) {
                        if (startYearEdit.getText().toString().length() > 0) {
                            if (startYearEdit.getText().toString() != null) {
                                startDate = startMonthName + " " + startDayEdit.getText().toString() + " "
                                        + startYearEdit.getText().toString();
                                // GregorianCalendar is lenient, so add rolls over months and
                                // years, e.g. day 30 of month 1 plus 3 days gives Feb 02.
                                GregorianCalendar gc = new GregorianCalendar();

                                gc.set(gc.DAY_OF_MONTH, Integer.parseInt(startDayEdit.getText().toString()));
                                gc.set(gc.MONTH, startMonthIndex - 1);
                                gc.set(gc.YEAR, Integer.parseInt(startYearEdit.getText().toString()));
                                gc.add(gc.DAY_OF_MONTH, Integer.parseInt(daysEdit.getText().toString()));
                                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy", Locale
                                        .getDefault());
                                endDate = sdf.format(gc.getTime());

                                // The formatted end text is split back into month, day and year to
                                // move the end spinner and fields.
                                String[] dates = endDate.trim().split(" ");
                                endMonthName = dates[0];
                                endMonthIndex = getmonthIndex(endMonthName);
                                endMonthSpinner.setSelection(endMonthIndex - 1);
                                endDayEdit.setText(dates[1]);
                                endYearEdit.setText(dates[2]);
                            }
                        }


                    }
                }
            }
            // A changed end day or year recomputes the day count from the current start and end
            // widgets, using "0" when either date fails to parse.
            if (v.getId() == R.id.edt_Eday || v.getId() == R.id.edt_Eyear) {

                if (endDayEdit.getText().toString() != null) {
                    if (endDayEdit.getText().toString() != null) {
                        if (endYearEdit.getText().toString() != null) {
                            if (endYearEdit.getText().toString() != null) {
                                startDate = startMonthName + " " + startDayEdit.getText().toString() + " "
                                        + startYearEdit.getText().toString();
                                endDate = endMonthName + " " + endDayEdit.getText().toString() + " "
                                        + endYearEdit.getText().toString();
                                String durationDate = getCountOfDays(startDate, endDate);
                                if (durationDate != null) {
                                    daysEdit.setText(durationDate);
                                } else {
                                    daysEdit.setText("0");
                                }

                            }
                        }
                    }
                }

            }
        }

        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after the view is created, because init looks up its widgets in this view.
        init(view);
    }

    /**
     * Each argument must be "month day year" with single spaces. The month name is resolved with
     * getmonthIndex, and the spinner is set to that index minus 1. init, setDefaultValues and
     * onEditorAction all fill both date rows through this method.
     */
    public void setDates(String startDateString, String endDateString) {

        String[] dates = startDateString.trim().split(" ");
        startMonthName = dates[0];
        startMonthIndex = getmonthIndex(startMonthName);
        startMonthSpinner.setSelection(startMonthIndex - 1);
        startDayEdit.setText(dates[1]);
        startYearEdit.setText(dates[2]);

        dates = endDateString.trim().split(" ");
        endMonthName = dates[0];
        endMonthIndex = getmonthIndex(endMonthName);
        endMonthSpinner.setSelection(endMonthIndex - 1);
        endDayEdit.setText(dates[1]);
        endYearEdit.setText(dates[2]);

    }

    /**
     * Sets the day count to "0" and both dates to today. The default-locale month abbreviation
     * must match an entry in the months array, or the spinner falls back to its first entry.
     */
    public void setDefaultValues() {
        daysEdit.setText("0");
        calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy", Locale
                .getDefault());
        startDate = sdf.format(calendar.getTime());
        endDate = sdf.format(calendar.getTime());
        setDates(startDate, endDate);
    }

    // get the selected dropdown list value
    public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

        /**
         * A pick on the start spinner stores the name and pos + 1, then moves the end to start
         * plus days, like onEditorAction. A pick on the end spinner recomputes the day count from
         * both dates.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                   long id) {

            // the first selection event of each spinner comes from setup and is skipped
            if (parent.getId() == R.id.spinnerSMonth && startSpinnerInitial) {
                startSpinnerInitial = false;
            } else {


                if (parent.getId() == R.id.spinnerSMonth) {


                    startMonthName = parent.getItemAtPosition(pos).toString();
                    startMonthIndex = pos + 1;
                    startDate = startMonthName + " " + startDayEdit.getText().toString() + " "
                            + startYearEdit.getText().toString();
                    // An empty start day, start year or day count leaves the end date untouched;
                    // only the start name and index change.
                    if (startDayEdit.getText().length() == 0 || startYearEdit.getText().length() == 0
                            || daysEdit.getText().length() == 0) {
                        return;
                    }

                    GregorianCalendar gc = new GregorianCalendar();
                    gc.set(gc.DAY_OF_MONTH, Integer.parseInt(startDayEdit.getText().toString()));
                    gc.set(gc.MONTH, startMonthIndex - 1);
                    gc.set(gc.YEAR, Integer.parseInt(startYearEdit.getText().toString()));
                    gc.add(gc.DAY_OF_MONTH, Integer.parseInt(daysEdit.getText().toString()));
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd yyyy", Locale
                            .getDefault());
                    endDate = sdf.format(gc.getTime());

                    String[] dates = endDate.trim().split(" ");
                    endMonthName = dates[0];
                    endMonthIndex = getmonthIndex(endMonthName);
                    endMonthSpinner.setSelection(endMonthIndex - 1);
                    endDayEdit.setText(dates[1]);
                    endYearEdit.setText(dates[2]);
                }
            }

            // This flag is checked only on events from the end spinner.
            if (parent.getId() == R.id.spinnerEMonth && endSpinnerInitial) {
                endSpinnerInitial = false;
            } else {


                if (parent.getId() == R.id.spinnerEMonth) {


                    endMonthName = parent.getItemAtPosition(pos).toString();
                    endMonthIndex = pos + 1;
                    // The start text is rebuilt from the current widgets so the day count uses
                    // what is on screen.
                    startDate = startMonthName + " " + startDayEdit.getText().toString() + " "
                            + startYearEdit.getText().toString();
                    endDate = endMonthName + " " + endDayEdit.getText().toString() + " "
                            + endYearEdit.getText().toString();
                    String durationDate = getCountOfDays(startDate, endDate);
                    if (durationDate != null) {
                        daysEdit.setText(durationDate);
                    } else {
                        daysEdit.setText("0");
                    }
                }
            }


        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }

    }


}
