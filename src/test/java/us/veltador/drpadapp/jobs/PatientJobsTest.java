/*
 * Robolectric tests that drive the patient screens through the real UI, starting from the intro
 * screen and then MainActivity, seed Realm through RealmHelper, and check both the stored records
 * and the text shown. Every test shares the activity a and helper h set up in start(), and JUnit
 * closes h in end(). The private helpers find the shown fragment, the latest dialog, list rows and
 * popup menu items. They click or type into them and then run queued main-looper work with idle(),
 * so the assertions see the result. Most tests first seed patients through patient(), then open
 * one with openPatient(), which goes through the patient list.
 */
package us.veltador.drpadapp.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import us.veltador.drpadapp.ImageHelper.Image;
import us.veltador.drpadapp.ImageHelper.ImagePickerActivity;
import us.veltador.drpadapp.IntroScreen;
import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.fragment.*;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.*;
import us.veltador.drpadapp.utils.AlertPopUP;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;

/** Patient jobs J22-J34, from the app's start (intro screen, then MainActivity) as a guest. */
@RunWith(RobolectricTestRunner.class)
public class PatientJobsTest {

    /**
     * The activity under test. j33_patientDocuments replaces it with a recreated instance.
     */
    private MainActivity a;
    /**
     * Seeds and reads Realm records. It is created after the activity is set up and closed after
     * each test.
     */
    private RealmHelper h;

    @Before
    public void start() {
        // AppConstant computes its folders once per JVM; each test has its own external storage.
        AppConstant.DIR_MEDIA_PROFILE = Environment.getExternalStorageDirectory() + "/VeltaDor/ProfilePictures";
        IntroScreen intro = Robolectric.buildActivity(IntroScreen.class).setup().get();
        // Advances the main looper clock by three seconds so work the intro screen posted for up
        // to that long runs, including starting the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(intro).getNextStartedActivity();
        // Built from the intent the intro screen started, so MainActivity gets whatever extras the
        // intro set.
        a = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        h = new RealmHelper();
    }

    @After
    public void end() {
        h.close();
    }

    /**
     * Runs the tasks due now on the main looper without moving its clock. Delayed work needs
     * idleFor, as in start().
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after the click so work the listener posts finishes before the caller asserts.
     */
    private static void click(View v) {
        v.performClick();
        idle();
    }

    /**
     * No idle follows, so the caller sees only what text watchers do during setText.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The decor view of the dialog shown last. Its contents are searched with findViewById.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The message of the latest alert (AlertPopUP or AlertDialog). */
    private static String alertText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // AlertPopUP keeps its dialog in the static dlg, with the message in textSubMessage. Any
        // other latest dialog is treated as an AlertDialog, whose message uses the platform id.
        TextView t = d.findViewById(d == AlertPopUP.dlg ? R.id.textSubMessage : android.R.id.message);
        return t.getText().toString();
    }

    /** A shown fragment, the patient screen's pages among them. */
    private <T extends Fragment> T frag(Class<T> c) {
        // A breadth-first walk. The copied list grows while the index loop runs, so child
        // fragments appended here, such as the ViewPager pages, are visited too. A match must have
        // a view attached to the window, which skips instances of the class from screens no longer
        // shown. The method returns null if none matches.
        List<Fragment> all = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (c.isInstance(f) && f.getView() != null && f.getView().isAttachedToWindow()) return c.cast(f);
            // Child fragments are gathered from added fragments only.
            if (f.isAdded()) all.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }

    /**
     * Clinic "0" is the id the other queries use, as in getAllPatients("0") and
     * getClinicsById("0"). The stored object is returned, so tests can change it later inside a
     * Realm transaction.
     */
    private PatientsRealm patient(String id, String first, String last, String phone) {
        PatientsRealm p = new PatientsRealm();
        p.setPatient_id(id);
        p.setClinic_id("0");
        p.setFirst_name(first);
        p.setLast_name(last);
        p.setPhone(phone);
        p.setCreated_date(new Date());
        h.addPatient(p);
        return h.getPatient(id);
    }

    private ListView list() {
        return frag(FragmentPatients.class).getView().findViewById(R.id.listview_patients);
    }

    private View listRow(int position) {
        ListView lv = list();
        // Builds a fresh row from the adapter instead of taking a laid-out child. Its buttons are
        // clicked on this view.
        return lv.getAdapter().getView(position, null, lv);
    }

    /** The patient list: the home page's "patients" tile, or back from the patient screen. */
    private void patientList() {
        // Does nothing when the list is already shown. The home page has the lv_patient tile.
        // Otherwise the patient screen is assumed, where back returns to the list, as
        // backToPatients() asserts.
        if (frag(FragmentPatients.class) != null) return;
        if (a.findViewById(R.id.lv_patient) != null) click(a.findViewById(R.id.lv_patient));
        else {
            a.onBackPressed();
            idle();
        }
    }

    /** The patient's row in the list: the patient screen opens on its info page. */
    private View openPatient(String id) {
        // The id must be in the list. Otherwise no patient screen opens, and info() finds no
        // fragment.
        patientList();
        ListView lv = list();
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (((PatientsRealm) lv.getAdapter().getItem(i)).getPatient_id().equals(id))
                click(listRow(i).findViewById(R.id.rv_row));
        return info();
    }

    private void page(int position) {
        ((ViewPager) a.findViewById(R.id.fl_container).findViewById(R.id.viewpager)).setCurrentItem(position);
        idle();
    }

    private static AbsListView findList(View v) {
        // Depth-first search. It returns the first AbsListView found, or null.
        if (v instanceof AbsListView) return (AbsListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AbsListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }

    /** Picks the item titled {@code title} in the list shown under {@code root}. */
    private static void pick(View root, String title) {
        AbsListView lv = findList(root);
        ListAdapter ad = lv.getAdapter();
        // Items are cast to MenuItem, so the list must be backed by menu items. Each item whose
        // title matches is clicked, with its position passed as the id.
        for (int i = 0; i < ad.getCount(); i++)
            if (((MenuItem) ad.getItem(i)).getTitle().toString().equals(title)) lv.performItemClick(ad.getView(i, null, lv), i, i);
        idle();
    }

    /** Picks the item titled {@code title} in the popup menu shown last. */
    private static void popupPick(String title) throws Exception {
        // Popup menus are not dialogs, so ShadowDialog cannot find them. The root views live in
        // WindowManagerGlobal's private mViews list, read by reflection, and the last entry is the
        // window added most recently.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field f = global.getClass().getDeclaredField("mViews");
        f.setAccessible(true);
        List<?> views = (List<?>) f.get(global);
        pick((View) views.get(views.size() - 1), title);
    }

    private File photo() throws Exception {
        // The same cache file is overwritten on each call. A 20x20 bitmap compressed as JPEG at
        // quality 90 gives a file that is not empty.
        File photo = new File(a.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    private AppointmentsRealm appointment(String id, PatientsRealm p, String reason) {
        AppointmentsRealm ap = new AppointmentsRealm();
        ap.setAppointment_id(id);
        ap.setClinic_id("0");
        ap.setPatient_id(p.getPatient_id());
        ap.setPatientsRealm(p);
        ap.setAppointment_reason(reason);
        ap.setAppointment_date(new Date());
        // Status "0", dated now, for the same clinic as the seeded patients.
        ap.setAppointment_status("0");
        h.addAppointment(ap);
        return h.getAppointment(id);
    }

    @Test
    public void j22_addPatient() {
        // The home page's add tile opens the add-patient dialog.
        click(a.findViewById(R.id.lv_addpatients));
        View d = dialog();
        type(d, R.id.edt_lastname, "Lee");
        click(d.findViewById(R.id.btn_done));
        // With only a last name, Done sets the required error on the first name and stores
        // nothing.
        assertEquals(a.getString(R.string.required), ((EditText) d.findViewById(R.id.edt_first_name)).getError());
        assertTrue(h.getAllPatients("0").isEmpty());
        type(d, R.id.edt_first_name, "Ann");
        click(d.findViewById(R.id.btn_done));
        // The id is made by the app, so the record is read as the clinic's only patient.
        PatientsRealm p = h.getAllPatients("0").get(0);
        assertTrue(p.getSync());
        // After the save, the patient screen opens on its info page, showing the first and last
        // name.
        assertEquals("Ann Lee", text(info(), R.id.txt_name));
    }

    @Test
    public void j23_browseAndSearchPatients() {
        patient("p1", "Ann", "Lee", null);
        patient("p2", "Brandon", "Cole", null);
        patient("p3", "Carl", "Moss", null);
        patientList();
        FragmentPatients f = frag(FragmentPatients.class);
        ListView lv = list();
        type(f.getView(), R.id.edt_search, "AN");
        // "AN" matches Ann and Brandon but not Carl, Lee, Cole or Moss, so the filter ignores case
        // and matches inside names.
        assertEquals(2, lv.getAdapter().getCount());
        type(f.getView(), R.id.edt_search, "moss");
        // "moss" matches only the last name Moss, so last names are searched too.
        assertEquals(1, lv.getAdapter().getCount());
        // Row 0 is the single row left after filtering.
        click(listRow(0).findViewById(R.id.rv_row));
        assertEquals("Carl Moss", text(info(), R.id.txt_name));
    }

    @Test
    public void j24_callOrTextPatient() {
        patient("p1", "Ann", "Lee", "5550100");
        PatientsRealm bob = patient("p2", "Bob", "Roe", "");
        h.realm.beginTransaction();
        bob.setAlt_phone(""); // as J28 saves it
        h.realm.commitTransaction();
        // Granted up front, since the test expects the call button to start ACTION_CALL right
        // away.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        patientList();
        View list = frag(FragmentPatients.class).getView();
        type(list, R.id.edt_search, "ann");
        click(listRow(0).findViewById(R.id.img_teleco));
        // getNextStartedActivity removes the intent it returns, so the next call sees the SMS
        // intent.
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550100", call.getDataString());
        click(listRow(0).findViewById(R.id.img_message));
        assertEquals("sms:5550100", shadowOf(a).getNextStartedActivity().getDataString());
        // Cleared so the null check below reflects only Bob's click.
        shadowOf(a).clearNextStartedActivities();
        type(list, R.id.edt_search, "bob");
        click(listRow(0).findViewById(R.id.img_teleco));
        // With both phone and alt phone empty, no intent starts and an alert is shown instead.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(R.string.strNoPatientNumber), alertText());
    }

    @Test
    public void j25_viewProfile() throws Exception {
        PatientsRealm p = patient("p1", "Ann", "Lee", "5550100");
        h.realm.beginTransaction();
        p.setGender("Female");
        p.setAge(34);
        p.setOther_note("<b>calm</b>");
        h.realm.commitTransaction();
        PatientNoteRealm n = new PatientNoteRealm();
        n.setNote_id("n1");
        n.setPatient_id("p1");
        n.setBlood_type("O+");
        n.setOther(new JSONObject().put("Allergy", "Peanut").toString());
        h.savePatientNote(n);
        View v = openPatient("p1");
        // Gender and age are joined with a slash.
        assertEquals("Female/34", text(v, R.id.txt_gender_year));
        assertEquals("5550100", text(v, R.id.txt_phone));
        assertEquals("O+", text(v, R.id.txt_bloodtype));
        // The other note is stored as HTML and shown as text without the tags.
        assertEquals("calm", text(v, R.id.txtOtherNoteDetail));
        // Each key of the JSON in the note's other field becomes one list item whose string is
        // key=value.
        assertEquals("Allergy=Peanut", ((ListView) v.findViewById(R.id.listview_customefield)).getAdapter().getItem(0).toString());
        // Pull to refresh (sync), free user: the upgrade prompt.
        frag(FragmentPersonalInfo.class).onRefresh();
        assertEquals(a.getString(R.string.strSyncupdate), alertText());
    }

    @Test
    public void j26_editName() {
        patient("p1", "Ann", "Lee", null);
        click(openPatient("p1").findViewById(R.id.lv_edit_name));
        View d = dialog();
        // A single space counts as empty, so the last name is trimmed before the required check.
        type(d, R.id.edt_lastname, " ");
        click(d.findViewById(R.id.btn_done));
        assertEquals(a.getString(R.string.required), ((EditText) d.findViewById(R.id.edt_lastname)).getError());
        type(d, R.id.edt_lastname, "Smith");
        click(d.findViewById(R.id.btn_done));
        assertEquals("Smith", h.getPatient("p1").getLast_name());
        assertEquals("Ann Smith", text(info(), R.id.txt_name));
    }

    @Test
    public void j27_editBasicInfo() {
        patient("p1", "Ann", "Lee", null);
        click(openPatient("p1").findViewById(R.id.lv_base_info));
        View d = dialog();
        Calendar now = Calendar.getInstance();
        ((Spinner) d.findViewById(R.id.spinnerMonth)).setSelection(1);
        // The spinner's selection callback is posted, so idle lets the dialog see the new month.
        idle();
        type(d, R.id.edt_day, "30");
        type(d, R.id.edt_year, "1990");
        click(d.findViewById(R.id.btn_save));
        // The invalid date shows txtError, and no birthdate is stored.
        assertEquals(View.VISIBLE, d.findViewById(R.id.txtError).getVisibility());
        assertNull(h.getPatient("p1").getBirthdate());
        // Born tomorrow, 20 years ago: still 19.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        ((Spinner) d.findViewById(R.id.spinnerMonth)).setSelection(tomorrow.get(Calendar.MONTH));
        idle();
        type(d, R.id.edt_day, "" + tomorrow.get(Calendar.DAY_OF_MONTH));
        type(d, R.id.edt_year, "" + (tomorrow.get(Calendar.YEAR) - 20));
        ((EditText) d.findViewById(R.id.edt_year)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals("19", text(d, R.id.edt_age));
        // Born on the 1st of this month, 20 years ago: 20 years old.
        ((Spinner) d.findViewById(R.id.spinnerMonth)).setSelection(now.get(Calendar.MONTH));
        idle();
        type(d, R.id.edt_day, "1");
        type(d, R.id.edt_year, "" + (now.get(Calendar.YEAR) - 20));
        ((EditText) d.findViewById(R.id.edt_year)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertEquals("20", text(d, R.id.edt_age));
        click(d.findViewById(R.id.rd_female));
        click(d.findViewById(R.id.btn_save));
        PatientsRealm p = h.getPatient("p1");
        String month = a.getResources().getStringArray(R.array.months)[now.get(Calendar.MONTH)];
        // The birthdate is stored as month name, day and year, separated by spaces.
        assertEquals(month + " 1 " + (now.get(Calendar.YEAR) - 20), p.getBirthdate());
        assertEquals(Integer.valueOf(20), p.getAge());
        assertEquals("Female", p.getGender());
    }

    @Test
    public void j28_editContact() {
        patient("p1", "Ann", "Lee", null);
        click(openPatient("p1").findViewById(R.id.lv_address));
        View d = dialog();
        type(d, R.id.edt_address, "1 Main St");
        type(d, R.id.edt_phone, "5550100");
        click(d.findViewById(R.id.btn_save));
        PatientsRealm p = h.getPatient("p1");
        assertEquals("1 Main St", p.getAddress());
        // The new phone shows on the info page as soon as the dialog saves.
        assertEquals("5550100", text(info(), R.id.txt_phone));
    }

    @Test
    public void j29_healthNotesAndCustomFields() throws Exception {
        patient("p1", "Ann", "Lee", null);
        click(openPatient("p1").findViewById(R.id.lv_notes));
        View d = dialog();
        EditText blood = d.findViewById(R.id.edt_bloodtype);
        blood.setText("AB-");
        blood.requestFocus();
        // Selects all three characters, so the bold button wraps the whole blood type.
        blood.setSelection(0, 3);
        click(d.findViewById(R.id.imgBold));
        click(d.findViewById(R.id.txt_addcustomefield));
        type(d, R.id.edt_lable, "Allergy");
        type(d, R.id.edt_value, "Peanut");
        ((EditText) d.findViewById(R.id.edt_value)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        click(d.findViewById(R.id.btn_save));
        PatientNoteRealm n = h.getPatientNote("p1");
        // The stored value is passed as the failure message, so a failure shows the markup
        // actually saved.
        assertTrue(n.getBlood_type(), n.getBlood_type().contains("<b>AB-</b>"));
        assertEquals("Peanut", new JSONObject(n.getOther()).getString("Allergy"));
        View v = info();
        // The info page renders the HTML, so only the text remains, trimmed.
        assertEquals("AB-", text(v, R.id.txt_bloodtype).trim());
        assertEquals(1, ((ListView) v.findViewById(R.id.listview_customefield)).getAdapter().getCount());
        // A custom field added and then cancelled is not stored by a later Save.
        click(v.findViewById(R.id.lv_notes));
        d = dialog();
        click(d.findViewById(R.id.txt_addcustomefield));
        type(d, R.id.edt_lable, "Diet");
        type(d, R.id.edt_value, "Vegan");
        ((EditText) d.findViewById(R.id.edt_value)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Cancel closes the dialog with the Diet field still unsaved.
        click(d.findViewById(R.id.btn_cancel));
        click(v.findViewById(R.id.lv_notes));
        d = dialog();
        type(d, R.id.edt_company, "Acme");
        click(d.findViewById(R.id.btn_save));
        String other = h.getPatientNote("p1").getOther();
        assertFalse(other, new JSONObject(other).has("Diet"));
        assertEquals("Acme", text(v, R.id.txt_company).trim());
        // Deleting the note blanks the company shown.
        click(v.findViewById(R.id.lv_notes));
        click(dialog().findViewById(R.id.img_delete_note));
        // Button -1 is DialogInterface.BUTTON_POSITIVE, the confirm button.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1));
        assertNull(h.getPatientNote("p1"));
        // Once the note is gone, the company field is blank rather than still showing Acme.
        assertEquals("", text(v, R.id.txt_company));
    }

    @Test
    public void customFieldsOfAnotherPatientAreNotShown() throws Exception {
        PatientNoteRealm n = new PatientNoteRealm();
        n.setNote_id("n1");
        n.setPatient_id("p1");
        n.setOther(new JSONObject().put("Allergy", "Peanut").toString());
        h.savePatientNote(n);
        PatientNoteRealm m = new PatientNoteRealm();
        m.setNote_id("n2");
        m.setPatient_id("p2");
        m.setOther(new JSONObject().put("Diet", "Vegan").toString());
        h.savePatientNote(m);
        // The notes are seeded before their patients exist.
        patient("p1", "Ann", "Lee", null);
        patient("p2", "Bob", "Roe", null);
        // Opening p1 first means p2's page must replace p1's custom fields, not add to them. So p2
        // shows a single row.
        openPatient("p1");
        ListView lv = openPatient("p2").findViewById(R.id.listview_customefield);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("Diet=Vegan", lv.getAdapter().getItem(0).toString());
    }

    @Test
    public void j30_otherNote() {
        patient("p1", "Ann", "Lee", null);
        click(openPatient("p1").findViewById(R.id.lv_othernotes));
        // The static currentFragment tracks the screen shown. The other note opens as a dialog
        // fragment tagged FRAGMENT_DIALOG, found by topDialog().
        assertEquals(MainActivity.FRAGMENT_DIALOG_PERSOLNAL_INFO_OTHER_NOTE, MainActivity.currentFragment);
        View d = topDialog();
        click(d.findViewById(R.id.icn_template));
        // For a free user, the template icon shows an upgrade alert instead of templates.
        assertEquals(a.getString(R.string.strupgratetoAccessUseTemplate), alertText());
        // Dismisses the alert so it does not stand in front of the note dialog.
        AlertPopUP.dismissDialog();
        type(d, R.id.edt_othernotes, "Prefers mornings");
        click(d.findViewById(R.id.btn_save));
        // The test requires only that the entered text is contained in the stored note.
        assertTrue(h.getPatient("p1").getOther_note().contains("Prefers mornings"));
        assertEquals("Prefers mornings", text(info(), R.id.txtOtherNoteDetail).trim());
        backToPatients();
    }

    /** Back, once an overlay has closed, does what it does on the patient screen: back to the patients. */
    private void backToPatients() {
        // Idles first so closing an overlay finishes before back is pressed.
        idle();
        a.onBackPressed();
        idle();
        // Both the static marker and the fragment under its tag must point to the patient list.
        assertEquals(MainActivity.FRAGMENT_AAPO_PATI_LIST, MainActivity.currentFragment);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag(AppConstant.FRAGMENT_AAPO_PATI_LIST));
    }

    @Test
    public void j31_changePhoto() throws Exception {
        patient("p1", "Ann", "Lee", null);
        click(openPatient("p1").findViewById(R.id.img_profile));
        // Tapping the photo starts ImagePickerActivity.
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        File photo = photo();
        ArrayList<Image> picked = new ArrayList<>();
        picked.add(new Image(photo.getAbsolutePath()));
        // The picker returns a list under "selectedImages". The app then starts another activity,
        // whose result carries the image Uri under "data".
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectedImages", picked));
        idle();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", Uri.fromFile(photo)));
        idle();
        String name = h.getPatient("p1").getPatient_profile();
        // The patient's stored file name must refer to a file in DIR_MEDIA_PROFILE that is not
        // empty.
        assertTrue(new File(AppConstant.DIR_MEDIA_PROFILE, name).length() > 0);

        backToPatients(); // the own photo, changed on another screen, stays off the patient
        // Opens the user's own profile, where edt_profile runs the same two-step pick.
        a.onMenuClick(a.findViewById(R.id.lv_user_profile));
        idle();
        click(a.findViewById(R.id.edt_profile));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("selectedImages", picked));
        idle();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", Uri.fromFile(photo)));
        idle();
        // The user's new photo leaves the patient's stored file name unchanged.
        assertEquals(name, h.getPatient("p1").getPatient_profile());
    }

    @Test
    public void j32_deletePatient() throws Exception {
        PatientsRealm p = patient("p1", "Ann", "Lee", null);
        patient("p2", "Bob", "Roe", null);
        appointment("a1", p, "Checkup");
        openPatient("p1");
        // img_more opens a popup menu, which popupPick() reads from the window list.
        click(a.findViewById(R.id.img_more));
        popupPick("Delete");
        // A patient with appointments gets a warning that mentions them. Confirming removes both
        // the patient and the appointment from what the helper returns.
        assertTrue(alertText().contains("all the associated appointments"));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1));
        assertNull(h.getPatient("p1"));
        assertNull(h.getAppointment("a1"));
        assertEquals(1, list().getAdapter().getCount());
        openPatient("p2");
        click(a.findViewById(R.id.img_more));
        popupPick("Delete");
        // A patient without appointments gets the plain question.
        assertEquals("Are you sure you want to delete the patient?", alertText());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1));
        // Read straight from Realm, the row stays and is marked with is_delete "1".
        assertEquals("1", h.realm.where(PatientsRealm.class).equalTo("patient_id", "p2").findFirst().getIs_delete());
    }

    private View info() {
        return frag(FragmentPersonalInfo.class).getView();
    }

    private View documents(String patientId) {
        openPatient(patientId);
        page(3);
        // Page 3 holds the documents fragment.
        return frag(FragmentPatientDocument.class).getView();
    }

    private View topDialog() {
        // The dialog fragment under the FRAGMENT_DIALOG tag. If none is shown, there is no view to
        // return.
        return a.getSupportFragmentManager().findFragmentByTag(AppConstant.FRAGMENT_DIALOG).getView();
    }

    @Test
    public void j33_patientDocuments() {
        patient("p1", "Ann", "Lee", null);
        View v = documents("p1");
        // lv_documents opens the editor dialog fragment. The text saved there becomes the
        // document's notes.
        click(v.findViewById(R.id.lv_documents));
        type(topDialog(), R.id.edt_clinical_notes, "Scan from City Lab");
        click(topDialog().findViewById(R.id.btn_save));
        PatientDocumentRealm doc = h.getAllDocumentNotesByPatient("p1");
        assertEquals("Scan from City Lab", doc.getNotes());
        assertEquals("Scan from City Lab", text(v, R.id.txt_document));
        // Both passes save the same text, "Fasting". The first adds one media item of type 3, and
        // the second is refused with an alert.
        for (int i = 0; i < 2; i++) {
            click(v.findViewById(R.id.img_edt));
            type(topDialog(), R.id.edt_clinical_notes, "Fasting");
            click(topDialog().findViewById(R.id.btn_save));
        }
        assertEquals("Text of this note is already exist.", alertText());
        assertEquals(1, h.getAllDocumentMedia(doc.getDocument_id()).size());
        assertEquals(Integer.valueOf(3), h.getAllDocumentMedia(doc.getDocument_id()).get(0).getMedia_type());
        // Back closes the editor dialog fragment.
        a.onBackPressed();
        idle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag(AppConstant.FRAGMENT_DIALOG));
        // A free user's audio button asks for a title, then opens the recorder.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(v.findViewById(R.id.img_audio));
        type(topDialog(), R.id.edt_clinical_notes, "Heart sounds");
        click(topDialog().findViewById(R.id.btn_save));
        // btn_start_stop belongs to the recorder dialog, which opens after the title is saved.
        assertNotNull(dialog().findViewById(R.id.btn_start_stop));
        ShadowDialog.getLatestDialog().dismiss();
        backToPatients();
        // The system recreates the activity with the editor open (e.g. after a restore): it starts on the home page.
        click(documents("p1").findViewById(R.id.lv_documents));
        Bundle state = new Bundle();
        // Saves the state while the editor is open. The new activity is built from that bundle
        // with no intent.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(a, state);
        a = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        idle();
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag(AppConstant.FRAGMENT_HOMEPAGE));
    }

    @Test
    public void j33_freeLimitOfTwoMediaItems() throws Exception {
        patient("p1", "Ann", "Lee", null);
        // One document with two type-3 media items reaches the free limit of two.
        PatientDocumentRealm doc = new PatientDocumentRealm();
        doc.setDocument_id("d1");
        doc.setPatient_id("p1");
        h.savePatientDocument(doc);
        for (int i = 0; i < 2; i++) {
            DocumentMediaRealm m = new DocumentMediaRealm();
            m.setDoc_media_id("m" + i);
            m.setDocument_id("d1");
            m.setMedia_type(3);
            m.setSub_note("note " + i);
            m.setIs_delete(0);
            m.setCreated_date("2026-01-0" + (i + 1));
            h.saveDocumentMedia(m);
        }
        View v = documents("p1");
        // With the limit reached, both the upload and the audio buttons show the limit alert, and
        // no editor fragment opens.
        click(v.findViewById(R.id.img_upload));
        assertEquals(a.getString(R.string.strUploadmeidailes), alertText());
        // btnNegative closes the AlertPopUP before the next button is tried.
        click(AlertPopUP.dlg.findViewById(R.id.btnNegative));
        click(v.findViewById(R.id.img_audio));
        assertEquals(a.getString(R.string.strUploadmeidailes), alertText());
        assertNull(a.getSupportFragmentManager().findFragmentByTag(AppConstant.FRAGMENT_DIALOG));
        // A clinic with an active subscription lifts the limit.
        h.realm.beginTransaction();
        Clinics c = h.getClinicsById("0");
        c.setSubscription_type("1");
        h.realm.commitTransaction();
        AlertPopUP.dismissDialog();
        // Granted so the gallery chooser can start without asking.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Each pass asks for a title, then offers a menu-item list, where "Gallery" starts
        // ACTION_PICK. Clearing first makes that pick the next started intent. Only the RESULT_OK
        // pass adds an item, so 2 + 1 = 3.
        for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            click(v.findViewById(R.id.img_upload));
            type(topDialog(), R.id.edt_clinical_notes, "X-ray");
            click(topDialog().findViewById(R.id.btn_save));
            shadowOf(a).clearNextStartedActivities();
            pick(dialog(), "Gallery");
            Intent gallery = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, gallery.getAction());
            shadowOf(a).receiveResult(gallery, result, new Intent().setData(Uri.fromFile(photo())));
            idle();
        }
        assertEquals(3, h.getAllDocumentMedia("d1").size());
        // Type 1 is the image item. It takes the title entered, and its file is copied into
        // DIR_MEDIA_PROFILE.
        DocumentMediaRealm image = h.realm.where(DocumentMediaRealm.class).equalTo("media_type", 1).findFirst();
        assertEquals("X-ray", image.getTitle());
        assertTrue(new File(AppConstant.DIR_MEDIA_PROFILE, image.getFile_name()).length() > 0);
    }

    @Test
    public void j34_visitHistory() {
        PatientsRealm p = patient("p1", "Ann", "Lee", null);
        appointment("a1", p, "Checkup");
        ClinicalNoteRealm note = new ClinicalNoteRealm();
        note.setClinical_note_id("c1");
        note.setAppointment_id("a1");
        note.setPatient_id("p1");
        note.setClinic_id("0");
        note.setNotes("Mild fever");
        note.setNote_status("Red");
        h.saveClinicalNotes(note);
        appointment("a2", p, null); // an older visit without a reason (a cloud row may lack one) still shows its note
        // Date 0 makes a2 older than a1, so its note shows in the second row.
        h.realm.executeTransaction(r -> h.getAppointment("a2").setAppointment_date(new Date(0)));
        note.setClinical_note_id("c2");
        note.setAppointment_id("a2");
        note.setNotes("Cough");
        h.saveClinicalNotes(note);
        MedicationRealm med = new MedicationRealm();
        med.setMedication_id("m1");
        med.setAppointment_id("a1");
        med.setMedication("Paracetamol");
        med.setIs_delete(0);
        med.setCreated_date(new Date());
        h.saveMedication(med);
        openPatient("p1");
        page(2);
        RecyclerView meds = frag(FragmentPIMedication.class).getView().findViewById(R.id.recycler_view);
        // The first medication card holds a nested list, and its first row shows the drug name.
        RecyclerView dose = meds.getChildAt(0).findViewById(R.id.idRecyclerViewList);
        assertTrue(dose.isShown());
        assertEquals("Paracetamol", text(dose.getChildAt(0), R.id.txtAppoReason));
        page(1);
        RecyclerView rv = frag(FragmentPIClinicalNotes.class).getView().findViewById(R.id.recycler_view);
        View row = rv.getChildAt(0);
        // The newest visit comes first, with its reason and its note.
        assertEquals("Checkup", text(row, R.id.txtAppoReason));
        assertEquals("Mild fever", text(row, R.id.txtNote));
        assertEquals("Cough", text(rv.getChildAt(1), R.id.txtNote));
        // The date button opens FragmentVisit for that appointment. It records the id in the
        // static AppointmnetId.
        click(row.findViewById(R.id.btnAppoDate));
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag(AppConstant.FRAGMENT_VISIT));
        assertEquals("a1", FragmentVisit.AppointmnetId);
        assertEquals(MainActivity.FRAGMENT_VISIT, MainActivity.currentFragment);
    }

    @Test
    public void j34_billingNeedsSubscription() {
        PatientsRealm p = patient("p1", "Ann", "Lee", null);
        appointment("a1", p, "Checkup");
        openPatient("p1");
        page(4);
        // On page 4, a free user gets the sync upgrade alert, and the lv_hiden_view overlay is
        // visible.
        assertEquals(a.getString(R.string.strSyncupdate), alertText());
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_container).findViewById(R.id.lv_hiden_view).getVisibility());
        AlertPopUP.dismissDialog();
        // Marks the user as subscribed in shared preferences. Leaving for page 3 and coming back
        // to page 4 makes that page check again, so the overlay is no longer visible.
        new VeltadorSharedPreference().setIsSubscribedUser(1);
        page(3);
        page(4);
        assertNotEquals(View.VISIBLE, a.findViewById(R.id.fl_container).findViewById(R.id.lv_hiden_view).getVisibility());
    }
}
