/*
 * A dialog fragment for choosing an appointment's date and time. It inflates its layout, then once
 * the activity exists it binds and styles the views and wires the click handlers, in that order.
 * Tapping the date/time row opens a date picker seeded from a shared Calendar. Picking a date
 * writes it into that Calendar, shows it in long and short form, and opens a time picker. Picking
 * a time writes the hour and minute into the same Calendar and shows the weekday with the time.
 */
package us.veltador.drpadapp.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import us.veltador.drpadapp.R;
import us.veltador.drpadapp.globalobject.MyTypeFace;

public class FragmentAddAppointments extends DialogFragment {

    MyTypeFace typeFace;

    TextView titleView,dobView,timeView,nameView,dateView,dobTitleView,longDateView,visitDateView,fatherNameView,patientTitleView,reasonTitleView,fatherNameTitleView,motherNameView,motherNameTitleView;

    EditText reasonEdit,searchEdit;

    LinearLayout dateTimeLayout;
    ImageView saveImage,closeImage,backImage;

    /**
     * Holds the date and time being chosen. It starts at the current moment, is the seed for both
     * pickers, and is changed by both.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Non-null only while a time picker is open. It is cleared on time set and on dismiss, so
     * updateLabel opens at most one picker at a time.
     */
    TimePickerDialog timePickerDialog;

    Boolean isTimeSet = false;

    /**
     * Creates the fragment with no arguments; all state comes from user input.
     */
    public static FragmentAddAppointments getInstance()
    {
        FragmentAddAppointments fragment = new FragmentAddAppointments();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_appointment,container,false);
        return view;
    }

    /**
     * Must run after the view is inflated, since it looks up every view by id and sets its
     * typeface; setOnclickListener depends on dateTimeLayout being bound here.
     */
    private void init(View view)
    {
        typeFace = new MyTypeFace(getActivity());

        titleView = view.findViewById(R.id.txt_title);
        visitDateView = view.findViewById(R.id.txt_visit_date);
        longDateView = view.findViewById(R.id.txt_date_long);
        timeView = view.findViewById(R.id.txt_time);
        dateView = view.findViewById(R.id.txt_date);
        patientTitleView = view.findViewById(R.id.txt_title_patient);
        nameView = view.findViewById(R.id.txt_name);
        dobTitleView = view.findViewById(R.id.txt_title_dob);
        dobView = view.findViewById(R.id.txt_dob);
        fatherNameTitleView = view.findViewById(R.id.txt_title_father_name);
        fatherNameView = view.findViewById(R.id.txt_father_name);
        motherNameTitleView = view.findViewById(R.id.txt_title_mother_name);
        motherNameView = view.findViewById(R.id.txt_mother_name);
        reasonTitleView = view.findViewById(R.id.txt_title_reasonforvisit);
        saveImage = view.findViewById(R.id.img_save);
        closeImage = view.findViewById(R.id.img_close);
        backImage = view.findViewById(R.id.img_back);
        dateTimeLayout = view.findViewById(R.id.lv_datetime);
        reasonEdit = view.findViewById(R.id.edt_reason_for_visit);
        searchEdit = view.findViewById(R.id.edt_search);

        titleView.setTypeface(typeFace.getFont_Regular());
        visitDateView.setTypeface(typeFace.getFont_bold());
        longDateView.setTypeface(typeFace.getFont_Regular());
        timeView.setTypeface(typeFace.getFont_Regular());
        dateView.setTypeface(typeFace.getFont_Regular());
        patientTitleView.setTypeface(typeFace.getFont_bold());
        nameView.setTypeface(typeFace.getFont_bold());
        dobTitleView.setTypeface(typeFace.getFont_Regular());
        dobView.setTypeface(typeFace.getFont_Regular());
        fatherNameTitleView.setTypeface(typeFace.getFont_Regular());
        fatherNameView.setTypeface(typeFace.getFont_Regular());
        motherNameTitleView.setTypeface(typeFace.getFont_Regular());
        motherNameView.setTypeface(typeFace.getFont_Regular());
        reasonTitleView.setTypeface(typeFace.getFont_bold());
        reasonEdit.setTypeface(typeFace.getFont_Regular());
        searchEdit.setTypeface(typeFace.getFont_Regular());

    }
    private void setOnclickListener()
    {
        // The picker's month is zero-based, the same as Calendar.MONTH, so it is stored unchanged;
        // hour and minute stay as they were until the time picker sets them.
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        };

        // A new date picker opens on every tap, preselected with the date currently held in
        // calendar.
        dateTimeLayout.setOnClickListener(v -> new DatePickerDialog(getActivity(), date, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show());
        saveImage.setOnClickListener(v -> {
        });
    }

    /*
       USE TO TIME PICKER
    */
    private int pHour;
    private int pMinute;
    /**
     * Stores the chosen 24-hour values, for example hourOfDay 15 and minute 5, into calendar
     * before the display is refreshed.
     */
    TimePickerDialog.OnTimeSetListener pTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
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
     * Formats calendar as the weekday name followed by a 12-hour time and marker; the example
     * above shows as the weekday plus "03:05 PM" in an English locale.
     */
    private void updateDisplayTimeLater() {

        Date date = calendar.getTime();
        final String dateFormat = "EEEE hh:mm aa";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.getDefault());
        String finalDate = simpleDateFormat.format(date);
        timeView.setText(finalDate);
        // Clears the reference so the next date pick can open a new time picker.
        timePickerDialog = null;

    }
    /**
     * Writes the date twice: in full, with month name, two-digit day and four-digit year, into
     * longDateView, and short, with abbreviated month and day, into dateView.
     */
    private void updateLabel() {
        String myFormat = "MMMM dd yyyy";
        String myFormat1 = "MMM dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
        SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.getDefault());

        longDateView.setText(sdf.format(calendar.getTime()));
        dateView.setText(sdf1.format(calendar.getTime()));

        // Seeds the time picker with the time already held, so a second pass starts from the
        // previous choice.
        pHour = calendar.get(Calendar.HOUR_OF_DAY);
        pMinute = calendar.get(Calendar.MINUTE);
        // After a date is picked, ask for the time unless a time picker is already pending
        if (timePickerDialog == null) {
            // The last argument false shows the picker in 12-hour mode with AM/PM.
            timePickerDialog = new TimePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, pTimeSetListener, pHour, pMinute, false);
            // Dismissing the picker without choosing a time also clears the reference, so a later
            // date pick still opens a picker.
            timePickerDialog.setOnDismissListener(d -> timePickerDialog = null);
            if (!timePickerDialog.isShowing()) {
                timePickerDialog.show();
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // View lookup and listener wiring happen here rather than in onCreateView, which only
        // inflates the layout.
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        init(view);
        setOnclickListener();
    }
}
