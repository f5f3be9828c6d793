/*
 * Shows a clinic's appointments in a grid on tablets or a list otherwise, narrowed by a period
 * chosen in a spinner and by free text typed in a search box. Once the activity is created, init
 * finds the views, wires the listeners and calls filldata, which builds a new adapter holding
 * every appointment for the clinic id from preferences. Picking a spinner item stores its position
 * in the static current_filter, works out a date range from the item's text and replaces the
 * adapter's data with RealmHelper's results for that range. A swipe refresh calls syncValues when
 * the clinic is subscribed, and a local "closeDialog" broadcast stops the refresh indicator and
 * reapplies the stored period.
 */
package us.veltador.drpadapp.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import us.veltador.drpadapp.VeltaDor;
import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.adapter.AdapterAppointments;
import us.veltador.drpadapp.adapter.MySpinnerAdapter;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.utils.AlertPopUP;
import us.veltador.drpadapp.utils.Debug;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.Utility;

/**
 * The RealmHelper opened in init is closed in onDestroy, which also unregisters the broadcast
 * receiver that onResume registers.
 */
public class FragmentAppointments extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static, so the last chosen spinner position outlives the instances made by getInstance. It
     * is restored to the spinner on setup and on each closeDialog broadcast, and it starts at 0,
     * the first item.
     */
    public static int current_filter = 0;
    AdapterAppointments appointmentAdapter;
    ListView listAppointment;
    SwipeRefreshLayout swipeRefreshLayout;
    Spinner findBySpinner;
    EditText searchEdit;
    TextView selectedDateText;
    RealmHelper realmHelper;
    VeltadorSharedPreference preferences;
    MyTypeFace typeFace;
    GridView gridAppointment;
    /**
     * Each period case replaces this with a fresh Calendar.getInstance() before shifting it, so
     * shifts made for one period never carry into the next.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Set once mMessageReceiver is registered, so onResume registers it at most once per instance.
     */
    public boolean ismMessageReceiverReg;

    public FragmentAppointments() {
    }

    public static FragmentAppointments getInstance() {
        return new FragmentAppointments();
    }

    /**
     * Views must be looked up before setOnclickListener and filldata run, because both use them.
     * Only one of gridAppointment and listAppointment is set, depending on VeltaDor.isTablet(), and
     * the other stays null.
     */
    private void init(View v) {
        typeFace = new MyTypeFace(getActivity());
        preferences = new VeltadorSharedPreference();
        // An existing helper is kept, so a recreated view reuses the same Realm helper.
        if (realmHelper == null)
            realmHelper = new RealmHelper();
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
        if (VeltaDor.isTablet())
            gridAppointment = v.findViewById(R.id.gridview_appointment);
        else
            listAppointment = v.findViewById(R.id.list_appointment);
        findBySpinner = v.findViewById(R.id.spinnerAppointmentFindBy);
        // Only tablets get the adapter built from the appointmentStringFindBy array here. On
        // phones this code sets no adapter on the spinner.
        if (VeltaDor.isTablet()) {
            List<String> arrayList = Arrays.asList(getResources().getStringArray(R.array.appointmentStringFindBy));
            MySpinnerAdapter mySpinnerAdapter = new MySpinnerAdapter(getActivity(), R.layout.spinner_item, arrayList);
            findBySpinner.setAdapter(mySpinnerAdapter);
        }
        selectedDateText = v.findViewById(R.id.txt_selected_date);
        searchEdit = v.findViewById(R.id.edt_search);
        selectedDateText.setTypeface(typeFace.getFont_Regular());
        searchEdit.setTypeface(typeFace.getFont_Regular());
        // Pull-to-refresh is handled by this fragment's onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.tabUnderLine));
        setOnclickListener();
        filldata();
    }

    private void setOnclickListener() {
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // appointmentAdapter is only created in filldata, so the null check skips
                // filtering for text typed before it exists.
                if (appointmentAdapter != null)
                    appointmentAdapter.filter(searchEdit.getText().toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        // Restores the stored position before the listener is attached.
        findBySpinner.setSelection(current_filter);
        findBySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Saved in the static field so the choice survives this fragment instance.
                current_filter = position;
                // The chosen period is picked by the item's trimmed text, not its position. The
                // text must match a case label in setSelectedDurationAppointment exactly, and any
                // other text falls to the default branch.
                String duration = findBySpinner.getSelectedItem().toString().trim();
                Utility.hideKeyboard(getActivity());
                setSelectedDurationAppointment(duration);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Maps a period name to a first and last day, shows them in selectedDateText and loads that
     * clinic's appointments into the existing appointmentAdapter. Each bound is formatted as "MMM
     * dd, yyyy" and parsed back, which drops the time of day so bounds fall at midnight. A
     * ParseException is only printed, and the adapter keeps its earlier data.
     */
    @SuppressLint("SetTextI18n")
    private void setSelectedDurationAppointment(String duration) {
        switch (duration) {
            // Today: a single midnight date passed to getTodayAppontment.
            case "Today":
                calendar = Calendar.getInstance();
                SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                selectedDateText.setText("" + formatter.format(calendar.getTime()));
                try {
                    // Formatting and parsing back turns the current moment into midnight of the
                    // same day.
                    List<AppointmentsRealm> list = realmHelper.getTodayAppontment(formatter.parse(formatter.format(calendar.getTime())), preferences.getClinicId());
                    appointmentAdapter.addData(list);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            // This week: Monday through Sunday of the week containing today.
            case "This week":
                List<AppointmentsRealm> list = realmHelper.getAllAppointment(preferences.getClinicId());
                formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // Moves to the Monday of the calendar's current week. The week is taken to begin
                // on Monday whatever the default locale's first day of week.
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                String firstday = formatter.format(calendar.getTime());
                String lastdate = "";
                // Six days after Monday is Sunday, the inclusive last day of the range.
                calendar.add(Calendar.DAY_OF_WEEK, 6);
                lastdate = formatter.format(calendar.getTime());
                try {
                    selectedDateText.setText(firstday + " - " + lastdate);
                    // Every range case uses this same query, passing its first and last day and
                    // the clinic id.
                    List<AppointmentsRealm> list1 = realmHelper.getThisWeekAppontment(formatter.parse(firstday), formatter.parse(lastdate), preferences.getClinicId());
                    appointmentAdapter.addData(list1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            // Next week: this week's Monday is found first, then moved seven days ahead, and the
            // range runs to the Sunday after it.
            case "Next week":
                calendar = Calendar.getInstance();
                formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());

                year = calendar.get(Calendar.YEAR);
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                // next Monday
                calendar.add(Calendar.DAY_OF_WEEK, 7);
                firstday = formatter.format(calendar.getTime());
                calendar.add(Calendar.DAY_OF_WEEK, 6);
                lastdate = formatter.format(calendar.getTime());
                try {
                    selectedDateText.setText(firstday + " - " + lastdate);
                    List<AppointmentsRealm> list1 = realmHelper.getThisWeekAppontment(formatter.parse(firstday), formatter.parse(lastdate), preferences.getClinicId());
                    appointmentAdapter.addData(list1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            // This month: from day 1 to the month's last day.
            case "This month":
                formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                calendar.set(Calendar.DATE, 1);
                firstday = formatter.format(calendar.getTime());
                lastdate = "";
                // Adding the month's length minus one from day 1 gives the last day, e.g. for a
                // 30-day month 1 + (30 - 1) = day 30.
                calendar.add(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
                lastdate = formatter.format(calendar.getTime());
                try {
                    selectedDateText.setText(firstday + "-" + lastdate);
                    List<AppointmentsRealm> list1 = realmHelper.getThisWeekAppontment(formatter.parse(firstday), formatter.parse(lastdate), preferences.getClinicId());
                    appointmentAdapter.addData(list1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case "Next month":
                formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                // The month is advanced before the day is set. A day the next month lacks is
                // clamped to its last day, and setting day 1 afterwards still gives the correct
                // start.
                calendar.add(Calendar.MONTH, 1);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                firstday = formatter.format(calendar.getTime());
                Debug.d("Next month firstday", firstday);
                lastdate = "";
                // getActualMaximum is read after the move, so it is the next month's length, e.g.
                // 1 + (31 - 1) = day 31 for a 31-day month.
                calendar.add(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
                lastdate = formatter.format(calendar.getTime());
                Debug.d("Next month last date", lastdate);
                try {
                    selectedDateText.setText(firstday + " - " + lastdate);
                    List<AppointmentsRealm> list1 = realmHelper.getThisWeekAppontment(formatter.parse(firstday), formatter.parse(lastdate), preferences.getClinicId());
                    appointmentAdapter.addData(list1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

            // This Year: January 1 through December 31 of the current year.
            case "This Year":
                formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);

                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                firstday = formatter.format(calendar.getTime());

                Debug.d("Year firstday", firstday);
                // The calendar is still in January here, so setting the month to December and then
                // the day to 31 lands on the year's last day.
                calendar.set(Calendar.MONTH, Calendar.DECEMBER);
                calendar.set(Calendar.DAY_OF_MONTH, 31);
                lastdate = formatter.format(calendar.getTime());

                Debug.d("Year month last date", lastdate);
                try {
                    selectedDateText.setText(firstday + " - " + lastdate);
                    List<AppointmentsRealm> list1 = realmHelper.getThisWeekAppontment(formatter.parse(firstday), formatter.parse(lastdate), preferences.getClinicId());
                    appointmentAdapter.addData(list1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

            // Other: the whole of next year, from its first day to its last.
            case "Other":
                formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
                calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                calendar.add(Calendar.YEAR, 1);
                calendar.set(Calendar.DAY_OF_YEAR, 1);
                firstday = formatter.format(calendar.getTime());
                Debug.d("Next year firstday", firstday);
                lastdate = "";
                // getActualMaximum(DAY_OF_YEAR) is 365 or 366, so adding 364 or 365 to day 1 lands
                // on December 31.
                calendar.add(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR) - 1);
                lastdate = formatter.format(calendar.getTime());
                Debug.d("Next year last date", lastdate);
                try {
                    selectedDateText.setText(firstday + " - " + lastdate);
                    List<AppointmentsRealm> list1 = realmHelper.getThisWeekAppontment(formatter.parse(firstday), formatter.parse(lastdate), preferences.getClinicId());
                    appointmentAdapter.addData(list1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            // Any unmatched text clears the date label and reloads every appointment through
            // filldata, which also replaces the adapter.
            default:
                selectedDateText.setText("");
                filldata();
                break;
        }
    }

    /**
     * Creates a fresh AdapterAppointments on each call, fills it with all the clinic's
     * appointments and attaches it to whichever of the grid or the list init found. Any exception
     * is printed, so on failure the view keeps its previous adapter.
     */
    public void filldata() {
        try {
            appointmentAdapter = new AdapterAppointments(getActivity(), FragmentAppointments.this, realmHelper);
            appointmentAdapter.addData(realmHelper.getAllAppointment(preferences.getClinicId()));
            if (VeltaDor.isTablet())
                gridAppointment.setAdapter(appointmentAdapter);
            else
                listAppointment.setAdapter(appointmentAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns the layout here because onCreateView has already inflated it.
        init(getView());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_appointments, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realmHelper != null) {
            realmHelper.close();
        }
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);

    }

    /**
     * Handles the local "closeDialog" broadcast by stopping the refresh indicator and reloading
     * appointments for the stored period.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            swipeRefreshLayout.setRefreshing(false);

            // The stored position is selected again before its text is read, so the reload uses
            // current_filter even if the spinner shows another item.
            findBySpinner.setSelection(current_filter);
            String duration = findBySpinner.getSelectedItem().toString().trim();
            Utility.hideKeyboard(getActivity());
            setSelectedDurationAppointment(duration);

        }
    };

    /**
     * When offline, it stops the indicator and shows the offline alert. When online but
     * isSubcribedClinic is false, it stops the indicator and offers an upgrade that opens the
     * FRAGMENT_MEDICAL_ID screen. Otherwise it calls syncValues and leaves the indicator running
     * for mMessageReceiver to stop.
     */
    @Override
    public void onRefresh() {
        if (Utility.isConnected(getActivity())) {
            if (Utility.isSubcribedClinic(getActivity(), realmHelper, preferences.getClinicId())) {
                MainActivity mainActivity = new MainActivity();
                mainActivity.syncValues(getActivity(), true, false);
            } else {
                swipeRefreshLayout.setRefreshing(false);
                // Dialog buttons are told apart by their view tag, and only the "positive" one
                // navigates.
                View.OnClickListener onClickListener = v -> {
                    AlertPopUP.dismissDialog();
                    if (v.getTag().equals("positive")) {
                        ((MainActivity) getActivity()).loadFragmentInContainer(MainActivity.FRAGMENT_MEDICAL_ID, 1, false);
                    }
                };
                AlertPopUP.showAlertCustom(getActivity(), getActivity().getResources().getString(R.string.app_name), getActivity().getResources().getString(R.string.strSyncupdate), "UPGRADE", getActivity().getResources().getString(R.string.ALT_CANCEL), true, onClickListener);

            }
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Utility.alertOffline(getActivity());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registered on the first resume, so reload broadcasts are only handled after the fragment has
        // resumed.
        if (!ismMessageReceiverReg) {
            LocalBroadcastManager.getInstance(getActivity())
                    .registerReceiver(mMessageReceiver, new IntentFilter("closeDialog"));
            ismMessageReceiverReg = true;
        }

    }

}
