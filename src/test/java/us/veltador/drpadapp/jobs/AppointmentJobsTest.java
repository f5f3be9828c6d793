/*
 * These tests drive MainActivity under Robolectric through the screens a user reaches from the
 * home page: the appointment list, the visit tabs, the medication dialogs and the clinic's
 * clinical-notes grid. Each test checks what the screens show and what RealmHelper has stored.
 * setUp seeds one clinic and one patient before the activity is built. The row helpers write
 * appointments, notes and media straight into the store, and the view helpers look for views
 * across every window root, newest first, so a tap reaches whichever dialog or popup is on top.
 * Every tap helper ends with idle(), which drains the main looper before the next step or
 * assertion. Static state in MainActivity, FragmentVisit and AlertPopUP is read directly, and the
 * tests do not reset it.
 */
package us.veltador.drpadapp.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.cocosw.bottomsheet.BottomSheet;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;

import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.DynamoDB.*;
import us.veltador.drpadapp.dialogs.*;
import us.veltador.drpadapp.fragment.*;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.*;
import us.veltador.drpadapp.utils.*;

/**
 * Appointment, visit and clinical-note jobs (J35-J53), driven through MainActivity's screens as a
 * user reaches them from the home page, as a free user unless a test sets a paid state.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentJobsTest {

    /**
     * Store handle shared by the seeding helpers and the assertions. It is opened in setUp and
     * closed in tearDown, after the activity is destroyed.
     */
    RealmHelper db;
    /**
     * The preferences are written before the activity is built, and tests change them mid-run (the
     * subscribed flag, launch counts, the clinic address) to move from one branch to another.
     */
    VeltadorSharedPreference prefs;
    /**
     * The controller is replaced by recreate(), so activity must always be read from the
     * controller that is current.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    /**
     * The clinic and patient are stored before buildActivity, so the first screens already find
     * them. Robolectric's setup() runs create, start, postCreate, resume and visible in order.
     */
    @Before
    public void setUp() {
        db = new RealmHelper();
        prefs = new VeltadorSharedPreference();
        // "u1" and "c1" are the keys that every seeded row below uses. The appointment, note and
        // media helpers all hard-code clinic "c1" and patient "p1".
        prefs.setUserId("u1");
        prefs.setClinicId("c1");
        Clinics clinic = new Clinics();
        clinic.setClinic_id("c1");
        clinic.setUser_id("u1");
        clinic.setName("Clinic One");
        // The subscription type starts as "0". reminderOfSubscribedClinicUsesItsStoredTemplate
        // switches it to "1", and the other tests only change the separate subscribed-user
        // preference.
        clinic.setSubscription_type("0");
        db.RegisterClinic(clinic);
        patient("p1", "Alice", "Smith");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // This idle() lets anything the activity posts during startup run, so the home page is in
        // place before the first tap.
        idle();
    }

    @After
    public void tearDown() {
        // Teardown is the reverse of setUp. The activity is taken through pause, stop and destroy
        // before the store handle it was using is closed.
        controller.pause().stop().destroy();
        db.close();
    }

    // ---- driving the views of every window (activity, dialogs, popups), newest first ----

    static void idle() {
        // This runs every task queued on the main looper. Posted runnables, dialog shows and
        // filter results caused by a tap therefore take effect before the test looks at the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<View> roots() {
        // WindowManagerGlobal knows the root view of every window: the activity, each dialog and
        // each popup.
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        List<View> r = new ArrayList<>();
        // Inserting each root at index 0 reverses the registration order. The newest window,
        // usually the dialog or popup on top, comes first.
        for (String n : g.getViewRootNames()) r.add(0, g.getRootView(n));
        return r;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T v(int id) {
        // Windows are searched newest first. When a dialog and the activity underneath both have a
        // view with this id, the dialog's view is returned.
        for (View root : roots()) {
            View f = root.findViewById(id);
            // isShown() rejects views in dismissed windows, gone containers and tabs that are not
            // visible. A stale copy of an id is therefore not picked.
            if (f != null && f.isShown()) return (T) f;
        }
        // A missing view fails here with its id, instead of failing later as a
        // NullPointerException in the caller. Because of the unchecked cast, a wrong type shows up
        // as a ClassCastException at the caller's assignment.
        throw new AssertionError("no view " + id);
    }

    static void click(int id) {
        // Clicks bypass touch dispatch. performClick runs the view's listener synchronously, and
        // idle() then runs whatever the listener posted.
        v(id).performClick();
        idle();
    }

    static void type(int id, String text) {
        ((EditText) v(id)).setText(text);
        idle();
    }

    <T extends Fragment> T frag(Class<T> c) {
        // This returns null when no fragment of the class is added. The tests use that to assert
        // that a picker or screen has closed.
        return find(activity.getSupportFragmentManager(), c);
    }

    static <T> T find(FragmentManager fm, Class<T> c) {
        // The search is depth first through child fragment managers, so fragments nested inside
        // other fragments, such as the visit's tab pages, are found too.
        for (Fragment f : fm.getFragments()) {
            // Null entries and fragments that are not added are skipped, so a fragment that has
            // been removed does not count as shown.
            if (f == null || !f.isAdded()) continue;
            if (c.isInstance(f)) return c.cast(f);
            T t = find(f.getChildFragmentManager(), c);
            if (t != null) return t;
        }
        return null;
    }

    <T extends View> T in(Class<? extends Fragment> c, int id) {
        // The lookup is scoped to that fragment's own view, so an id reused in another window or
        // fragment cannot be matched. It throws a NullPointerException if the fragment is not
        // added.
        return frag(c).getView().findViewById(id);
    }

    String textIn(Class<? extends Fragment> c, int id) {
        return ((TextView) in(c, id)).getText().toString();
    }

    void clickIn(Class<? extends Fragment> c, int id) {
        in(c, id).performClick();
        idle();
    }

    void typeIn(Class<? extends Fragment> c, int id, String text) {
        ((EditText) in(c, id)).setText(text);
        idle();
    }

    /** The first view under root, depth first, that matches. */
    static View search(View root, Predicate<View> match) {
        // This is a pre-order search: the root itself, then each child subtree left to right. The
        // first match wins.
        if (match.test(root)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View f = search(((ViewGroup) root).getChildAt(i), match);
                if (f != null) return f;
            }
        return null;
    }

    static Predicate<View> showing(String text) {
        // Only a shown TextView whose whole text equals the string matches. A prefix or a
        // substring does not.
        return x -> x instanceof TextView && x.isShown() && text.equals(((TextView) x).getText().toString());
    }

    static int indexOf(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // Popup-menu adapters hold MenuItems, so those are compared by title. Any other item
            // is compared by its String.valueOf form. The result is -1 when nothing matches.
            if (text.equals(String.valueOf(item instanceof MenuItem ? ((MenuItem) item).getTitle() : item))) return i;
        }
        return -1;
    }

    /** Taps the newest shown text, or the entry with this text in the newest shown list (popup menu, dialog list, sheet). */
    static void pick(String text) {
        for (View root : roots()) {
            // In each window, an adapter list holding the entry is preferred over plain text. For
            // example, "Finished" in a popup menu is clicked as a list item, while "Use this" on a
            // button is clicked as a view.
            View f = search(root, x -> x instanceof AdapterView && indexOf((AdapterView<?>) x, text) >= 0);
            if (f != null) {
                AdapterView<?> list = (AdapterView<?>) f;
                int i = indexOf(list, text);
                // The child index is the position minus the first visible position. For position 2
                // with the list scrolled to 0, the view passed is child 2. The position doubles as
                // the id.
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
            } else if ((f = search(root, showing(text))) != null) {
                f.performClick();
            } else continue;
            idle();
            return;
        }
        // The error is raised only after every window has been searched without a list entry or
        // shown text.
        throw new AssertionError("no " + text);
    }

    static void pickDate(int field, int year, int month, int day) {
        click(field);
        // The field's click is expected to open a DatePickerDialog as the newest dialog. Otherwise
        // the cast fails.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based as in Calendar, so Calendar.MARCH with day 5 yields the "Mar 05,
        // 2031" that the tests assert.
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    String str(int id) {
        return activity.getString(id);
    }

    static String day(Date date) {
        // The pattern gives dates such as "Mar 05, 2031" in the default locale. It is used only to
        // compare dates by day, ignoring the time of day.
        return new SimpleDateFormat("MMM dd, yyyy").format(date);
    }

    static String dialogMessage() {
        // This reads the message view of the newest framework dialog, which holds an AlertDialog's
        // message text.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    static String popupMessage() {
        // The app's own popup is reached through AlertPopUP's static dlg field and its
        // textSubMessage view, not through the newest-dialog lookup.
        return ((TextView) AlertPopUP.dlg.findViewById(R.id.textSubMessage)).getText().toString();
    }

    static void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    // ---- the appointment list and the visit screen ----

    ListView openAppointments() {
        // The list opens from the home page tile, and the FragmentAppointments list view is
        // returned for the row lookups.
        click(R.id.lv_appointmentlist);
        return in(FragmentAppointments.class, R.id.list_appointment);
    }

    static View row(ListView list, String reason) {
        for (int i = 0; i < list.getCount(); i++) {
            // Rows scrolled out of view have no child view, so getChildAt returns null for them.
            View r = list.getChildAt(i - list.getFirstVisiblePosition());
            // For such a row, the adapter builds a detached view. Clicks on it still run the
            // listeners the adapter attached.
            if (r == null) r = list.getAdapter().getView(i, null, list);
            // Rows are matched by their whole reason text in txt_note, so two appointments with
            // the same reason cannot be told apart.
            if (text(r, R.id.txt_note).equals(reason)) return r;
        }
        throw new AssertionError("no row " + reason);
    }

    static String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the row's status icon and picks an entry of its popup menu. */
    static void rowMenu(ListView list, String reason, String item) {
        // The status icon on the row opens a popup menu, and pick then taps the menu entry by its
        // title.
        row(list, reason).findViewById(R.id.rv_apiontment_img).performClick();
        idle();
        pick(item);
    }

    /** Opens the visit of the "Checkup" appointment from the appointment list, on a tab. */
    void openVisit(int tab) {
        // If the appointment list is already shown it is reused. Otherwise it is opened from the
        // home page. The lookup always uses the "Checkup" row.
        FragmentAppointments shown = frag(FragmentAppointments.class);
        row(shown == null ? openAppointments() : (ListView) shown.getView().findViewById(R.id.list_appointment),
                "Checkup").performClick();
        // As the tests bear out, the tab indexes are 0 FragmentDates, 1 FragmentVisitNotes, 2
        // FragmentMedications, 3 FragmentOtherNotes and 4 FragmentBilling.
        idle();
        ((TabLayout) in(FragmentVisit.class, R.id.tab_layout)).getTabAt(tab).select();
        idle();
    }

    static View cell(ViewGroup grid, String text) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View c = grid.getChildAt(i);
            // A null text selects the first cell that has an img_play view. Otherwise the first
            // cell showing exactly that text is chosen.
            if (text == null ? c.findViewById(R.id.img_play) != null : search(c, showing(text)) != null) return c;
        }
        throw new AssertionError("no cell " + text);
    }

    static void cellMenu(ViewGroup grid, String text, String item) {
        // Each grid cell has its own img_option button, which opens that cell's menu.
        cell(grid, text).findViewById(R.id.img_option).performClick();
        idle();
        pick(item);
    }

    // ---- stored rows ----

    PatientsRealm patient(String id, String first, String last) {
        PatientsRealm p = new PatientsRealm();
        p.setPatient_id(id);
        p.setClinic_id("c1");
        p.setFirst_name(first);
        p.setLast_name(last);
        // The created date is set to now.
        p.setCreated_date(new Date());
        db.addPatient(p);
        // The stored copy read back from the store is returned, not the unsaved object that was
        // built.
        return db.getPatient(id);
    }

    AppointmentsRealm appointment(String id, int dayOffset, String time, String status, String reason) {
        Calendar c = Calendar.getInstance();
        // The date is midnight today shifted by dayOffset days. For example, -1 gives yesterday at
        // 00:00 and 40 gives 40 days ahead. The time of day is kept separately as a string such as
        // "10:00 AM".
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, dayOffset);
        AppointmentsRealm a = new AppointmentsRealm();
        a.setAppointment_id(id);
        a.setClinic_id("c1");
        a.setPatient_id("p1");
        // The patient link is set from the stored "p1" row, alongside the plain patient id.
        a.setPatientsRealm(db.getPatient("p1"));
        a.setAppointment_date(c.getTime());
        a.setAppointment_time(time);
        a.setAppointment_status(status);
        a.setAppointment_reason(reason);
        a.setCreated_date(new Date());
        db.addAppointment(a);
        return db.getAppointment(id);
    }

    void note(String id, String appointmentId, String status, String text) {
        ClinicalNoteRealm n = new ClinicalNoteRealm();
        n.setClinical_note_id(id);
        n.setAppointment_id(appointmentId);
        n.setPatient_id("p1");
        n.setClinic_id("c1");
        n.setNote_status(status);
        n.setNotes(text);
        n.setIs_delete(0);
        n.setNotes_date(new Date());
        // The created date here is a fixed string, not a Date. The notes date is set to now.
        n.setCreated_date("2026-01-01");
        db.saveClinicalNotes(n);
    }

    void media(String id, String noteId, String type, String name, int deleted) {
        ClinicalMedia m = new ClinicalMedia();
        m.setMedia_note_id(id);
        m.setClinical_note_id(noteId);
        m.setClinic_id("c1");
        m.setType(type);
        m.setName(name);
        // The deleted flag is stored as given: 0 for live media, and 1 in
        // deletedMediaDoNotCountTowardsTheFreeLimit.
        m.setIs_delete(deleted);
        m.setCreated_date(new Date());
        db.saveClinicalMedia(m);
    }

    /** The shared template catalogue, brought down from the AWS stand-in as the home page does for a signed-in user. */
    void catalogue() {
        // AppHelper is set up and its credentials refreshed with an empty map before
        // DynamoDBManager is created.
        AppHelper.init(activity);
        AppHelper.refreshCredentials(new HashMap<>());
        DynamoDBManager cloud = new DynamoDBManager();
        // Categories and templates for "0" are written in one transaction. copyToRealmOrUpdate
        // lets a test load the catalogue more than once without clashing on keys.
        db.realm.executeTransaction(r -> {
            r.copyToRealmOrUpdate(cloud.getTemplateCategories());
            r.copyToRealmOrUpdate(cloud.getTemplates("0"));
        });
    }

    /** Selects a category in the template picker. */
    static void category(String name) {
        ListView list = v(R.id.lvMainCate);
        // Only rows currently laid out are checked. The loop does not stop at a match, so every
        // shown row with that text is clicked.
        for (int i = 0; i < list.getChildCount(); i++)
            if (search(list.getChildAt(i), showing(name)) != null) list.performItemClick(list.getChildAt(i), i, i);
        idle();
    }

    // ---- one test a job ----

    @Test
    public void j35_bookAppointment() {
        // The add button is reached through the appointments screen, and the test later checks
        // where Back goes from there.
        click(R.id.lv_appointmentlist);
        click(R.id.imgAddAppintment);
        // As a free user, the template icon shows the upgrade popup instead of the picker.
        click(R.id.icnTemplate);
        assertEquals(str(R.string.strupgratetoAccessUseTemplate), popupMessage());
        AlertPopUP.dismissDialog();
        // The user is subscribed and the catalogue loaded, so the template picker has the
        // "Clinical Notes" category and its "Fever" entry to offer.
        prefs.setIsSubscribedUser(1);
        catalogue();
        useFeverTemplate();
        assertTrue(text(R.id.edt_reason_for_visit).startsWith("Temperature:"));
        // Once the reason is cleared, saving with no patient chosen stops at the select-patient
        // alert.
        type(R.id.edt_reason_for_visit, "");
        click(R.id.img_save);
        assertEquals(str(R.string.strAlertselecpatient), dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        AutoCompleteTextView search = v(R.id.edt_search);
        // "lic" is a substring of the seeded patient's first name.
        search.setText("lic");
        // AutoCompleteTextView filters off the main thread, so this polls up to 50 times, 20 ms
        // apart (about one second), until suggestions arrive.
        for (int i = 0; i < 50 && search.getAdapter().getCount() == 0; i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { }
            idle();
        }
        // The item listener is called directly with position 0, which selects the first
        // suggestion. The saves below then show that a patient is now set.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        idle();
        click(R.id.img_save);
        // With a patient but an empty reason, the save stops at the appointment alert.
        assertEquals(str(R.string.strappointment), dialogMessage());

        type(R.id.edt_reason_for_visit, "Back pain");
        EditText reason = v(R.id.edt_reason_for_visit);
        // The first four characters are selected, so the bold press applies to "Back".
        reason.setSelection(0, 4);
        click(R.id.imgBold);
        // Offset 9 is the end of "Back pain" (9 characters), giving "Back pain, worse at night".
        reason.getText().insert(9, ", worse at night"); // typed after a style press: saved too
        idle();
        click(R.id.img_save);
        List<AppointmentsRealm> saved = db.getAllAppointment("c1");
        assertEquals(1, saved.size());
        AppointmentsRealm a = saved.get(0);
        assertEquals("p1", a.getPatient_id());
        // The reason is stored as HTML because of the bold span. Html.fromHtml removes the markup,
        // and trim drops trailing whitespace.
        assertEquals("Back pain, worse at night", Html.fromHtml(a.getAppointment_reason()).toString().trim());
        assertEquals("0", a.getAppointment_status());
        // The default date and time are expected two hours from now. Both the day and the "hh:mm
        // aa" time are taken from that same shifted instant, so a booking made near midnight lands
        // on the next day.
        Calendar today = Calendar.getInstance();
        today.add(Calendar.HOUR_OF_DAY, 2);
        assertEquals(day(today.getTime()),
                day(a.getAppointment_date()));
        assertEquals(new SimpleDateFormat("hh:mm aa").format(today.getTime()), a.getAppointment_time());
        // After the save, the Dates tab of the new visit shows the reason.
        assertTrue(textIn(FragmentDates.class, R.id.txtView_visitPatietPurpose).contains("Back pain"));

        backFromVisit(); // Back after the picker: from the Appointments tab's "+" it goes home; home's entry, then home finishes
        // From the appointments screen after backFromVisit, the "+" picker followed by Back must
        // lead to the home page.
        click(R.id.imgAddAppintment);
        useFeverTemplate();
        activity.onBackPressed();
        idle();
        assertNotNull(frag(FragmentHomepage.class));
        // This is the home page's own add entry. From there, Back closes the picker and a second
        // Back finishes the activity.
        click(R.id.lv_addappoinment);
        useFeverTemplate();
        activity.onBackPressed();
        idle();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    void useFeverTemplate() {
        click(R.id.icnTemplate);
        category("Clinical Notes");
        pick("Fever");
        pick("Use this");
    }

    @Test
    public void j36_browseFilterAndSearchAppointments() {
        // Offsets and times make one appointment of each status. a1 is today at 11:59 PM and still
        // Pending, a2 is yesterday, and a3 is 40 days ahead with status "3".
        appointment("a1", 0, "11:59 PM", "0", "Checkup");
        appointment("a2", -1, "10:00 AM", "0", "Flu");
        appointment("a3", 40, "10:00 AM", "3", "Dental");
        // a4 shows that an appointment dated today still counts as expired once its time has
        // passed.
        appointment("a4", 0, "12:00 AM", "0", "Early"); // today, its time passed
        ListView list = openAppointments();
        assertEquals(4, list.getCount());
        assertEquals("Expired", text(row(list, "Early"), R.id.txt_status));
        assertEquals("Pending", text(row(list, "Checkup"), R.id.txt_status));
        assertEquals("Expired", text(row(list, "Flu"), R.id.txt_status));
        assertEquals("Canceled", text(row(list, "Dental"), R.id.txt_status));

        Spinner period = in(FragmentAppointments.class, R.id.spinnerAppointmentFindBy);
        // Spinner index 1 is Today, which leaves a1 and a4, both offset 0.
        period.setSelection(1); // Today
        idle();
        assertEquals(2, list.getCount());
        period.setSelection(0); // All
        idle();
        // The search ignores case, since "FLU" matches the "Flu" reason.
        typeIn(FragmentAppointments.class, R.id.edt_search, "FLU");
        assertEquals(1, list.getCount());
        // "smi" matches the patient's last name, and every seeded appointment belongs to that
        // patient, so all four rows stay.
        typeIn(FragmentAppointments.class, R.id.edt_search, "smi");
        assertEquals(4, list.getCount());

        // onRefresh is called directly. With the clinic's subscription type "0", the sync is
        // refused with a popup.
        frag(FragmentAppointments.class).onRefresh(); // pull to refresh: sync needs a subscribed clinic
        assertEquals(str(R.string.strSyncupdate), popupMessage());
    }

    @Test
    public void j37_markFinishedOrCancelled() {
        appointment("a1", 1, "10:00 AM", "0", "Checkup");
        appointment("a2", 2, "10:00 AM", "0", "Flu");
        ListView list = openAppointments();
        // As these assertions show, Finished stores status "1" and Cancelled stores "3".
        rowMenu(list, "Checkup", "Finished");
        rowMenu(list, "Flu", "Cancelled");
        assertEquals("1", db.getAppointment("a1").getAppointment_status());
        assertEquals("3", db.getAppointment("a2").getAppointment_status());
        assertEquals("Finished", text(row(list, "Checkup"), R.id.txt_status));
    }

    @Test
    public void j38_rescheduleAppointment() {
        // Starting from a cancelled status "3" shows that rescheduling resets the status.
        appointment("a1", 1, "10:00 AM", "3", "Checkup");
        rowMenu(openAppointments(), "Checkup", "Reschedule");
        pickDate(R.id.edt_date, 2031, Calendar.MARCH, 5);
        click(R.id.edt_time);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(15, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // 15:30 from the time picker is stored as "03:30 PM", and the date as March 5, 2031.
        click(R.id.btn_save);
        AppointmentsRealm a = db.getAppointment("a1");
        assertEquals("Mar 05, 2031", day(a.getAppointment_date()));
        assertEquals("03:30 PM", a.getAppointment_time());
        assertEquals("0", a.getAppointment_status());
    }

    @Test
    public void j39_sendReminderByEmailOrSms() {
        appointment("a1", 1, "10:00 AM", "0", "Checkup");
        // Both contact fields are set in one write transaction on the stored patient. The store
        // would reject changes to stored objects made outside a transaction.
        db.realm.beginTransaction();
        db.getPatient("p1").setEmail("alice@example.com");
        db.getPatient("p1").setPhone("5550100");
        db.realm.commitTransaction();
        ListView list = openAppointments();
        rowMenu(list, "Checkup", "Send reminder");
        pick("Send as Email");
        // The email goes through a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("alice@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Alice"));

        // With the telephony feature off, the SMS choice shows an alert and starts no activity.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, false);
        rowMenu(list, "Checkup", "Send reminder");
        pick("Send as SMS");
        assertEquals("sms not supported..!", dialogMessage());
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        // With telephony back on, the SMS opens an ACTION_VIEW intent carrying the number in
        // "address" and the text in "sms_body".
        rowMenu(list, "Checkup", "Send reminder");
        pick("Send as SMS");
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("5550100", sms.getStringExtra("address"));
        assertTrue(sms.getStringExtra("sms_body").contains("Checkup"));
    }

    @Test
    public void j40_addToDeviceCalendar() {
        appointment("a1", 1, "12:30 PM", "0", "Checkup");
        prefs.setClinicAddress("1 Main St");
        rowMenu(openAppointments(), "Checkup", "Add to calendar");
        Intent event = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        assertEquals("Alice : Checkup", event.getStringExtra("title"));
        assertEquals("1 Main St", event.getStringExtra("eventLocation"));
        // The intent uses the calendar provider's extra names: "title", "eventLocation",
        // "beginTime" and "endTime".
        long begin = event.getLongExtra("beginTime", 0);
        // The event lasts 30 minutes, which is 30 × 60 × 1000 = 1,800,000 ms.
        assertEquals(30 * 60 * 1000L, event.getLongExtra("endTime", 0) - begin);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(begin);
        // "12:30 PM" must map to hour 12, not 0, on the 24-hour clock.
        assertEquals(12, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, c.get(Calendar.MINUTE));
    }

    @Test
    public void j41_openVisitFromAppointmentListAndPatientHistory() {
        appointment("a1", 1, "10:00 AM", "0", "Checkup");
        openVisit(0);
        assertEquals("Alice Smith", textIn(FragmentVisit.class, R.id.txt_title));
        assertTrue(textIn(FragmentDates.class, R.id.txtView_visitPatietPurpose).contains("Checkup"));

        // The static id is cleared, so the later assertion proves that the history tap set it
        // again.
        FragmentVisit.AppointmnetId = null;
        click(R.id.img_back); // back to the appointment list, then home and the patient list
        click(R.id.ic_clinic);
        click(R.id.lv_patient);
        ListView patients = in(FragmentPatients.class, R.id.listview_patients);
        patients.getChildAt(0).performClick();
        idle();
        click(R.id.btn_visithistory);
        RecyclerView history = in(FragmentPIClinicalNotes.class, R.id.recycler_view);
        // A RecyclerView creates its child views only during layout. Without measure and layout,
        // getChildAt(0) would be null.
        history.measure(0, 0);
        history.layout(0, 0, 1000, 2000);
        history.getChildAt(0).findViewById(R.id.btnAppoDate).performClick();
        idle();
        // The visit opened from the history row is identified through FragmentVisit's static
        // AppointmnetId.
        assertEquals("a1", FragmentVisit.AppointmnetId);
        assertTrue(textIn(FragmentDates.class, R.id.txtView_visitPatietPurpose).contains("Checkup"));
    }

    @Test
    public void j42_editThisVisitAndBookFollowUp() {
        appointment("a1", 1, "10:00 AM", "0", "Checkup");
        openVisit(0);
        clickIn(FragmentDates.class, R.id.lineaLayout_visitPatientNotes);
        // A reason of only whitespace is rejected with the required error.
        type(R.id.edt_notes, " ");
        click(R.id.btn_save);
        assertEquals(str(R.string.required), ((EditText) v(R.id.edt_notes)).getError().toString());
        type(R.id.edt_notes, "Checkup and bloods");
        pickDate(R.id.edt_date, 2031, Calendar.MARCH, 5);
        click(R.id.btn_save);
        AppointmentsRealm a = db.getAppointment("a1");
        assertEquals("Checkup and bloods", a.getAppointment_reason());
        assertEquals("Mar 05, 2031", day(a.getAppointment_date()));

        clickIn(FragmentDates.class, R.id.lv_next_visit);
        type(R.id.edt_notes, "Results");
        pickDate(R.id.edt_date, 2031, Calendar.MARCH, 19);
        click(R.id.btn_save);
        // The follow-up appointment is found through a1's next_visit_id, which the save of the
        // next-visit form sets.
        AppointmentsRealm next = db.getAppointment(db.getAppointment("a1").getNext_visit_id());
        assertEquals("Results", next.getAppointment_reason());
        // The follow-up's last visit date is the date of the visit it was booked from, which is
        // the March 5 date saved just above.
        assertEquals(a.getAppointment_date(), next.getLast_visit_date());
        assertEquals("Results", textIn(FragmentDates.class, R.id.txtView_visitPatietPurposeOptional));
    }

    @Test
    public void j43_writeClinicalNoteWithStatus() {
        appointment("a1", 1, "10:00 AM", "0", "Checkup");
        openVisit(1);
        // With no note stored yet, tapping the notes row opens an empty DialogClinicNote.
        clickIn(FragmentVisitNotes.class, R.id.lv_clinicalnotes);
        clickIn(DialogClinicNote.class, R.id.img_Template);
        assertEquals(str(R.string.strupgratetoAccessUseTemplate), popupMessage());
        AlertPopUP.dismissDialog();
        // Saving with empty text stores nothing, so the lookup below returns null.
        clickIn(DialogClinicNote.class, R.id.btn_save); // blank: not saved
        assertNull(db.getAllClinicalNotesByAppointment("a1"));
        // The red status button sets the note status to "Red".
        clickIn(DialogClinicNote.class, R.id.txt_red);
        typeIn(DialogClinicNote.class, R.id.edt_clinical_notes, "BP high");
        clickIn(DialogClinicNote.class, R.id.btn_save);
        ClinicalNoteRealm n = db.getAllClinicalNotesByAppointment("a1");
        assertEquals("Red", n.getNote_status());
        assertEquals("BP high", n.getNotes());
        assertEquals("BP high", textIn(FragmentVisitNotes.class, R.id.txt_clinicalnotes));
        // The editor must close on save, so that Back works as it does on the visit.
        backFromVisit();
        openVisit(1);
        clickIn(FragmentVisitNotes.class, R.id.lv_clinicalnotes);
        // recreate() is called with the note editor open again, and checks that the app restarts
        // on the home page.
        recreate();
    }

    @Test
    public void j44_attachPhotoWithinTheFreeLimit() throws Exception {
        appointment("a1", 1, "10:00 AM", "0", "Checkup");
        note("n1", "a1", "Green", "x");
        // With one media item already stored, the photo picked here is the second.
        media("m1", "n1", "3", "first", 0);
        openVisit(1);
        // The permission is granted up front, so the gallery intent starts without a permission
        // prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        clickIn(FragmentVisitNotes.class, R.id.img_upload);
        pick("Gallery");
        Intent pickIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        File photo = new File(activity.getCacheDir(), "photo.png");
        // A real 4×4 PNG is written, so the app has an actual file to read from the returned Uri.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult returns the gallery result to the activity as if the user had picked the
        // file.
        shadowOf(activity).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        List<ClinicalMedia> images = db.getClinicalMediaImage("n1");
        assertEquals(1, images.size());
        // The stored media name is the file name under DIR_MEDIA_PROFILE, and the file must exist
        // there.
        assertTrue(new File(AppConstant.DIR_MEDIA_PROFILE, images.get(0).getName()).exists());

        clickIn(FragmentVisitNotes.class, R.id.img_upload); // a third item: past the free limit
        assertEquals(str(R.string.strUploadmeidailes), popupMessage());
        AlertPopUP.dismissDialog();
        // Once subscribed, the same tap opens the source BottomSheet instead of the limit popup.
        prefs.setIsSubscribedUser(1);
        clickIn(FragmentVisitNotes.class, R.id.img_upload);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheet);
    }

    @Test
    public void j45_recordAudio() {
        appointment("a1", 1, "10:00 AM", "0", "Checkup");
        openVisit(1);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        clickIn(FragmentVisitNotes.class, R.id.img_audio);
        // The first press starts recording and the second stops it. btn_finish then saves the
        // clip.
        click(R.id.btn_start_stop);
        click(R.id.btn_start_stop);
        click(R.id.btn_finish);
        // No note existed, so saving the audio must have created one for the appointment.
        ClinicalNoteRealm n = db.getAllClinicalNotesByAppointment("a1");
        List<ClinicalMedia> audio = db.getClinicalMediaAudio(n.getClinical_note_id());
        assertEquals(1, audio.size());
        // The grid shows the one new audio item.
        assertEquals(1, ((GridView) in(FragmentVisitNotes.class, R.id.gridview_visitnotes)).getCount());
    }

    @Test
    public void j46_manageVisitMedia() throws Exception {
        appointment("a1", 1, "10:00 AM", "0", "Checkup");
        note("n1", "a1", "Green", "x");
        media("m1", "n1", "3", "Note A", 0);
        media("m2", "n1", "1", "x.jpg", 0);
        media("m3", "n1", "2", "aud1", 0);
        // The directory and an empty x.jpg are created, so the image cell's file exists for the
        // external-app action.
        new File(AppConstant.DIR_MEDIA_PROFILE).mkdirs();
        new File(AppConstant.DIR_MEDIA_PROFILE, "x.jpg").createNewFile();
        openVisit(1);
        GridView grid = in(FragmentVisitNotes.class, R.id.gridview_visitnotes);
        assertEquals(3, grid.getCount());

        // Editing the text media opens DialogClinicNote with its text.
        cellMenu(grid, "Note A", "Edit");
        clickIn(DialogClinicNote.class, R.id.btn_save);
        // Saving the unchanged text is refused with the duplicate message.
        assertEquals("Text of this note is already exist.", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        typeIn(DialogClinicNote.class, R.id.edt_clinical_notes, "Note B");
        clickIn(DialogClinicNote.class, R.id.btn_save);
        // The edited text replaces the name of the text media item.
        assertEquals("Note B", db.getClinicalMediaText("n1").get(0).getName());

        grid = in(FragmentVisitNotes.class, R.id.gridview_visitnotes);
        cellMenu(grid, "x.jpg", "Open with external app");
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getData().getPath().endsWith("x.jpg"));

        // A null text targets the cell with the play icon.
        cellMenu(grid, null, "Delete");
        confirm();
        // After the confirmed delete, two media rows remain for the note.
        assertEquals(2, db.getAllClinicalMedia("n1").size());
        assertEquals(2, grid.getCount());
        // img_open_close hides the media grid.
        clickIn(FragmentVisitNotes.class, R.id.img_open_close);
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void j47_prescribeUpdateAndDeleteMedication() {
        appointment("a1", 1, "10:00 AM", "0", "Checkup");
        openVisit(2);
        clickIn(FragmentMedications.class, R.id.txtAddMedicine);
        // An empty form is refused: the name field gets the required error and nothing is stored.
        click(R.id.btn_save);
        assertEquals(str(R.string.required), ((EditText) v(R.id.autoCompleteTextView)).getError().toString());
        assertTrue(db.getMedicationList("a1").isEmpty());
        type(R.id.autoCompleteTextView, "Amoxicillin");
        type(R.id.edt_morning, "1");
        type(R.id.edt_night, "0.5");
        type(R.id.edt_advice, "after food");
        // A custom time of day is added as a label and value pair. The IME done action on the
        // value field commits it.
        click(R.id.txt_addcustomeTime);
        type(R.id.edt_lable, "Noon");
        type(R.id.edt_value, "2");
        ((EditText) v(R.id.edt_value)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        click(R.id.btn_save);
        MedicationRealm m = db.getMedicationList("a1").get(0);
        assertEquals("Amoxicillin", m.getMedication());
        assertEquals(1f, m.getMorning(), 0);
        assertEquals(0.5f, m.getNight(), 0);
        assertEquals("after food", m.getAdvice());
        // Custom times are stored as a JSON string in otherTime, and Utility.JSONstringtoMap turns
        // it back into a map.
        assertEquals("2", Utility.JSONstringtoMap(m.getOtherTime()).get("Noon"));

        // Tapping the row reopens the medication form with its stored values, and saving updates
        // the same row.
        medicineRow().findViewById(R.id.lv_item).performClick();
        idle();
        assertEquals("Amoxicillin", text(R.id.autoCompleteTextView));
        type(R.id.edt_morning, "2");
        click(R.id.btn_save);
        assertEquals(2f, db.getMedicationList("a1").get(0).getMorning(), 0);

        medicineRow().findViewById(R.id.lv_item).performClick(); // a lone "." dose is not saved
        idle();
        type(R.id.edt_morning, ".");
        click(R.id.btn_save);
        // A lone "." in a dose field must not leave a write transaction open on the store.
        assertFalse(db.realm.isInTransaction());
        assertEquals(2f, db.getMedicationList("a1").get(0).getMorning(), 0);
        click(R.id.btn_cancel);
        clickIn(FragmentMedications.class, R.id.txtAddMedicine);
        type(R.id.autoCompleteTextView, "Ibuprofen");
        // A new medicine with a "." dose is not added either, so the count stays at 1.
        type(R.id.edt_morning, ".");
        click(R.id.btn_save);
        assertEquals(1, db.getMedicationList("a1").size());
        click(R.id.btn_cancel);

        // The row's img_more menu offers Delete, which needs confirmation.
        medicineRow().findViewById(R.id.img_more).performClick();
        idle();
        pick("Delete");
        confirm();
        assertTrue(db.getMedicationList("a1").isEmpty());
    }

    View medicineRow() {
        // The list is measured and laid out so the RecyclerView creates its first row view. The
        // result is null if the list is empty.
        RecyclerView list = in(FragmentMedications.class, R.id.medication_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }

    @Test
    public void j48_importMedicationsFromTemplate() {
        appointment("a1", 1, "10:00 AM", "0", "Checkup");
        // The catalogue is loaded before the visit opens, so the later import can find the
        // "Medication" category.
        catalogue();
        openVisit(2);
        clickIn(FragmentMedications.class, R.id.txtImportMedication);
        assertEquals(str(R.string.strupgratetoAccessUseTemplate), popupMessage());
        AlertPopUP.dismissDialog();
        // Once the free-user popup is dismissed, no template picker is left open.
        assertNull(frag(TemplatesFragment.class));

        prefs.setIsSubscribedUser(1);
        // This time the picker opens, and choosing "Common cold" and "Use this" imports that
        // template's medicines and closes the picker.
        clickIn(FragmentMedications.class, R.id.txtImportMedication);
        category("Medication");
        pick("Common cold");
        pick("Use this");
        assertNull(frag(TemplatesFragment.class));
        List<String> names = new ArrayList<>();
        for (MedicationRealm m : db.getMedicationList("a1")) names.add(m.getMedication());
        // The template adds exactly two medicines to the visit.
        assertEquals(2, names.size());
        assertTrue(names.contains("Paracetamol 500 mg"));
        assertTrue(names.contains("Cetirizine 10 mg"));
    }

    @Test
    public void j49_medicationAdviceAndDuration() {
        appointment("a1", 1, "10:00 AM", "0", "Checkup");
        openVisit(2);
        clickIn(FragmentMedications.class, R.id.txtAdviceText);
        // The advice dialog reuses the edt_clinical_notes id. The advice is stored on the
        // appointment as medi_advice.
        typeIn(DialogMedicationAdvice.class, R.id.edt_clinical_notes, "Rest and fluids");
        clickIn(DialogMedicationAdvice.class, R.id.btn_save);
        assertEquals("Rest and fluids", db.getAppointment("a1").getMedi_advice());
        assertEquals("Rest and fluids", textIn(FragmentMedications.class, R.id.txtAdviceText));

        clickIn(FragmentMedications.class, R.id.llDuration);
        EditText days = in(DialogMedicationDuration.class, R.id.edt_days);
        days.setText("5");
        // Entering a number of days and pressing IME done fills in the date range from today.
        days.onEditorAction(EditorInfo.IME_ACTION_DONE);
        clickIn(DialogMedicationDuration.class, R.id.btn_save);
        // The range is "MMM dd yyyy - MMM dd yyyy", from today to today plus 5 days. For example,
        // "Mar 01 2031 - Mar 06 2031".
        SimpleDateFormat f = new SimpleDateFormat("MMM dd yyyy");
        Calendar c = Calendar.getInstance();
        String range = f.format(c.getTime()) + " - ";
        c.add(Calendar.DATE, 5);
        range += f.format(c.getTime());
        assertEquals("5", db.getAppointment("a1").getMedi_duration_days());
        assertEquals(range, db.getAppointment("a1").getMedi_duration_date());
        assertEquals("5 Days", textIn(FragmentMedications.class, R.id.txtDays));

        clickIn(FragmentMedications.class, R.id.llDuration);
        typeIn(DialogMedicationDuration.class, R.id.edt_Eday, "45");
        clickIn(DialogMedicationDuration.class, R.id.btn_save);
        // An end day of 45 is refused: the end-date error is shown and the stored range stays the
        // same.
        assertEquals(View.VISIBLE, in(DialogMedicationDuration.class, R.id.txtEndDateError).getVisibility());
        assertEquals(range, db.getAppointment("a1").getMedi_duration_date());
        EditText startDay = in(DialogMedicationDuration.class, R.id.edt_Sday); // a cleared start day is left alone
        startDay.setText("");
        startDay.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The days field still reads 5 after the start day is cleared.
        assertEquals("5", textIn(DialogMedicationDuration.class, R.id.edt_days));
        clickIn(DialogMedicationDuration.class, R.id.btn_cancel);
        backFromVisit();
    }

    @Test
    public void j50_visitOtherNotes() {
        appointment("a1", 1, "10:00 AM", "0", "Checkup");
        openVisit(3);
        // The other-notes row opens DialogOtherNote, and its text is saved on the appointment.
        clickIn(FragmentOtherNotes.class, R.id.lv_othernotes);
        typeIn(DialogOtherNote.class, R.id.edt_othernotes, "Allergic to penicillin");
        clickIn(DialogOtherNote.class, R.id.btn_save);
        assertTrue(db.getAppointment("a1").getOther_notes().contains("Allergic to penicillin"));
        assertEquals("Allergic to penicillin", textIn(FragmentOtherNotes.class, R.id.txt_othernotes).trim());
        backFromVisit();
        // The visit is reopened and its other-notes editor opened, so recreate() happens with that
        // editor up.
        openVisit(3);
        clickIn(FragmentOtherNotes.class, R.id.lv_othernotes);
        recreate();
    }

    /** The system recreates the activity with an editor open (e.g. after a restore): it starts again on the home page. */
    void recreate() {
        // The state is saved into a Bundle before destroy, as the system does. The new activity is
        // then built from that Bundle.
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup(state);
        // The activity and controller fields now refer to the new instance, so every helper after
        // this works on it.
        activity = controller.get();
        idle();
        assertNotNull(frag(FragmentHomepage.class));
    }

    /** Back, once an overlay has closed, does what it does on the visit: back to the appointments. */
    void backFromVisit() {
        // idle() first lets a closing overlay finish, so Back reaches the visit and not the
        // overlay.
        idle();
        activity.onBackPressed();
        idle();
        // MainActivity tracks the shown screen in the static currentFragment. The fragment tagged
        // AppConstant.FRAGMENT_AAPO_PATI_LIST must also be in the fragment manager.
        assertEquals(MainActivity.FRAGMENT_AAPO_PATI_LIST, MainActivity.currentFragment);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(AppConstant.FRAGMENT_AAPO_PATI_LIST));
    }

    @Test
    public void j51_visitBilling() {
        appointment("a1", 1, "10:00 AM", "0", "Checkup");
        openVisit(4);
        // The fee row opens a form with an amount and a due date.
        clickIn(FragmentBilling.class, R.id.lv_visit_fee);
        type(R.id.edtEuro, "50");
        pickDate(R.id.edt_duedate, 2031, Calendar.MARCH, 5);
        click(R.id.btn_save);
        // The paid radio button stores "Paid" right away.
        clickIn(FragmentBilling.class, R.id.rbPaid);
        AppointmentsRealm a = db.getAppointment("a1");
        assertEquals("50", a.getVisit_fee());
        // The due date is stored as the formatted string "Mar 05, 2031", not as a Date.
        assertEquals("Mar 05, 2031", a.getDue_date());
        assertEquals("Paid", a.getPayment_status());
        assertEquals("50", textIn(FragmentBilling.class, R.id.txt_Euro));

        db.realm.executeTransaction(r -> a.setSync(false)); // reopening a paid visit's billing rewrites nothing
        // The modified date is captured before the visit is reopened, so any rewrite of the
        // billing would show up as a change.
        Date modified = a.getModified_date();
        backFromVisit();
        openVisit(4);
        // The sync flag is still false after reopening, so opening the tab wrote nothing.
        assertFalse(db.getAppointment("a1").getSync());
        assertEquals(modified, db.getAppointment("a1").getModified_date());
        clickIn(FragmentBilling.class, R.id.rbUnpaid);
        assertEquals("Unpaid", db.getAppointment("a1").getPayment_status());
    }

    @Test
    public void j52_appRatePromptAfterTenPatientsAndAppointments() {
        // Five launches and a first launch five days ago (5 × 24 × 3600 × 1000 = 432,000,000 ms)
        // set up the launch history that the prompt also depends on.
        prefs.setAppLaunchCount(5);
        prefs.setAppFirstLaunchDate(System.currentTimeMillis() - 5 * 24 * 3600 * 1000L);
        // Patients p2 to p10 plus the seeded p1 make ten patients.
        for (int i = 2; i <= 10; i++) patient("p" + i, "P" + i, "Q");
        appointment("a1", 1, "10:00 AM", "0", "Checkup");
        // a1 plus a2 to a9 make nine appointments. Each is i days ahead.
        for (int i = 2; i <= 9; i++) appointment("a" + i, i, "10:00 AM", "0", "R" + i);
        // The newest dialog is recorded, so the test can tell whether closing the visit shows a
        // new one.
        Dialog before = ShadowDialog.getLatestDialog();
        openVisit(0);
        activity.onBackPressed();
        idle();
        assertNotNull(frag(FragmentAppointments.class));
        assertSame(before, ShadowDialog.getLatestDialog()); // nine appointments: no prompt

        // A tenth appointment reaches ten. Closing the visit now shows the rating prompt.
        appointment("a10", 10, "10:00 AM", "0", "R10");
        openVisit(0);
        activity.onBackPressed();
        idle();
        assertTrue(dialogMessage().contains("rate it"));
    }

    @Test
    public void j53_browseClinicalNotesOfTheClinic() {
        appointment("a1", 1, "10:00 AM", "0", "Checkup");
        appointment("a2", 2, "10:00 AM", "0", "Flu");
        note("n1", "a1", "Red", "BP high");
        note("n2", "a2", "Green", "Routine");
        // The home tile switches currentFragment to the clinical-notes screen.
        click(R.id.lv_ClinicalNotes);
        assertEquals(MainActivity.FRAGMENT_CLINICAL_NOTES_MAIN, MainActivity.currentFragment);
        GridView grid = in(FragmentClinicalNotes.class, R.id.grid_clinical_notes);
        assertEquals(2, grid.getCount());
        // The search ignores case: "bp" matches only "BP high".
        typeIn(FragmentClinicalNotes.class, R.id.edt_search, "bp");
        assertEquals(1, grid.getCount());
        // The search is cleared before filtering, so the spinner alone decides the result.
        typeIn(FragmentClinicalNotes.class, R.id.edt_search, "");
        ((Spinner) in(FragmentClinicalNotes.class, R.id.spinnerAppointmentFindBy)).setSelection(1); // Green
        // Spinner index 1 is Green, which leaves only "Routine".
        idle();
        assertEquals(1, grid.getCount());
        assertEquals("Routine", ((ClinicalNoteRealm) grid.getItemAtPosition(0)).getNotes());

        // Tapping the card moves the pager to page 1, the notes detail.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        idle();
        assertEquals(1, ((ViewPager) in(FragmentClinicalNoteMain.class, R.id.viewpager)).getCurrentItem());
        ListView detail = in(FragmentNotesDetail.class, R.id.list_clinical_notes);
        int open = 0;
        String opened = null;
        for (int i = 0; i < detail.getChildCount(); i++)
            if (detail.getChildAt(i).findViewById(R.id.lv_hiden_view).getVisibility() == View.VISIBLE) {
                // Exactly one detail row is expanded, and it must be the tapped note.
                open++;
                opened = text(detail.getChildAt(i), R.id.txt_notes);
            }
        assertEquals(1, open);
        assertEquals("the tapped card's note opens", "Routine", opened);
    }

    // ---- rules and branches the jobs rest on ----

    @Test
    public void reminderOfSubscribedClinicUsesItsStoredTemplate() {
        // Subscription type "1" makes the clinic subscribed. The catalogue then supplies the
        // stored reminder template.
        db.realm.beginTransaction();
        db.getClinicsById("c1").setSubscription_type("1");
        db.realm.commitTransaction();
        catalogue();
        appointment("a1", 1, "10:00 AM", "0", "Checkup");
        rowMenu(openAppointments(), "Checkup", "Send reminder");
        pick("Send as Email");
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        String date = day(db.getAppointment("a1").getAppointment_date());
        // The email text comes from the template, filled in with the first name, the formatted
        // date, the time and the reason.
        assertTrue(text, text.startsWith("Dear Alice,\nThis is a reminder of your appointment on " + date + " 10:00 AM.") && text.contains("Reason: Checkup"));
        // indexOf equal to lastIndexOf means the date appears exactly once in the text.
        assertEquals(text, text.indexOf(date), text.lastIndexOf(date));
    }

    @Test
    public void deletedMediaDoNotCountTowardsTheFreeLimit() {
        appointment("a1", 1, "10:00 AM", "0", "Checkup");
        note("n1", "a1", "Green", "x");
        media("m1", "n1", "3", "kept", 0);
        // One live and one deleted text item are stored. Only the live one counts toward the
        // limit, so recording is still allowed.
        media("m2", "n1", "3", "gone", 1);
        openVisit(1);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The audio tap must open the recorder (btn_start_stop) and not the limit popup.
        clickIn(FragmentVisitNotes.class, R.id.img_audio);
        assertNotNull(v(R.id.btn_start_stop));
    }

    @Test
    public void editingAClinicalNoteUpdatesItAndKeepsItsStatus() {
        appointment("a1", 1, "10:00 AM", "0", "Checkup");
        note("n1", "a1", "Blue", "Old");
        openVisit(1);
        // With a note already stored, the notes row opens the editor filled with that note's text.
        clickIn(FragmentVisitNotes.class, R.id.lv_clinicalnotes);
        assertEquals("Old", textIn(DialogClinicNote.class, R.id.edt_clinical_notes));
        typeIn(DialogClinicNote.class, R.id.edt_clinical_notes, "New");
        clickIn(DialogClinicNote.class, R.id.btn_save);
        ClinicalNoteRealm n = db.getAllClinicalNotesByAppointment("a1");
        // The existing note is updated in place: same id, same "Blue" status, new text.
        assertEquals("n1", n.getClinical_note_id());
        assertEquals("Blue", n.getNote_status());
        assertEquals("New", n.getNotes());
    }

    @Test
    public void bookedNextVisitIsEditedNotDuplicated() {
        appointment("a1", 1, "10:00 AM", "0", "Checkup");
        // a2 is stored as cancelled and linked below as a1's next visit.
        AppointmentsRealm next = appointment("a2", 8, "10:00 AM", "3", "Results");
        db.realm.beginTransaction();
        // The link is set inside a transaction on the stored a1, just as the booking flow would
        // set it.
        db.getAppointment("a1").setNext_visit_id("a2");
        db.realm.commitTransaction();
        openVisit(0);
        clickIn(FragmentDates.class, R.id.lv_next_visit);
        assertEquals("Results", text(R.id.edt_notes));
        type(R.id.edt_notes, "Results and scan");
        click(R.id.btn_save);
        // Saving the next-visit form edits a2 rather than booking a third appointment.
        assertEquals(2, db.getAllAppointment("c1").size());
        assertEquals("Results and scan", db.getAppointment("a2").getAppointment_reason());
        // Saving also resets a2's status from "3" to "0".
        assertEquals("0", db.getAppointment("a2").getAppointment_status());
    }
}
