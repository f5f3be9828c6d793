/*
 * Backs a list of appointment rows with an in-memory list that a text filter can narrow, and lets
 * each row open a visit screen or a popup menu of actions. addData fills both the full copy and
 * the shown list, filter rebuilds the shown list from the full copy, and getView binds each shown
 * appointment to a recycled row, choosing status text, color and images from the status code and
 * date checks. Popup actions change status inside Realm transactions on the shared RealmHelper,
 * open a reschedule dialog, build an email or SMS reminder, or pass an event to a calendar app.
 * The reschedule dialog and the two picker listeners share the calendar, dateField, timeField,
 * pHour and pMinute fields, so a dialog must be built before its pickers fire.
 */
package us.veltador.drpadapp.adapter;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import us.veltador.drpadapp.VeltaDor;
import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.fragment.FragmentAppoPatiList;
import us.veltador.drpadapp.fragment.FragmentAppointments;
import us.veltador.drpadapp.fragment.FragmentPersonalInfo;
import us.veltador.drpadapp.fragment.FragmentVisit;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.realm.model.TemplateCategories;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.FormateConstantString;
import us.veltador.drpadapp.utils.RoundedImageView;
import us.veltador.drpadapp.utils.Utility;

public class AdapterAppointments extends BaseAdapter {

    private Context mContext;
    /**
     * The list that getCount, getItem and getView read; filter rewrites it, so positions always
     * refer to the filtered rows, not to the full data.
     */
    private List<AppointmentsRealm> appointmentsRealms = new ArrayList<>();
    /**
     * Full unfiltered copy set by addData; filter reads from it, which is why clearing the search
     * can restore every row.
     */
    private ArrayList<AppointmentsRealm> arraylist = new ArrayList<>();
    private LayoutInflater infalter;
    RealmHelper realmHelper;
    /**
     * Shared by the reschedule dialog and both picker listeners: tapping the date field replaces
     * it with a new instance set to the appointment date, and the listeners then write the chosen
     * parts into it.
     */
    Calendar calendar = Calendar.getInstance();
    MyTypeFace typeFace;
    VeltadorSharedPreference preferences;
    /**
     * Fields of the most recently built reschedule dialog; the picker listeners write into these,
     * so only one dialog's fields are tracked at a time.
     */
    EditText dateField, timeField;
    /**
     * Hour and minute last read from the shared calendar or chosen in the time picker.
     */
    private int pHour;
    private int pMinute;
    /**
     * Directory in which getView looks up profile image files by the patient's profile file name.
     */
    String profileDir = AppConstant.DIR_MEDIA_PROFILE;

    FragmentAppointments appointmentsFragment;

    /**
     * The context must be a MainActivity, because row taps and the reschedule dialog sizing cast
     * it to that class.
     */
    public AdapterAppointments(Context mContext, FragmentAppointments f, RealmHelper c) {
        this.infalter = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = mContext;
        this.realmHelper = c;
        this.appointmentsFragment = f;
        typeFace = new MyTypeFace(mContext);
        preferences = new VeltadorSharedPreference();
    }

    /**
     * Replaces both lists with the given items, so any earlier filter is dropped and every item is
     * shown again. If the copy throws, the exception is printed and both lists can be left empty.
     */
    public void addData(List<AppointmentsRealm> items) {
        try {
            appointmentsRealms.clear();
            arraylist.clear();

            appointmentsRealms.addAll(items);
            arraylist.addAll(items);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lowercases the query with the default locale, then rebuilds the shown list from the full
     * copy. An empty query restores every row; otherwise a row matches when its first name, last
     * name or reason contains the query. The else-if chain adds each appointment at most once: for
     * the query "an", a patient named Anna Hannah matches on the first name and is not added again
     * for the last name.
     */
    public void filter(String s) {
        s = s.toLowerCase(Locale.getDefault());
        appointmentsRealms.clear();
        if (s.length() == 0) {
            appointmentsRealms.addAll(arraylist);
        } else {
            try {
                for (AppointmentsRealm wp : arraylist) {
                    if (wp.getPatientsRealm().getFirst_name().toLowerCase(Locale.getDefault()).contains(s.toLowerCase(Locale.getDefault()))) {
                        appointmentsRealms.add(wp);
                    } else if (wp.getPatientsRealm().getLast_name().toLowerCase(Locale.getDefault()).contains(s)) {
                        appointmentsRealms.add(wp);
                    } else if (wp.getAppointment_reason().toLowerCase(Locale.getDefault()).contains(s)) {
                        appointmentsRealms.add(wp);
                    }
                }
            } catch (Exception e) {
                // An exception during the scan ends it early, keeping only the rows matched before
                // it; the list is still refreshed below.
                e.printStackTrace();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return appointmentsRealms.size();
    }

    @Override
    public Object getItem(int position) {
        return appointmentsRealms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position in the filtered list, so the same appointment gets a
        // different id when the filter changes.
        return position;
    }

    @Override
    public View getView(final int index, View view, ViewGroup parent) {

        ViewHolder holder;
        // Views are looked up and typefaces applied only when no recycled row is passed in; the
        // holder keeps them for later reuse.
        if (view == null) {
            view = infalter.inflate(R.layout.row_appointments_list, null);
            holder = new ViewHolder();
            holder.txt_date = (TextView) view.findViewById(R.id.txt_date);
            holder.txt_time = (TextView) view.findViewById(R.id.txt_time);
            holder.txt_pname = (TextView) view.findViewById(R.id.txt_pname);
            holder.txt_note = (TextView) view.findViewById(R.id.txt_note);
            holder.txt_status = (TextView) view.findViewById(R.id.txt_status);
            holder.txt_lastvisit_date = (TextView) view.findViewById(R.id.txt_lastvisit_date);
            holder.lv_appointments = (LinearLayout) view.findViewById(R.id.lv_appointments);
            holder.lv_lastvisit = (LinearLayout) view.findViewById(R.id.lv_lastvisit);
            holder.rv_apiontment_img = (RelativeLayout) view.findViewById(R.id.rv_apiontment_img);
            holder.img_box = (RoundedImageView) view.findViewById(R.id.img_box);
            holder.app_image_bg = (RelativeLayout) view.findViewById(R.id.app_image_bg);
            holder.img_status = (ImageView) view.findViewById(R.id.img_status);
            holder.txt_date.setTypeface(typeFace.getFont_Regular());
            holder.txt_time.setTypeface(typeFace.getFont_Regular());
            holder.txt_pname.setTypeface(typeFace.getFont_Regular());
            holder.txt_note.setTypeface(typeFace.getFont_Regular());
            holder.txt_status.setTypeface(typeFace.getFont_Regular());
            holder.txt_lastvisit_date.setTypeface(typeFace.getFont_Regular());
            holder.imageLoader = ImageLoader.getInstance();
            // On tablets the date and name switch to bold, overriding the regular font set just
            // above.
            if (VeltaDor.isTablet()) {
                holder.txt_date.setTypeface(typeFace.getFont_bold());
                holder.txt_pname.setTypeface(typeFace.getFont_bold());
            }
            view.setTag(holder);
        } else holder = (ViewHolder) view.getTag();

        try {
            // A recycled row may still be loading the previous patient's photo, so that load is
            // cancelled and the gray placeholder restored before binding.
            holder.imageLoader.cancelDisplayTask(holder.img_box);
            holder.img_box.setImageResource(R.drawable.box_gray);
            final AppointmentsRealm realm = appointmentsRealms.get(index);

            if (realm.getPatientsRealm() != null) {
                // <-----------------------------Show Profile Image  ----------------------------------------->
                if (realm.getPatientsRealm().getPatient_profile() != null) {
                    // The photo is shown only when a file with the patient's profile name exists
                    // in the profile directory, which is created if absent; otherwise the
                    // placeholder stays.
                    File dir = new File(profileDir);
                    if (!dir.exists()) dir.mkdirs();
                    File file = new File(dir.getAbsolutePath() + File.separator + realm.getPatientsRealm().getPatient_profile());
                    if (file.exists()) {
                        // Uri.fromFile percent-encodes characters such as spaces; decoding turns
                        // them back before the string is handed to the image loader.
                        String imagePath = Uri.decode(Uri.fromFile(file).toString());
                        holder.imageLoader.displayImage(imagePath, holder.img_box, Utility.options);
                    }
                }
                holder.txt_pname.setText(realm.getPatientsRealm().getFirst_name() + " " + realm.getPatientsRealm().getLast_name());
            }
            // The stored date's toString text is reparsed with the Realm format and reformatted
            // for the row's date label.
            String dateChange = DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM, DateFunctions.DATE_FORMAT_ONLYMONTH, realm.getAppointment_date().toString());
            holder.txt_date.setText(dateChange);
            holder.txt_time.setText(realm.getAppointment_time());
            // The follow-up line appears only when a last visit date exists; otherwise it is
            // hidden and its text cleared so a recycled row does not keep the old text.
            if (realm.getLast_visit_date() != null) {
                holder.lv_lastvisit.setVisibility(View.VISIBLE);
                holder.txt_lastvisit_date.setText("Follow-up visit for" + DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM, DateFunctions.DATE_FORMAT_HALFMONTH, realm.getLast_visit_date().toString()));
            } else {
                holder.lv_lastvisit.setVisibility(View.GONE);
                holder.txt_lastvisit_date.setText("");
            }
            // The reason is rendered as HTML, so markup in it is shown formatted rather than as
            // raw tags.
            holder.txt_note.setText(Html.fromHtml(realm.getAppointment_reason()));

            // 0=pending 1=finished 2=expired 3=cancelled
            switch (realm.getAppointment_status()) {
                // Pending starts yellow and may be turned red below by the date checks. With a
                // profile photo only the border background changes color; without one, the
                // placeholder box image does. No default case exists, so a status outside 0 to 3
                // leaves whatever text, color and images the recycled row already had.
                case "0":
                    holder.txt_status.setText(mContext.getResources().getString(R.string.strPending));
                    holder.txt_status.setTextColor(mContext.getResources().getColor(R.color.yellow));
                    if (realm.getPatientsRealm() != null) {
                        if (realm.getPatientsRealm().getPatient_profile() != null) {
                            holder.app_image_bg.setBackgroundResource(R.drawable.appo_yellow_border);
                        } else holder.img_box.setImageResource(R.drawable.box_yellow);
                        holder.img_status.setImageResource(R.drawable.check_pending_ico);
                    }

                    // The date is turned into half-month text for DateFunctions. The row stays
                    // Pending unless isAfterToday returns true for that date, or isGetterToday
                    // returns false and isAfterTime returns true for the appointment time; either
                    // path repaints it as Expired with the red look and cancel icon.
                    String halfMonthDate = DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM, DateFunctions.DATE_FORMAT_HALFMONTH, realm.getAppointment_date().toString());
                    if (DateFunctions.isAfterToday(halfMonthDate)) {
                        holder.txt_status.setText(mContext.getResources().getString(R.string.strExpired));
                        holder.txt_status.setTextColor(mContext.getResources().getColor(R.color.billing_red));
                        if (realm.getPatientsRealm().getPatient_profile() != null) {
                            holder.app_image_bg.setBackgroundResource(R.drawable.appo_red_border);
                        } else holder.img_box.setImageResource(R.drawable.box_red);
                        holder.img_status.setImageResource(R.drawable.cancel);
                    } else if (!DateFunctions.isGetterToday(halfMonthDate)) {
                        if (DateFunctions.isAfterTime(realm.getAppointment_time())) {
                            holder.txt_status.setText(mContext.getResources().getString(R.string.strExpired));
                            holder.txt_status.setTextColor(mContext.getResources().getColor(R.color.billing_red));
                            if (realm.getPatientsRealm().getPatient_profile() != null) {
                                holder.app_image_bg.setBackgroundResource(R.drawable.appo_red_border);
                            } else holder.img_box.setImageResource(R.drawable.box_red);
                            holder.img_status.setImageResource(R.drawable.cancel);
                        }
                    }
                    break;
                // Finished rows use green text, a green border or box, and the complete icon.
                case "1":
                    holder.txt_status.setText(mContext.getResources().getString(R.string.strFinished));
                    holder.txt_status.setTextColor(mContext.getResources().getColor(R.color.green));
                    if (realm.getPatientsRealm().getPatient_profile() != null) {
                        holder.app_image_bg.setBackgroundResource(R.drawable.appo_green_border);
                    } else holder.img_box.setImageResource(R.drawable.box_green);
                    holder.img_status.setImageResource(R.drawable.check_complete_ico);
                    break;

                // Stored status 2 gets the same red Expired look that the pending date checks can
                // produce.
                case "2":
                    holder.txt_status.setText(mContext.getResources().getString(R.string.strExpired));
                    holder.txt_status.setTextColor(mContext.getResources().getColor(R.color.billing_red));
                    if (realm.getPatientsRealm().getPatient_profile() != null) {
                        holder.app_image_bg.setBackgroundResource(R.drawable.appo_red_border);
                    } else holder.img_box.setImageResource(R.drawable.box_red);
                    holder.img_status.setImageResource(R.drawable.cancel);
                    break;
                // Cancelled rows use gray text and a gray border or box.
                case "3":
                    holder.txt_status.setText(mContext.getResources().getString(R.string.strCanceled));
                    holder.txt_status.setTextColor(mContext.getResources().getColor(R.color.gray));
                    if (realm.getPatientsRealm().getPatient_profile() != null) {
                        holder.app_image_bg.setBackgroundResource(R.drawable.appo_gray_border);
                    } else holder.img_box.setImageResource(R.drawable.box_gray);
                    holder.img_status.setImageResource(R.drawable.check_completed_ico);
                    break;

            }

            // Before loading the visit fragment, the tap stores the patient id, appointment date,
            // id and patient name in static fields of FragmentPersonalInfo and FragmentVisit, and
            // puts the ids and a fromAppointment flag in the bundle.
            holder.lv_appointments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FragmentPersonalInfo.patientId = realm.getPatient_id();
                    Bundle mBundle = new Bundle();
                    mBundle.putString(AppConstant.PatientId, realm.getPatient_id());
                    mBundle.putString(AppConstant.AppointmentId, realm.getAppointment_id());
                    mBundle.putBoolean("fromAppointment", true);
                    FragmentVisit.visitDate = realm.getAppointment_date();
                    FragmentVisit.AppointmnetId = realm.getAppointment_id();
                    FragmentVisit.PatientName = realm.getPatientsRealm().getFirst_name() + " " + realm.getPatientsRealm().getLast_name();
                    // The back list grows by one first, so the saved value uses the new size: with
                    // three entries after the add, the preference under the appointment id becomes
                    // FRAGMENT_VISIT followed by 3.
                    AppConstant.arrayVisitBackList.add(FragmentAppoPatiList.getInstance(0, true));
                    preferences.setPreString(realm.getAppointment_id(), AppConstant.FRAGMENT_VISIT + AppConstant.arrayVisitBackList.size());
                    ((MainActivity) mContext).loadFragmentInContainerWithBundel(MainActivity.FRAGMENT_VISIT, mBundle, 0);
                }
            });

            // Tapping the image area opens the action popup for this row's appointment.
            holder.rv_apiontment_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPopup(holder.rv_apiontment_img, realm);
                }
            });
        } catch (Exception e) {
            // Any exception while binding is printed and the row is returned as bound so far.
            e.printStackTrace();
        }
        return view;
    }

    private void DisplayProfile(String imagePath, ImageView imgView) {
    }

    /**
     * Helper class for list items
     */
    public class ViewHolder {
        /**
         * Each holder also keeps the ImageLoader singleton so getView can cancel a pending load on
         * the same image view.
         */
        private TextView txt_date, txt_time, txt_pname, txt_note, txt_status, txt_lastvisit_date;
        private LinearLayout lv_appointments, lv_lastvisit;
        private ImageLoader imageLoader;
        private RelativeLayout rv_apiontment_img, app_image_bg;
        private RoundedImageView img_box;
        private ImageView img_status;
    }


    /**
     * Picks the menu by status, compared without case: 1 gets the finished menu, 3 the canceled
     * menu, and 0 or any other value, including 2, gets the pending menu.
     */
    private void openPopup(RelativeLayout btn, final AppointmentsRealm appointments) {

        PopupMenu popup = new PopupMenu(mContext, btn);
        MenuInflater inflater = popup.getMenuInflater();
        if (appointments.getAppointment_status().equalsIgnoreCase("0")) {
            inflater.inflate(R.menu.appointment_popup_menu, popup.getMenu());
        } else if (appointments.getAppointment_status().equalsIgnoreCase("1")) {
            inflater.inflate(R.menu.appointment_popup_menu_finished, popup.getMenu());
        } else if (appointments.getAppointment_status().equalsIgnoreCase("3")) {
            inflater.inflate(R.menu.appointment_popup_menu_canceled, popup.getMenu());
        } else {
            inflater.inflate(R.menu.appointment_popup_menu, popup.getMenu());
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Actions are chosen by the visible item title, so the titles in the menu
                // resources must match these strings exactly; an unmatched title does nothing, but
                // the click is still consumed by returning true.
                switch (item.getTitle().toString()) {

                    case "Finished":
                        // Status, UTC modified date and sync flag change in one Realm write
                        // transaction; the shown list holds this same object, so the refresh
                        // repaints the row with the new status.
                        realmHelper.realm.beginTransaction();
                        appointments.setAppointment_status("1");
                        appointments.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                        appointments.setSync(true);
                        realmHelper.realm.commitTransaction();
                        notifyDataSetChanged();
                        break;
                    case "Cancelled":
                        // Same transaction as Finished but stores status 3, which the row shows as
                        // cancelled.
                        realmHelper.realm.beginTransaction();
                        appointments.setAppointment_status("3");
                        appointments.setModified_date(DateFunctions.getUTCdatetimeAsDate());
                        appointments.setSync(true);
                        realmHelper.realm.commitTransaction();
                        notifyDataSetChanged();
                        break;
                    case "Reschedule":
                        rescheduleAppointment(appointments);
                        break;
                    case "Send reminder":
                        sendReminder(appointments);
                        break;
                    case "Add to calendar":
                        addToCalendar(appointments);
                        break;
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * Builds an untitled dialog that back can cancel but an outside touch cannot, and points the
     * shared dateField and timeField at its inputs so the picker listeners update this dialog.
     */
    private void rescheduleAppointment(final AppointmentsRealm appointment) {

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_reschedule_appointmrnt);
        TextView txtdtitle = (TextView) dialog.findViewById(R.id.txt_dtitle);
        dateField = (EditText) dialog.findViewById(R.id.edt_date);
        timeField = (EditText) dialog.findViewById(R.id.edt_time);
        dateField.setTypeface(typeFace.getFont_Regular());
        timeField.setTypeface(typeFace.getFont_Regular());
        txtdtitle.setTypeface(typeFace.getFont_Regular());

        // The inputs start with the stored date in half-month form and the stored time text.
        String dateChange = DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM, DateFunctions.DATE_FORMAT_HALFMONTH, appointment.getAppointment_date().toString());
        dateField.setText(dateChange);
        timeField.setText(appointment.getAppointment_time());

        Button btndcancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btndsave = (Button) dialog.findViewById(R.id.btn_save);

        // The shared calendar is reset to the appointment's stored date on every tap, so the
        // picker opens on that date and dateSetListener edits this calendar.
        dateField.setOnClickListener(v -> {
            calendar = Calendar.getInstance();
            calendar.setTime(appointment.getAppointment_date());
            new DatePickerDialog(mContext, dateSetListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH))
                    .show();
        });

        // Opens a 12-hour time picker at the shared calendar's hour and minute. If the date field
        // was not tapped first in this dialog, the calendar still holds what an earlier dialog or
        // the initial getInstance left.
        timeField.setOnClickListener(v -> {
            pHour = calendar.get(Calendar.HOUR_OF_DAY);
            pMinute = calendar.get(Calendar.MINUTE);

            new TimePickerDialog(mContext, timeSetListener, pHour, pMinute, false)
                    .show();
        });

        btndcancel.setOnClickListener(v -> dialog.dismiss());
        // Save parses the date text with the full-month format, then writes time text, date,
        // status 0, UTC modified date and sync flag in one transaction; rescheduling always
        // returns the appointment to pending.
        btndsave.setOnClickListener(view -> {
            String date = dateField.getText().toString();
            Date appo_date = DateFunctions.GetDateFromString(DateFunctions.DATE_FORMAT_FULLMONTH, date);
            realmHelper.realm.beginTransaction();
            appointment.setAppointment_time(timeField.getText().toString());
            appointment.setAppointment_date(appo_date);
            appointment.setAppointment_status("0");
            appointment.setModified_date(DateFunctions.getUTCdatetimeAsDate());
            appointment.setSync(true);
            realmHelper.realm.commitTransaction();
            dialog.dismiss();
            notifyDataSetChanged();
            realmHelper.getAppointment(appointment.getAppointment_id());
        });

        //show dialog at custom position and width
        Display display = ((MainActivity) mContext).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // The dialog takes 93 percent of the display width: on a 1080 pixel wide display that is
        // 1080 minus 75.6, cast down to 1004.
        lp.width = (int) (width - (width * .07));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        Window window = dialog.getWindow();
        window.setAttributes(lp);
        // A transparent window background leaves only the layout's own background drawn around the
        // content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Offers two choices in a single-choice list; the tapped choice is recognized by its text.
     */
    private void sendReminder(AppointmentsRealm appointment) {

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);
        builderSingle.setTitle(mContext.getResources().getString(R.string.strSendReminder));
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mContext, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add("Send as Email");
        arrayAdapter.add("Send as SMS");
        builderSingle.setNegativeButton("cancel", (dialog, which) -> dialog.dismiss());
        builderSingle.setAdapter(arrayAdapter, (dialog, which) -> {
            String strName = arrayAdapter.getItem(which);
            if (strName.equalsIgnoreCase("Send as Email")) {
                String emailTemplate = "";
                // When the user's subscribed flag is not 1 and the clinic is not subscribed, a
                // built-in template is filled with first name, date, reason, date plus time,
                // clinic address, phone and user name. Otherwise the user's APPOINTMENT template
                // stored under the EMAIL category is filled by FormateConstantString and stripped
                // of markup through Html.fromHtml.
                if (preferences.getIsSubscribedUser() != 1
                        && !Utility.isSubcribedClinic(mContext, realmHelper, preferences.getClinicId())) {
                    String dateChange = DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM, DateFunctions.DATE_FORMAT_HALFMONTH, appointment.getAppointment_date().toString());
                    String timechange = appointment.getAppointment_time();
                    emailTemplate = Utility.getEmailTemplate(appointment.getPatientsRealm().getFirst_name(), dateChange, appointment.getAppointment_reason(), dateChange + " " + timechange, preferences.getClinicAddress(), preferences.getCliniPhone(), preferences.getUserName());
                } else {
                    TemplateCategories categories = realmHelper.getTemplateCategoryByName(FormateConstantString.FIXEDCATEGORIES.EMAIL.getCateName());
                    String formatedStr = FormateConstantString.formatedAppoinmentString(realmHelper.getTemplateFormateByNameAndCategoryId(FormateConstantString.FIXEDCATEGORIES.APPOINTMENT.getCateName(), categories.getCategory_id(), preferences.getUserId()).getTemplate_string(), preferences, appointment);
                    emailTemplate = Html.fromHtml(formatedStr).toString();
                }
                String email = "";
                // The recipient array holds an empty string when the patient has no email.
                if (appointment.getPatientsRealm().getEmail() != null && !appointment.getPatientsRealm().getEmail().equals(""))
                    email = appointment.getPatientsRealm().getEmail();
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("text/html");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Appointment Reminder from " + preferences.getUserName());
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailTemplate);
                mContext.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            } else {
                String messageTemplate = "";

                // Same template choice as email, but the stored template comes from the SMS
                // category; the built-in path uses the same getEmailTemplate text.
                if (preferences.getIsSubscribedUser() != 1
                        && !Utility.isSubcribedClinic(mContext, realmHelper, preferences.getClinicId())) {
                    String dateChange = DateFunctions.changeDateFormat(DateFunctions.DATE_FORMAT_REALM, DateFunctions.DATE_FORMAT_HALFMONTH, appointment.getAppointment_date().toString());
                    String timechange = appointment.getAppointment_time();
                    messageTemplate = Utility.getEmailTemplate(appointment.getPatientsRealm().getFirst_name(), dateChange, appointment.getAppointment_reason(), dateChange + " " + timechange, preferences.getClinicAddress(), preferences.getCliniPhone(), preferences.getUserName());
                } else {
                    TemplateCategories categories = realmHelper.getTemplateCategoryByName(FormateConstantString.FIXEDCATEGORIES.SMS.getCateName());
                    String formatedStr = FormateConstantString.formatedAppoinmentString(realmHelper.getTemplateFormateByNameAndCategoryId(FormateConstantString.FIXEDCATEGORIES.APPOINTMENT.getCateName(), categories.getCategory_id(), preferences.getUserId()).getTemplate_string(), preferences, appointment);
                    messageTemplate = Html.fromHtml(formatedStr).toString();
                }
                // The SMS view intent starts only on devices reporting telephony; the address
                // extra is added only for a non-empty phone number, and other devices get an alert
                // instead.
                if (mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                    String phoneNos = appointment.getPatientsRealm().getPhone();
                    final Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.putExtra("sms_body", messageTemplate);
                    if (!(phoneNos == null || phoneNos.equals("")))
                        sendIntent.putExtra("address", new String(phoneNos));
                    sendIntent.setType("vnd.android-dir/mms-sms");
                    mContext.startActivity(sendIntent);
                } else
                    Utility.alert(mContext, mContext.getString(R.string.app_name), "sms not supported..!");
            }
        });
        builderSingle.show();
    }

    /**
     * Parses the time text by splitting on the colon. For 02:30 PM the parts are 02 and 30 PM, the
     * last two characters give PM, the hour becomes 2 and the minute 30, giving 14:30 on the
     * appointment's day; 12:15 am gives hour 0 and AM, so 00:15.
     */
    private void addToCalendar(AppointmentsRealm appointment) {

        try {
            String[] wholeDate = appointment.getAppointment_time().split(":");
            Calendar calendar = Calendar.getInstance();
            String lower = wholeDate[1].trim();
            // Any marker other than am, in any case, is treated as PM.
            String subLowCase = lower.substring(lower.length() - 2);
            // Starting from the stored date's millis keeps its year, month and day; seconds and
            // milliseconds also stay as stored.
            calendar.setTimeInMillis(appointment.getAppointment_date().getTime());
            // Calendar.HOUR takes 0-11, so 12 o'clock maps to 0
            calendar.set(Calendar.HOUR, Integer.parseInt(wholeDate[0]) % 12);
            wholeDate[1] = wholeDate[1].replace("am", "").replace("pm", "").replace("AM", "").replace("PM", "");
            calendar.set(Calendar.MINUTE, Integer.parseInt(wholeDate[1].trim()));
            if (subLowCase.equalsIgnoreCase("am")) {
                calendar.set(Calendar.AM_PM, Calendar.AM);
            } else {
                calendar.set(Calendar.AM_PM, Calendar.PM);
            }
            // Text without a colon or with a non-numeric hour or minute throws before this point,
            // and the catch below prints it without opening a calendar.
            long startTime = calendar.getTimeInMillis();
            String reminderTitle = appointment.getPatientsRealm().getFirst_name() + " : " + appointment.getAppointment_reason();
            String place = preferences.getClinicAddress();
            String reminderDescription = appointment.getAppointment_reason();
            String addEmail = appointment.getPatientsRealm().getEmail();

            // An edit intent on the event item type asks a calendar app to prefill a new event
            // from these extras.
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");

            intent.putExtra("allDay", false);
            intent.putExtra("beginTime", startTime);
            // event lasts 30 minutes
            intent.putExtra("endTime", startTime + 30 * 60 * 1000L);
            intent.putExtra("title", reminderTitle);
            intent.putExtra("eventLocation", place);
            intent.putExtra("description", reminderDescription);
            // The patient's email is passed as a single string, not an array.
            intent.putExtra(Intent.EXTRA_EMAIL, addEmail);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the picked hour and minute into the shared calendar and shows them in timeField;
     * picking 14:05 displays 02:05 PM in an English locale.
     */
    TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hour, int minute) {
            pHour = hour;
            pMinute = minute;
            calendar.set(Calendar.HOUR_OF_DAY, pHour);
            calendar.set(Calendar.MINUTE, pMinute);
            updateDisplayTimeLater();
        }
    };

    /**
     * Writes the picked day into the shared calendar and resets hour and minute to zero, so a
     * later time pick opens at 12:00 AM unless a time is chosen.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        updateLabel();
    };


    /**
     * Formats the shared calendar as a two-digit 12-hour clock with minutes and a marker whose
     * text depends on the default locale.
     */
    private void updateDisplayTimeLater() {
        Date date = calendar.getTime();
        String timeFormat = "hh:mm aa";
        SimpleDateFormat dateFormat = new SimpleDateFormat(timeFormat, Locale.getDefault());
        String timeString = dateFormat.format(date);
        timeField.setText(timeString);
    }

    /**
     * Shows the shared calendar as an abbreviated month, two-digit day and four-digit year in the
     * default locale.
     */
    private void updateLabel() {
        String myFormat = "MMM dd, yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
        dateField.setText(sdf.format(calendar.getTime()));
    }

}
