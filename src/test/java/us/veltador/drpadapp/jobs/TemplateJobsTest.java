/*
 * Robolectric tests for the template, printing, sharing, backup and menu screens of the main
 * activity, run against a local Realm store and a shadowed connectivity service. Each test starts
 * from the setup's seeded data: one clinic, fixed and non-fixed template categories, one shared
 * fixed print template and one shared non-fixed template. The setup leaves the device signed in
 * but offline and unsubscribed, so each test turns on subscription or a network itself before
 * reaching gated features. Shared helpers open screens, pick popup-menu items, feed HTML into rich
 * editors, step the main looper and poll for background work. They then read results back from the
 * views, the started intents, the store and generated files.
 */
package us.veltador.drpadapp.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import jp.wasabeef.richeditor.RichEditor;
import us.veltador.drpadapp.AddTemplateActivity;
import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.NonFixedTemplatePreview;
import us.veltador.drpadapp.DynamoDB.AppHelper;
import us.veltador.drpadapp.DynamoDB.DynamoDBManager;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.TemplatePreview;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.AppointmentsRealm;
import us.veltador.drpadapp.realm.model.Clinics;
import us.veltador.drpadapp.realm.model.MedicationRealm;
import us.veltador.drpadapp.realm.model.PatientsRealm;
import us.veltador.drpadapp.realm.model.TemplateCategories;
import us.veltador.drpadapp.realm.model.Templates;
import us.veltador.drpadapp.utils.AlertPopUP;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.FormateConstantString;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J54-J66 (templates, printing, sharing, menu screens), driven from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class TemplateJobsTest {

    /**
     * Fixed print template whose plain markers HEADER, BODY and FOOTER bound the sections, with
     * placeholders already HTML-escaped. It ends with a fixed trailing line; j55 shows that
     * content typed without that line is refused with a dialog.
     */
    static final String PRINT = "HEADER<br/><img class=\"header\" src=\"\" alt=\"h\"><br/>&lt;DrName&gt;<br/>BODY<br/>"
            + "&lt;PatientInfo&gt;<br/>&lt;ClinicNotes&gt;<br/>&lt;Medication&gt;<br/>&lt;OtherNotes&gt;<br/>FOOTER<br/>"
            + "<img class=\"footer\" src=\"\" alt=\"f\"><br/>Powered by Dr.Pad for Android Device";

    /**
     * Created in setup and shared by the helpers; the setters write the values the activities read
     * when they start.
     */
    VeltadorSharedPreference prefs;
    /**
     * Realm access used both to seed data inside transactions and to read back what the screens
     * saved.
     */
    RealmHelper helper;
    /**
     * Replaced by each start() call, so the helpers always act on the most recently built
     * MainActivity.
     */
    MainActivity activity;

    /**
     * Runs before every test, so each test begins signed in as "u1" at clinic "c1", unsubscribed,
     * and with the seeded templates.
     */
    @Before
    public void signedInOfflineWithTemplates() {
        prefs = new VeltadorSharedPreference();
        prefs.setUserId("u1");
        prefs.setClinicId("c1");
        prefs.setIsUserLoggedIn(true);
        prefs.setUserName("Dr Lee");
        // Clears the static popup left by an earlier test, so popupMessage() and the null check in
        // j64 see only this test's dialog.
        AlertPopUP.dlg = null;
        // A null active network means offline, which keeps every test local until it calls
        // online().
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        helper = new RealmHelper();
        // category() and template() call copyToRealmOrUpdate directly, so they only work inside a
        // transaction like this one.
        helper.realm.executeTransaction(r -> {
            Clinics clinic = new Clinics();
            clinic.setClinic_id("c1");
            clinic.setUser_id("u1");
            clinic.setName("Lee Clinic");
            r.copyToRealmOrUpdate(clinic);
            category("f1", "Print", "FIXED");
            category("n1", "Clinical Notes", "NONFIXED");
            category("n2", "Medication", "NONFIXED");
            // User "0" marks t1 and t3 as shared templates; newTemplate gives them reference "0".
            template("t1", "f1", "0", "All Notes", PRINT);
            template("t3", "n1", "0", "Fever", "Temp &lt;Value&gt; C");
            // Adds eight more empty non-fixed categories, n3 to n10, for ten non-fixed categories
            // in all.
            for (int i = 3; i <= 10; i++) category("n" + i, "Notes " + i, "NONFIXED");
        });
    }

    // ---- J54-J59: the templates screens

    @Test
    public void j54_browseTemplates() {
        start();
        menu(R.id.txt_template);
        // A free user tapping Templates gets the upgrade popup, and the templates fragment is not
        // added.
        assertEquals(activity.getString(R.string.strupgratetoAccessUseTemplate), popupMessage());
        AlertPopUP.dismissDialog();
        assertNull(templatesScreen());

        prefs.setIsSubscribedUser(1);
        menu(R.id.txt_template);
        assertNotNull(templatesScreen());
        ExpandableListView fixed = activity.findViewById(R.id.listview_recently_used_template);
        // Only "f1" is a FIXED category, so the fixed list has exactly one group.
        assertEquals(1, fixed.getExpandableListAdapter().getGroupCount());
        fixed.expandGroup(0);
        idle();
        assertNotNull(text(fixed, "All Notes"));

        // with no non-fixed categories the screen still opens, its non-fixed lists empty
        helper.realm.executeTransaction(r -> r.where(TemplateCategories.class).equalTo("template_type", "NONFIXED").findAll().deleteAllFromRealm());
        // Reopens with a new activity so the screen is built from the store after the deletion.
        openTemplates(true);
        assertNotNull(templatesScreen());
        assertEquals(0, ((ListView) activity.findViewById(R.id.lvMainCate)).getAdapter().getCount());
        assertEquals(0, ((ListView) activity.findViewById(R.id.lvSubCat)).getAdapter().getCount());
    }

    @Test
    public void j55_editFixedTemplate() throws Exception {
        TemplatePreview preview = openFixed("Edit");
        RichEditor editor = preview.findViewById(R.id.editor);
        // Dropping only the fixed trailing line is rejected, and the dialog below reports it.
        type(editor, PRINT.replace("Powered by Dr.Pad for Android Device", ""));
        assertEquals("This content cannot be changed.", message(ShadowDialog.getLatestDialog()));

        preview.findViewById(R.id.txtRight).performClick();
        // Saving unchanged content shows a toast and stores nothing.
        assertEquals("You have not changed anything.", ShadowToast.getTextOfLatestToast());
        type(editor, PRINT.replace("DrName&gt;", "DrName")); // a field's closing '>' deleted: the whole field goes
        String edited = PRINT.replace("&lt;DrName&gt;", "");
        // Removing the closing '>' of the DrName field removes the whole escaped field from the
        // editor's HTML.
        assertEquals(edited, editor.getHtml());
        // The assignment inside the call also updates edited, so the next check compares the saved
        // copy with this last typed HTML.
        type(editor, edited = edited.replace("FOOTER", "Kind regards<br/>FOOTER"));
        preview.findViewById(R.id.txtRight).performClick();
        // Setup seeds no templates for "u1", so the first one found is the copy just saved. Its
        // reference id links it back to shared t1, which stays unchanged.
        Templates copy = helper.getTemplateByUserId("u1").get(0);
        assertEquals("t1", copy.getTemplate_reference_id());
        assertEquals(edited, copy.getTemplate_string());
        assertEquals(PRINT, helper.getTemplateById("t1").getTemplate_string());
    }

    @Test
    public void j56_editNonFixedTemplate() throws Exception {
        openTemplates(true);
        ListView categories = activity.findViewById(R.id.lvMainCate);
        categories.performItemClick((View) text(categories, "Clinical Notes").getParent(), 0, 0);
        idle();
        pick(nonFixedRow("Fever"), "Edit");
        // Robolectric only records the Intent fired by Edit, so the preview activity is built from
        // it by hand.
        NonFixedTemplatePreview preview = Robolectric.buildActivity(NonFixedTemplatePreview.class, next()).setup().get();
        preview.findViewById(R.id.txtRight).performClick();
        assertEquals("You have not changed anything.", ShadowToast.getTextOfLatestToast());
        type((RichEditor) preview.findViewById(R.id.editor), "Temp 39 C");
        preview.findViewById(R.id.txtRight).performClick();
        Templates copy = helper.getTemplateByUserId("u1").get(0);
        assertEquals("Temp 39 C", copy.getTemplate_string());
        assertEquals("t3", copy.getTemplate_reference_id());
    }

    @Test
    public void j57_previewAndUseTemplateInANote() {
        start();
        activity.findViewById(R.id.lv_addappoinment).performClick();
        idle();
        menu(R.id.icnTemplate);
        // The template icon on the new-appointment screen is gated the same way as the menu entry.
        assertEquals(activity.getString(R.string.strupgratetoAccessUseTemplate), popupMessage());
        AlertPopUP.dismissDialog();
        prefs.setIsSubscribedUser(1);
        menu(R.id.icnTemplate);
        pick(nonFixedRow("Fever"), activity.getString(R.string.strPreview));
        AlertDialog preview = (AlertDialog) ShadowDialog.getLatestDialog();
        // In the preview the escaped Value placeholder is shown as a blank line of underscores.
        assertEquals("Temp ______ C", ((TextView) preview.findViewById(R.id.tvText)).getText().toString());
        preview.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting the preview puts the rendered text into the reason-for-visit field and closes
        // the templates screen.
        assertEquals("Temp ______ C", ((EditText) activity.findViewById(R.id.edt_reason_for_visit)).getText().toString());
        assertNull(templatesScreen());
    }

    @Test
    public void j58_deleteNonFixedTemplate() {
        openTemplates(true);
        pick(nonFixedRow("Fever"), activity.getString(R.string.strDelete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Deleting is a soft delete: the row stays in the store with is_delete set to 1, and only
        // the list drops it.
        assertEquals(Integer.valueOf(1), helper.getTemplateById("t3").getIs_delete());
        assertNull(text(activity.findViewById(R.id.lvSubCat), "Fever"));
    }

    @Test
    public void j59_createTemplate() {
        // Opened on the fixed tab, yet the new template is expected to be filed under the first
        // non-fixed category, n1.
        openTemplates(false);
        activity.findViewById(R.id.ic_plus).performClick();
        Intent intent = next();
        assertEquals(AddTemplateActivity.class.getName(), intent.getComponent().getClassName());
        AddTemplateActivity add = Robolectric.buildActivity(AddTemplateActivity.class, intent).setup().get();
        EditText title = add.findViewById(R.id.et_template_title);
        add.findViewById(R.id.btn_save).performClick();
        // Saving with an empty title sets the required error on the title field.
        assertEquals(add.getString(R.string.required), title.getError().toString());
        title.setText("Cough");
        ((EditText) add.findViewById(R.id.et_template_string)).setText("Dry <Value> days");
        add.findViewById(R.id.btn_save).performClick();
        Templates made = helper.getTemplateByUserId("u1").get(0);
        assertEquals("n1", made.getTemplate_category_id());
        // Raw angle brackets typed into the form are stored HTML-escaped, matching the seeded
        // templates.
        assertEquals("Dry &lt;Value&gt; days", made.getTemplate_string());
        assertTrue(add.isFinishing());
    }

    // ---- J60: templates come down from the cloud

    @Test
    public void j60_downloadTemplatesFromTheCloud() throws Exception {
        // A random suffix keeps the remotely saved template id distinct on each run, so leftovers
        // from earlier runs cannot satisfy the checks.
        String id = UUID.randomUUID().toString();
        AppHelper.init(RuntimeEnvironment.getApplication());
        AppHelper.refreshCredentials(new HashMap<>());
        Templates own = newTemplate("own-" + id, "4", "u1", "Vital", "mine");
        own.setTemplate_reference_id("404");
        // The user's own template is saved remotely before the local store is wiped, so it can
        // only come back by download.
        new DynamoDBManager().SyncTemplateSave(Arrays.asList(own));
        helper.realm.executeTransaction(r -> {
            r.where(TemplateCategories.class).findAll().deleteAllFromRealm();
            r.where(Templates.class).findAll().deleteAllFromRealm();
        });
        // With the fresh-install flag set and a connection, starting the activity is expected to
        // fill the emptied store from the cloud.
        prefs.setIsFreshInstall(true);
        online();

        start(); // a new signed-in user, free: the shared catalogue only
        // Download runs off the main thread, so the test polls until a known catalogue template
        // appears.
        waitFor(() -> helper.getTemplateById("101") != null);
        assertEquals(3, helper.getAllFixedTemplateCategories().size());
        assertEquals(3, helper.getAllNonFixedTemplateCategories().size());
        assertEquals("All Notes", helper.getTemplateById("301").getTemplate_title());
        // Free users receive the shared catalogue but not their own saved templates.
        assertNull(helper.getTemplateById("own-" + id));

        prefs.setIsSubscribedUser(1);
        // A second start as a subscriber also downloads the user's own templates.
        start();
        waitFor(() -> helper.getTemplateById("own-" + id) != null);
        assertEquals("mine", helper.getTemplatesByCategory("4", "u1").get(0).getTemplate_string());
    }

    // ---- J61: print a patient's visit history

    @Test
    public void j61_printVisitHistory() throws Exception {
        helper.realm.executeTransaction(r -> {
            PatientsRealm patient = new PatientsRealm();
            patient.setPatient_id("p1");
            patient.setClinic_id("c1");
            patient.setFirst_name("Ann");
            patient.setLast_name("Roe");
            patient.setCreated_date(new Date());
            r.copyToRealmOrUpdate(patient);
            visit("a1", 2, "Dry cough");
            visit("a2", 1, "High fever");
            MedicationRealm medication = new MedicationRealm();
            medication.setMedication_id("m1");
            medication.setAppointment_id("a1");
            medication.setMedication("Amoxicillin");
            medication.setMorning(1f);
            medication.setOtherTime("{}");
            medication.setIs_delete(0);
            medication.setCreated_date(new Date());
            r.copyToRealmOrUpdate(medication);
        });
        start();
        activity.findViewById(R.id.lv_patient).performClick();
        idle();
        View row = text(activity.findViewById(R.id.fl_container), "Ann Roe");
        // The name is a TextView inside the list row, so the loop climbs parents to the row
        // container and clicks that instead.
        while (row.getId() != R.id.rv_row) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
        activity.findViewById(R.id.btn_visithistory).performClick();
        idle();
        View print = activity.findViewById(R.id.img_print);
        print.performClick();
        // A free user tapping print gets the upgrade dialog instead of the template menu.
        assertEquals(activity.getString(R.string.strupgratetogeneratepdf), message(ShadowDialog.getLatestDialog()));

        prefs.setIsSubscribedUser(1);
        pick(print, "All Notes");
        Dialog pdfDialog = ShadowDialog.getLatestDialog();
        // Picking the print template writes exactly one PDF into the media folder, which this test
        // expects to be empty beforehand.
        File[] files = new File(AppConstant.DIR_MEDIA_PDF).listFiles();
        assertEquals(1, files.length);
        PdfReader reader = new PdfReader(files[0].getPath());
        assertEquals(1, reader.getNumberOfPages());
        String text = PdfTextExtractor.getTextFromPage(reader, 1);
        reader.close();
        assertTrue(text, text.contains("Patient Name : Ann Roe") && text.contains("Lee Clinic"));
        // a2 is one day old and a1 two, so the newer visit's notes come first in the PDF.
        assertTrue(text, text.indexOf("High fever") < text.indexOf("Dry cough"));
        // Splitting on the medication line and subtracting one counts how often it appears; the
        // single stored medication must be printed once, not once per visit.
        assertEquals(1, text.split("Amoxicillin : Morning-1.0").length - 1);
        pdfDialog.findViewById(R.id.img_save).performClick();
        // Saving while offline only shows the sync notice.
        assertEquals(activity.getString(R.string.strSyncupdate), popupMessage());
        AlertPopUP.dismissDialog();

        // subscribed clinic, online: the PDF goes to the AWS stand-in, its link is sent
        helper.realm.executeTransaction(r -> {
            helper.getClinicsById("c1").setSubscription_type("1");
            category("f2", "Email", "FIXED");
            template("t2", "f2", "0", "Patient Visit Details", "Dear &lt;PatientName&gt;, &lt;PDFLinktoCloud&gt;");
        });
        online();
        AppHelper.refreshCredentials(new HashMap<>());
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        pdfDialog.findViewById(R.id.img_save).performClick();
        // The upload is asynchronous, so the test waits until some activity start has been
        // recorded.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = next();
        // The email template's placeholders are filled with the patient's first name and the
        // uploaded file's URL.
        assertEquals("Dear Ann, " + AppConstant.S3PDFURL + files[0].getName(), send.getStringExtra(Intent.EXTRA_TEXT));
        AmazonS3Client s3 = new AmazonS3Client(AppHelper.getCredentialsProvider());
        s3.setEndpoint(activity.getString(R.string.aws_endpoint));
        // Path-style access puts the bucket in the URL path, needed when the client targets a
        // custom endpoint.
        s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        assertTrue(s3.doesObjectExist(AppConstant.PDF_BUCKET_NAME, files[0].getName()));
        pdfDialog.findViewById(R.id.img_close).performClick();
        idle();
        // Closing the PDF dialog deletes the local file.
        assertFalse(files[0].exists());
    }

    /**
     * Must run inside a transaction, after patient "p1" has been stored, because the visit links
     * to that patient.
     */
    private void visit(String id, int daysAgo, String notes) {
        AppointmentsRealm visit = new AppointmentsRealm();
        visit.setAppointment_id(id);
        visit.setPatient_id("p1");
        visit.setClinic_id("c1");
        visit.setIs_delete("0");
        // 86400000 is one day in milliseconds; the long literal keeps the multiplication in long
        // arithmetic, so larger day counts cannot overflow int.
        visit.setAppointment_date(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        visit.setAppointment_time("10:00 AM");
        visit.setOther_notes(notes);
        visit.setAppointment_reason("Checkup");
        visit.setAppointment_status("1");
        visit.setPatientsRealm(helper.getPatient("p1"));
        helper.realm.copyToRealmOrUpdate(visit);
    }

    // ---- J62-J66: the other menu screens

    @Test
    public void j62_shareApp() {
        start();
        menu(R.id.txt_share);
        // Sharing starts a chooser, and the real send Intent is carried in its EXTRA_INTENT.
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=us.veltador.drpadapp"));
    }

    @Test
    public void j63_rateApp() {
        start();
        menu(R.id.txt_send_review);
        // Rating opens the store page through the market URI scheme with the app's package id.
        assertEquals("market://details?id=us.veltador.drpadapp", next().getDataString());
    }

    @Test
    public void j64_backupDatabase() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath()); // Download lies in it, as on a device
        Field roots = FileProvider.class.getDeclaredField("sCache"); // an earlier test's root
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        start();
        menu(R.id.txt_myclinic);
        View export = activity.findViewById(R.id.rv_export);
        export.performClick();
        export.performClick();
        // The first two taps on export show no popup; only the third asks to back up.
        assertNull(AlertPopUP.dlg);
        export.performClick();
        assertEquals(activity.getString(R.string.strBackupDB), popupMessage());
        AlertPopUP.dlg.findViewById(R.id.btnPositive).performClick();
        // Confirming starts a chooser whose inner email Intent carries the database as a stream.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Realm Database", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertNotNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
        File copy = new File(downloads, "veltador_db.realm");
        // The export also leaves a copy in Downloads, and the clinic name must be readable in its
        // bytes.
        assertTrue(new String(Files.readAllBytes(copy.toPath()), "UTF-8").contains("Lee Clinic"));
    }

    @Test
    public void j65_helpAndAbout() {
        start();
        menu(R.id.txt_help);
        // Both entries swap a fragment into the main container, which shown() reads back.
        assertEquals("FragmentHelp", shown().getClass().getSimpleName());
        menu(R.id.txt_about);
        assertEquals("FragmentAboutUs", shown().getClass().getSimpleName());
    }

    @Test
    public void j66_clinicBilling() {
        start();
        activity.findViewById(R.id.lv_medicalnews).performClick();
        idle();
        // The sales total is shown with a euro sign and a comma decimal separator.
        assertEquals("\u20ac 750,00", ((TextView) activity.findViewById(R.id.txt_sales)).getText().toString());
    }

    // ---- rules the template jobs rest on

    @Test
    public void printSectionsAreCutBetweenTheirMarkersAfterRawTagsAreEscaped() {
        // Raw tags are escaped first, so the markers are found in the escaped text and the
        // sections come back escaped.
        String raw = FormateConstantString.convertTemplateHTMLString("HEADER<DrName>BODY<PatientName> <Billing>FOOTER x");
        assertEquals("&lt;DrName&gt;", FormateConstantString.pickBetweenString(raw, "HEADER", "BODY"));
        assertEquals("&lt;PatientName&gt; &lt;Billing&gt;", FormateConstantString.pickBetweenString(raw, "BODY", "FOOTER"));
        // The string has no "Powered" marker after FOOTER, and the result is then empty.
        assertEquals("", FormateConstantString.pickBetweenString(raw, "FOOTER", "Powered"));
    }

    @Test
    public void pdfTextFillsEscapedPlaceholdersAndAMissingAddressIsBlank() {
        PatientsRealm patient = new PatientsRealm();
        patient.setFirst_name("Ann");
        prefs.setClinicName("Lee Clinic");
        // A null address becomes an empty string, so the trailing ", " stays.
        assertEquals("Ann at Lee Clinic, ", FormateConstantString.formatedPdfString(
                "&lt;PatientName&gt; at &lt;ClinicName&gt;, &lt;PatientAddress&gt;", prefs, patient));
    }

    @Test
    public void aUsersCopyReplacesTheSharedTemplateAndDeletedOnesAreLeftOut() {
        helper.realm.executeTransaction(r -> {
            // t4 is u1's copy of shared t3 and replaces it in the list; t5 is u1's own template
            // with reference "0"; t6 is deleted and left out.
            template("t4", "n1", "u1", "Fever", "mine").setTemplate_reference_id("t3");
            template("t5", "n1", "u1", "Cold", "own").setTemplate_reference_id("0");
            template("t6", "n1", "u1", "Gone", "x").setIs_delete(1);
        });
        java.util.List<Templates> list = helper.getTemplatesByCategory("n1", "u1");
        assertEquals(2, list.size());
        // The copy comes before the user's own template in the returned order.
        assertEquals("t4", list.get(0).getTemplate_id());
        assertEquals("t5", list.get(1).getTemplate_id());
    }

    // ---- helpers

    private void category(String id, String name, String type) {
        // Caller must hold an open transaction; an existing id is overwritten.
        helper.realm.copyToRealmOrUpdate(newCategory(id, name, type));
    }

    /**
     * Returns the managed object, so callers can still change fields, such as the reference id,
     * inside the same transaction.
     */
    private Templates template(String id, String category, String user, String title, String text) {
        return helper.realm.copyToRealmOrUpdate(newTemplate(id, category, user, title, text));
    }

    private static TemplateCategories newCategory(String id, String name, String type) {
        TemplateCategories category = new TemplateCategories();
        category.setCategory_id(id);
        category.setCategory_name(name);
        category.setTemplate_type(type);
        return category;
    }

    private static Templates newTemplate(String id, String category, String user, String title, String text) {
        Templates template = new Templates();
        template.setTemplate_id(id);
        template.setTemplate_category_id(category);
        template.setUser_id(user);
        // Shared templates get reference "0"; user templates get "x", which matches no seeded id,
        // and tests set a real reference where it matters.
        template.setTemplate_reference_id("0".equals(user) ? "0" : "x");
        template.setTemplate_title(title);
        template.setTemplate_string(text);
        template.setIs_delete(0);
        return template;
    }

    private static void online() {
        // Reports a connected Wi-Fi network, so connectivity checks pass for the rest of the test.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private void start() {
        // Builds a new activity through the full lifecycle, then lets posted work run.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private void openTemplates(boolean nonFixedTab) {
        // Subscribes first, because a free user would get the upgrade popup instead of the screen.
        prefs.setIsSubscribedUser(1);
        start();
        menu(R.id.txt_template);
        if (nonFixedTab) {
            activity.findViewById(R.id.btnNonFixed).performClick();
            idle();
        }
    }

    private TemplatePreview openFixed(String action) {
        openTemplates(false);
        ExpandableListView fixed = activity.findViewById(R.id.listview_recently_used_template);
        // Group 0 is the only fixed category; expanding it creates the template rows that text()
        // searches.
        fixed.expandGroup(0);
        idle();
        pick(text(fixed, "All Notes"), action);
        return Robolectric.buildActivity(TemplatePreview.class, next()).setup().get();
    }

    private TextView nonFixedRow(String title) {
        return text(activity.findViewById(R.id.lvSubCat), title);
    }

    private void menu(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        // Runs the main looper's pending tasks and those delayed up to 50 ms; enough for posted UI
        // work, not for background threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 20 ms sleeps, about ten seconds, idling the looper each time
        // so callbacks from background threads can run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Fails the test if the condition is still false when time runs out.
        assertTrue(done.getAsBoolean());
    }

    private Intent next() {
        // Removes the Intent from the queue, so each call returns the next recorded activity
        // start.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    private Fragment templatesScreen() {
        return activity.getSupportFragmentManager().findFragmentByTag(AppConstant.FRAGMENT_TEMPLATES);
    }

    private static String message(Dialog dialog) {
        // Reads the standard message view of a platform or AppCompat alert dialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String popupMessage() {
        // Requires the app's popup to be showing; a dismissed or missing dialog fails or throws
        // here.
        assertTrue(AlertPopUP.dlg.isShowing());
        return ((TextView) AlertPopUP.dlg.findViewById(R.id.textSubMessage)).getText().toString();
    }

    /** Types into a RichEditor: its page reports the new content through the callback URL. */
    private static void type(RichEditor editor, String html) throws Exception {
        // The HTML is URL-encoded after the callback scheme so characters like '<', '&' and '#'
        // survive in the URL.
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + Uri.encode(html));
        idle();
    }

    /** Taps a row, then an item of the popup menu it opens. */
    private static void pick(View row, String item) {
        assertNotNull(row);
        row.performClick();
        idle();
        // The row's click opens a popup window; its list is found by type alone, with no text
        // filter.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = find(window.getContentView(), ListView.class, null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each adapter item is a MenuItem, matched on its title text; the item's position
            // serves as both position and id.
            if (item.equals(String.valueOf(((MenuItem) list.getAdapter().getItem(i)).getTitle()))) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // Reached only when no title matched, naming the missing item.
        fail("no menu item " + item);
    }

    private static TextView text(View root, String text) {
        return find(root, TextView.class, text);
    }

    private static <T extends View> T find(View root, Class<T> type, String text) {
        // Matches on type alone when text is null; with text given, the type must be a TextView
        // subtype for the cast to hold.
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        // Searches children depth-first in order and returns the first match, or null when the
        // subtree has none.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
