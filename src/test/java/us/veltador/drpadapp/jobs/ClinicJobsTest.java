/*
 * Robolectric tests that drive MainActivity and ClinicRegister through clinic registration,
 * profile and clinic edits, clinic switching, invitations, member revocation, guest-data import,
 * sync and in-app billing. Each test starts from the same setup: a signed-in user in
 * VeltadorSharedPreference, that user and a clinic stored in Realm, and the user inserted through
 * DynamoDBManager. Tests open MainActivity with open(), move through the settings with menu() and
 * click(), and then check Realm rows, DynamoDBManager reads, preferences, dialogs, toasts and
 * started intents. Background work is waited on with await(), which polls a condition while
 * draining the main looper. Purchases are built from JSON here and handed straight to
 * onPurchasesUpdated or getPurchasedItems.
 */
package us.veltador.drpadapp.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import io.realm.RealmObject;
import us.veltador.drpadapp.AlarmReceiver;
import us.veltador.drpadapp.ClinicRegister;
import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.SyncService;
import us.veltador.drpadapp.DynamoDB.AppHelper;
import us.veltador.drpadapp.DynamoDB.DynamoDBManager;
import us.veltador.drpadapp.ImageHelper.Image;
import us.veltador.drpadapp.model.UserPreference;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.ClinicInvitationRealm;
import us.veltador.drpadapp.realm.model.ClinicalMedia;
import us.veltador.drpadapp.realm.model.ClinicalMembers;
import us.veltador.drpadapp.realm.model.Clinics;
import us.veltador.drpadapp.realm.model.MedicationRealm;
import us.veltador.drpadapp.realm.model.PatientsRealm;
import us.veltador.drpadapp.utils.AlertPopUP;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J13-J21 and J67-J71 through MainActivity and its settings, against the AWS stand-in; paid states only from purchases handed in here. */
@RunWith(RobolectricTestRunner.class)
public class ClinicJobsTest {

    /**
     * JUnit makes a new instance for every test, so each test gets its own random id and the ids
     * built from it do not collide with rows written by other tests.
     */
    private final String id = UUID.randomUUID().toString();
    private final String user = "u-" + id, clinic = "c-" + id, email = id + "@example.com";
    /**
     * Product ids written into the JSON of built purchases. The lifetime id goes with INAPP lists
     * and the yearly id with SUBS lists and the auto-renew flag.
     */
    private final String lifetimeSku = "veltador_all_features_no_cloud", yearlySku = "veltador_cloud_yearly_subscription";
    private VeltadorSharedPreference prefs;
    private RealmHelper realm;
    private DynamoDBManager ddb;
    /**
     * Kept as a controller and not only as the activity, so that j15 can pause and resume the same
     * screen. open() sets it.
     */
    private ActivityController<MainActivity> screen;
    /**
     * The activity under test. open() sets it, except in j13, which builds it from the intent that
     * ClinicRegister started.
     */
    private MainActivity main;

    @Before
    public void signedInOwnerOfAFreeClinic() throws Exception {
        // FileProvider keeps the storage roots of the first test that used it for the whole JVM
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private, so it must be made accessible. get(null) reads the static map, and
        // clearing it forces FileProvider to resolve its roots again under this test's storage.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // The signed-in state MainActivity reads. Tests later change the clinic id and assert that
        // the app moves it back or on.
        prefs = new VeltadorSharedPreference();
        prefs.setUserId(user);
        prefs.setEmail(email);
        prefs.setUserName("Ann");
        prefs.setClinicId(clinic);
        prefs.setIsUserLoggedIn(true);
        // Grants the storage permission up front, so that permission checks on the profile-photo
        // path pass without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // AppHelper is initialised and given credentials before the DynamoDBManager below is
        // created and used.
        AppHelper.init(RuntimeEnvironment.getApplication());
        AppHelper.refreshCredentials(new HashMap<>());
        realm = new RealmHelper();
        ddb = new DynamoDBManager();
        // The same user row goes to Realm, together with a clinic it owns with subscription_type
        // "0", and to the remote user table. Local and remote reads then agree from the start.
        UserPreference me = user(user, email);
        store(me, clinic(clinic, user, "0"));
        ddb.insertUsers(me);
    }

    @After
    public void close() {
        // Each setup creates a new RealmHelper, so each test closes its own instance.
        realm.close();
    }

    @Test
    public void j13_registerClinic() {
        // The isNewUser extra is set, and the activity is built and run to the resumed state in
        // one call.
        ClinicRegister screen = Robolectric.buildActivity(ClinicRegister.class,
                new Intent(RuntimeEnvironment.getApplication(), ClinicRegister.class).putExtra("isNewUser", true)).setup().get();
        EditText name = screen.findViewById(R.id.et_clinic_name);
        // Registering with an empty name must stop at the required-field error before anything is
        // saved.
        screen.findViewById(R.id.btn_register).performClick();
        assertEquals(screen.getString(R.string.required), String.valueOf(name.getError()));

        name.setText("Hill Clinic");
        ((EditText) screen.findViewById(R.id.et_address)).setText("2 Hill Rd");
        ((EditText) screen.findViewById(R.id.et_speciality)).setText("Dentist");
        screen.findViewById(R.id.btn_register).performClick();
        // Registration replaces the clinic id in preferences, so a changed id marks completion.
        // The Realm and remote checks that follow rely on that.
        await(() -> !clinic.equals(prefs.getClinicId()));
        String newId = prefs.getClinicId();
        assertEquals(user, realm.getClinicsById(newId).getUser_id());
        assertEquals("2 Hill Rd", ddb.getClinic(newId).getAddress());

        // The home intent that ClinicRegister started is reused, so MainActivity opens with
        // whatever extras registration passed it.
        Intent home = shadowOf(screen).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        idle();
        assertEquals("Hill Clinic", text(R.id.txt_clinicname));
    }

    @Test
    public void j13_setupAnotherClinicNeedsAnUpgradeForAFreeOwner() {
        // The setup clinic has subscription_type "0". For this owner the setup-clinic action shows
        // the strsetup popup instead of a form.
        open();
        menu(R.id.txt_myclinic);
        click(R.id.txt_setup_clinic);
        assertEquals(main.getString(R.string.strsetup), alertText());
    }

    @Test
    public void j14_editProfileAndClinic() {
        open();
        menu(R.id.lv_user_profile);
        EditText name = main.findViewById(R.id.edt_clinic_name);
        // A single space must count as an empty name and raise the required error.
        name.setText(" ");
        click(R.id.btn_save);
        assertEquals(main.getString(R.string.required), String.valueOf(name.getError()));

        name.setText("Bay Clinic");
        ((EditText) main.findViewById(R.id.edt_user_name)).setText("Bo");
        click(R.id.btn_save);
        // The Realm rows are checked without waiting, because the save writes them on the click.
        // The remote rows are checked only after the strProfileUpdate dialog appears.
        assertEquals("Bay Clinic", realm.getClinicsById(clinic).getName());
        assertEquals("Bo", realm.getUserById(user).getFirst_name());
        await(() -> main.getString(R.string.strProfileUpdate).equals(message(ShadowDialog.getLatestDialog())));
        assertEquals("Bay Clinic", ddb.getClinic(clinic).getName());
        assertEquals("Bo", ddb.getUserPreference(email).getFirst_name());
    }

    @Test
    public void j15_changeProfilePhoto() throws Exception {
        // DIR_MEDIA_PROFILE is a static field. Pointing it at Robolectric's external storage lets
        // the test create the picked file and check the saved one.
        AppConstant.DIR_MEDIA_PROFILE = Environment.getExternalStorageDirectory() + "/VeltaDor/ProfilePictures";
        open();
        menu(R.id.lv_user_profile);
        click(R.id.edt_profile);
        // Clicking the profile image starts the picker for a result, and that intent is needed to
        // send back the matching result.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        File picked = new File(AppConstant.DIR_MEDIA_PROFILE, "picked.png");
        picked.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Writes a real 250x200 PNG, so the later steps that read the picked file find
            // decodable data.
            Bitmap.createBitmap(250, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker result carries a selectedImages list with one Image for the written file. The
        // screen answers by starting a crop activity for a result.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectedImages",
                new ArrayList<>(Collections.singletonList(new Image(picked.getPath())))));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        screen.pause(); // the crop result arrives before the screen resumes
        // The crop result returns the file Uri under "data".
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Uri.fromFile(picked)));
        screen.resume();
        idle();
        String photo = realm.getUserById(user).getUser_profile();
        assertEquals(photo, prefs.getUserProfile());
        // The stored name is relative to DIR_MEDIA_PROFILE. A non-empty file there shows the
        // cropped photo was written.
        assertTrue(new File(AppConstant.DIR_MEDIA_PROFILE, photo).length() > 0);
    }

    @Test
    public void j16_switchClinic() {
        // A second clinic owned by the same user, so the clinic list has another row to switch to.
        store(clinic("c2-" + id, user, "0"));
        open();
        menu(R.id.txt_myclinic);
        // The clinic list fills asynchronously. row() waits for the entry and binds it, and
        // clicking its curent_clinics child runs the adapter's switch listener.
        row(R.id.cliniclist, "c2-" + id).findViewById(R.id.curent_clinics).performClick();
        idle();
        assertEquals("c2-" + id, prefs.getClinicId());
        // The clinic() helper names every clinic "Clinic " plus its id, so this is the second
        // clinic's name on the home page.
        assertEquals("Clinic c2-" + id, text(R.id.txt_myclinic));
    }

    @Test
    public void j17_inviteMember() {
        String second = "c2-" + id;
        // Only the second clinic has subscription_type "1". The setup clinic keeps "0", which is
        // why inviting from it below shows the strSyncupdate popup.
        store(clinic(second, user, "1"));
        open();
        menu(R.id.txt_myclinic);
        row(R.id.cliniclist, clinic).findViewById(R.id.img_send_invite).performClick();
        assertEquals(main.getString(R.string.strSyncupdate), alertText());

        // Each send uses a freshly bound row and the newest dialog, so a dialog left over from an
        // earlier step is never reused.
        AlertDialog dialog = inviteDialog(second);
        ((EditText) dialog.findViewById(R.id.input_email)).setText("not-an-email");
        // An address without the e-mail form must be refused with a toast, leaving the same dialog
        // open for the corrected address.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Enter Valid EmailId", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.input_email)).setText("ben-" + email);
        ((EditText) dialog.findViewById(R.id.input_phone)).setText("555-2");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The send happens after background work, so the test waits for any started activity. The
        // mail intent is then read from the EXTRA_INTENT of the started chooser intent.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"ben-" + email}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("for the Clinic " + second + "."));
        // The first remote invitation row for the clinic is the one just sent, holding status "1"
        // and the phone typed into the dialog.
        ClinicInvitationRealm sent = ddb.GetMemberList(second).get(0);
        assertEquals("1", sent.getStatus());
        assertEquals("555-2", sent.getMember_phone());

        dialog = inviteDialog(second);
        ((EditText) dialog.findViewById(R.id.input_email)).setText("ben-" + email);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A second invitation to the same address must be refused with a dialog, and the remote
        // list must still hold one row.
        await(() -> "Invitation has already been sent".equals(message(ShadowDialog.getLatestDialog())));
        assertEquals(1, ddb.GetMemberList(second).size());

        subscribe(clinic); // the mail is then the catalogue's template, which the home page brought down
        // Waits until the template with id "103" reaches Realm. Only then is the next mail built
        // from it.
        await(() -> realm.getTemplateById("103") != null);
        dialog = inviteDialog(second);
        ((EditText) dialog.findViewById(R.id.input_email)).setText("cy-" + email);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hello,\nAnn invites you to join the clinic "));
    }

    @Test
    public void j18_acceptReceivedInvitation() {
        String theirs = "t-" + id;
        // The other owner's clinic and the invitation to this user's e-mail exist only remotely.
        // The screen has to fetch them.
        ddb.registerClinic(clinic(theirs, "o-" + id, "1"));
        ddb.addClinicInvitation(invitation(theirs, email, "1"));
        open();
        menu(R.id.txt_myclinic);
        // The received-invitations list is shown only after its row in the settings menu is
        // clicked.
        click(R.id.rv_invites);
        // Invitation rows are keyed by e-mail plus clinic id, so the clinic id alone is enough to
        // find this one.
        View invite = row(R.id.invitelist, theirs);
        assertEquals("Clinic " + theirs, ((TextView) invite.findViewById(R.id.txt_clinicname)).getText().toString());
        invite.findViewById(R.id.img_acceppt).performClick();
        // The list is told at once that the accepted row left its adapter.
        ListView invites = main.findViewById(R.id.invitelist);
        assertEquals(invites.getAdapter().getCount(), invites.getCount());
        // Acceptance finishes in the background. The test waits for the clinic to appear in Realm,
        // then checks that the remote invitation moved to status "2" and that a membership row
        // exists.
        await(() -> realm.getClinicsById(theirs) != null);
        assertEquals("2", ddb.GetMemberList(theirs).get(0).getStatus());
        assertTrue(ddb.checkMemberClinic(member(user, theirs)));
    }

    @Test
    public void j19_revokeMemberAndDeleteInvitation() {
        // Sets the setup clinic's subscription_type to "1". The visibility check below expects the
        // member list entry to show for such a clinic.
        subscribe(clinic);
        String ben = "ben-" + email;
        // The first address is a registered user with a membership and an invitation in status
        // "2". The second has only a status "1" invitation, so the list holds one accepted row and
        // one pending row.
        ddb.insertUsers(user("b-" + id, ben));
        ddb.acceptInvite(member("b-" + id, clinic));
        ddb.addClinicInvitation(invitation(clinic, ben, "2"));
        ddb.addClinicInvitation(invitation(clinic, "cy-" + email, "1"));
        open();
        menu(R.id.txt_myclinic);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rv_member).getVisibility());
        click(R.id.rv_member);
        View accepted = row(R.id.memberlist, ben);
        // For the accepted row the action reads strRevoke. Clicking it must show the
        // strAlertrevokeAcess confirmation before anything changes.
        assertEquals(main.getString(R.string.strRevoke), ((TextView) accepted.findViewById(R.id.txt_action)).getText().toString());
        accepted.findViewById(R.id.txt_action).performClick();
        confirm(R.string.strAlertrevokeAcess);
        // After the revoke is confirmed, the membership disappears remotely and the test waits for
        // that member's invitation to reach status "3".
        await(() -> !ddb.checkMemberClinic(member("b-" + id, clinic)));
        await(() -> "3".equals(invitationFor(ben).getStatus()));

        // Deleting the pending invitation leaves one remote row, the revoked member's.
        row(R.id.memberlist, "cy-" + email).findViewById(R.id.txt_action).performClick();
        confirm(R.string.strAlertDelInvite);
        await(() -> ddb.GetMemberList(clinic).size() == 1);
    }

    @Test
    public void j20_revokedMemberFallsBackToOwnClinic() {
        String revoked = "t-" + id, other = "b-" + id;
        // The revoked clinic and a membership row exist only in Realm, while the remote membership
        // is for a different clinic. The local membership is therefore not backed remotely.
        store(clinic(revoked, "o-" + id, "1"), member(user, revoked));
        ddb.registerClinic(clinic(other, "o-" + id, "1"));
        ddb.acceptInvite(member(user, other));
        // Starting on the revoked clinic, opening the screen must move the preference back to the
        // user's own clinic.
        prefs.setClinicId(revoked);
        open();
        await(() -> clinic.equals(prefs.getClinicId()));

        // The preference is set back to the revoked clinic so the sync-now path can be checked
        // too. It must show strClinicRevoked and fall back again.
        prefs.setClinicId(revoked);
        menu(R.id.txt_myclinic);
        click(R.id.txt_sync_now);
        await(() -> main.getString(R.string.strClinicRevoked).equals(message(ShadowDialog.getLatestDialog())));
        assertEquals(clinic, prefs.getClinicId());
    }

    @Test
    public void memberQuickSyncKeepsItsChangedRowsOnlyFlag() {
        String theirs = "t-" + id;
        UserPreference owner = user("o-" + id, "o-" + email);
        // The remote owner carries a yearly flag of 1 and the user is a remote member of the
        // owner's clinic, so the member's fab_sync runs a sync instead of stopping at a popup.
        owner.setIs_yearlysubs_user(1);
        ddb.insertUsers(owner);
        ddb.registerClinic(clinic(theirs, "o-" + id, "1"));
        ddb.acceptInvite(member(user, theirs));
        store(clinic(theirs, "o-" + id, "1"));
        prefs.setClinicId(theirs);
        open();
        // fab_sync lives on the patient-list fragment, so that fragment is loaded directly before
        // the click.
        main.loadFragmentInContainer(MainActivity.FRAGMENT_AAPO_PATI_LIST, 0, false);
        idle();
        click(R.id.fab_sync);
        await(() -> shadowOf(main).peekNextStartedService() != null);
        // The service start is awaited, then its isSync extra must be true.
        assertTrue(shadowOf(main).getNextStartedService().getBooleanExtra("isSync", false));
    }

    @Test
    public void j21_importGuestData() {
        PatientsRealm guest = new PatientsRealm();
        guest.setPatient_id("g-" + id);
        // Clinic id "0" marks guest data. Both the patient and the photo on a guest note start
        // there and must move to the chosen clinic.
        guest.setClinic_id("0");
        ClinicalMedia photo = new ClinicalMedia(); // a photo on a guest visit note
        photo.setMedia_note_id("gm-" + id);
        photo.setClinical_note_id("gn-" + id);
        photo.setClinic_id("0");
        photo.setType("1");
        store(guest, photo);
        open();
        menu(R.id.txt_myclinic);
        click(R.id.rv_import);
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing OK with no clinic chosen must show the select-a-clinic message and import
        // nothing.
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Select any one clinic for import data.", message(ShadowDialog.getLatestDialog()));

        click(R.id.rv_import);
        pick = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = pick.getListView();
        // Clicks the first entry of the choice list. The assertions expect the import to move the
        // data to the setup clinic.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(clinic, realm.getAllPatients(clinic).get(0).getClinic_id());
        // Nothing may stay under "0", and the photo must be findable under the new clinic by its
        // media note id.
        assertEquals(0, realm.getAllPatients("0").size());
        assertEquals(0, realm.getSyncClinicalMedia("0", false).size());
        assertEquals("gm-" + id, realm.getSyncClinicalMedia(clinic, false).get(0).getMedia_note_id());
    }

    @Test
    public void j67_syncFromSettings() {
        PatientsRealm marked = new PatientsRealm();
        marked.setPatient_id("p-" + id);
        marked.setClinic_id(clinic);
        // Rows marked for sync with a modified date, saved the way the app's pages save them, so
        // sync now should send both.
        marked.setSync(true);
        marked.setModified_date(new Date());
        MedicationRealm prescribed = new MedicationRealm(); // as the visit's medication page saves it
        prescribed.setMedication_id("m-" + id);
        prescribed.setClinic_id(clinic);
        prescribed.setSync(true);
        prescribed.setModified_date(new Date());
        store(marked, prescribed);
        open();
        menu(R.id.txt_myclinic);
        click(R.id.txt_sync_now);
        // The clinic still has subscription_type "0", so sync now shows the strSyncupdate popup.
        // Dismissing it clears the static dialog before the next step.
        assertEquals(main.getString(R.string.strSyncupdate), alertText());
        AlertPopUP.dismissDialog();

        subscribe(clinic);
        // A patient written only remotely, with no local copy. A sync pull must bring it into
        // Realm.
        PatientsRealm fromOtherDevice = new PatientsRealm();
        fromOtherDevice.setPatient_id("q-" + id);
        fromOtherDevice.setClinic_id(clinic);
        fromOtherDevice.setModified_date(new Date());
        ddb.SyncPatientSave(Collections.singletonList(fromOtherDevice));
        click(R.id.txt_sync_now);
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(SyncService.class.getName(), start.getComponent().getClassName());
        // Runs SyncService's onHandleIntent synchronously on this thread, so the assertions after
        // it need no wait.
        Robolectric.buildIntentService(SyncService.class, start).create().handleIntent();
        assertEquals("p-" + id, ddb.getSynPatientList(clinic).get(0).getPatient_id());
        assertEquals("Sync now sends the medications", "m-" + id, ddb.getSynMedicationList(clinic).get(0).getMedication_id());
        assertTrue(realm.getLastSyncDate(clinic) != null);
        assertTrue("the first sync pulls the clinic's patients", realm.getPatient("q-" + id) != null);
    }

    @Test
    public void j68_dailySync() {
        subscribe(clinic);
        open();
        menu(R.id.txt_myclinic);
        click(R.id.edt_datetime);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Choosing 7:30 must be stored in Realm as the string "07:30 AM".
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("07:30 AM", realm.getSyncAlarmTime(user).getSync_time());
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        // The alarm must repeat every day.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

        // The saved intent of the alarm's PendingIntent targets AlarmReceiver. Calling onReceive
        // with it must start SyncService on the application.
        Intent fire = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fire.getComponent().getClassName());
        new AlarmReceiver().onReceive(RuntimeEnvironment.getApplication(), fire);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SyncService.class.getName(), start.getComponent().getClassName());
    }

    @Test
    public void j69_lifetimePurchase() throws Exception {
        open();
        menu(R.id.txt_upgrade);
        // The click only starts the billing flow, so the subscribed flag stays 0 until a purchase
        // is handed back.
        click(R.id.txt_lifetime);
        assertEquals(0, prefs.getIsSubscribedUser());

        // Delivering a lifetime purchase with an OK result must set the preference flag. The
        // assertions then expect subscription_type "1" in Realm, "Lifetime" remotely and green
        // text on txt_lifetime.
        main.onPurchasesUpdated(ok(), Collections.singletonList(purchase(lifetimeSku, false, System.currentTimeMillis())));
        await(() -> prefs.getIsSubscribedUser() == 1);
        assertEquals("1", realm.getUserById(user).getSubscription_type());
        assertEquals("Lifetime", ddb.getUserPreference(email).getSubscription_end_date());
        assertEquals(ContextCompat.getColor(main, R.color.green), ((TextView) main.findViewById(R.id.txt_lifetime)).getCurrentTextColor());
    }

    @Test
    public void j70_yearlySubscription() throws Exception {
        open();
        menu(R.id.txt_upgrade);
        click(R.id.txt_yearly);
        // Waits until the dialog opened by the yearly click has closed before the flag is checked.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, prefs.getIsYearlySubscribedUser());

        long bought = System.currentTimeMillis();
        main.onPurchasesUpdated(ok(), Collections.singletonList(purchase(yearlySku, true, bought)));
        await(() -> prefs.getIsYearlySubscribedUser() == 1);
        // The expected end is one calendar year after purchaseTime, formatted in DATE_FORMAT_API.
        // Calendar.add keeps the day of month and moves a leap day to the last day of February.
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(bought);
        end.add(Calendar.YEAR, 1);
        assertEquals(DateFunctions.GetStringFromDate(DateFunctions.DATE_FORMAT_API, end.getTime()),
                ddb.getUserPreference(email).getYearly_subscription_end_date());
        assertTrue(ddb.checkClinicUserSubscribed(user));
    }

    @Test
    public void j71_revalidatePurchases() throws Exception {
        // Starts with lifetime and yearly flags of 1 and a yearly end date already in the past.
        paid("2020-01-01T00:00:00");
        open();
        menu(R.id.txt_upgrade);
        click(R.id.txt_restore);
        // The restore click alone must not change the yearly flag.
        assertEquals(1, prefs.getIsYearlySubscribedUser());

        // A restored INAPP list with only the lifetime product and an empty SUBS list must clear
        // the yearly flag and end date, locally and remotely, and keep "Lifetime".
        main.getPurchasedItems(Collections.singletonList(purchase(lifetimeSku, false, 0)), BillingClient.SkuType.INAPP);
        main.getPurchasedItems(Collections.emptyList(), BillingClient.SkuType.SUBS);
        await(() -> prefs.getIsYearlySubscribedUser() == 0);
        UserPreference row = ddb.getUserPreference(email);
        assertEquals(0, (int) row.getIs_yearlysubs_user());
        assertTrue(TextUtils.isEmpty(row.getYearly_subscription_end_date()));
        assertEquals("Lifetime", row.getSubscription_end_date());
    }

    @Test
    public void revalidationRenewsAnAutoRenewingYearlyAndEndsACancelledOne() throws Exception {
        Calendar ended = Calendar.getInstance();
        ended.add(Calendar.DAY_OF_MONTH, -1);
        // The yearly end is set to yesterday in API format, so the subscription has just lapsed.
        String endedOn = DateFunctions.GetStringFromDate(DateFunctions.DATE_FORMAT_API, ended.getTime());
        paid(endedOn);
        open();
        // An auto-renewing yearly purchase must push the stored end date forward one year from the
        // old end. For example, an end of yesterday becomes the same day next year.
        main.getPurchasedItems(Collections.singletonList(purchase(yearlySku, true, 0)), BillingClient.SkuType.SUBS);
        ended.add(Calendar.YEAR, 1);
        String renewed = DateFunctions.GetStringFromDate(DateFunctions.DATE_FORMAT_API, ended.getTime());
        await(() -> renewed.equals(ddb.getUserPreference(email).getYearly_subscription_end_date()));

        // The same product without auto-renew must end the yearly state, clearing the flag and the
        // clinic-user subscription check.
        main.getPurchasedItems(Collections.singletonList(purchase(yearlySku, false, 0)), BillingClient.SkuType.SUBS);
        await(() -> prefs.getIsYearlySubscribedUser() == 0);
        assertFalse(ddb.checkClinicUserSubscribed(user));
    }

    /**
     * Writes the paid state to Realm, the remote user row and preferences together, so the app
     * starts with all three agreeing.
     */
    private void paid(String yearlyEnd) {
        UserPreference me = user(user, email);
        me.setIs_subscribed_user(1);
        me.setSubscription_end_date("Lifetime");
        me.setIs_yearlysubs_user(1);
        me.setYearly_subscription_end_date(yearlyEnd);
        store(me);
        ddb.insertUsers(me);
        prefs.setIsSubscribedUser(1);
        prefs.setIsYearlySubscribedUser(1);
    }

    private static UserPreference user(String userId, String mail) {
        UserPreference u = new UserPreference();
        u.setUser_id(userId);
        u.setEmail(mail);
        u.setFirst_name("Ann");
        // Both flags are set to 0 explicitly, so a new user reads as unsubscribed everywhere.
        u.setIs_subscribed_user(0);
        u.setIs_yearlysubs_user(0);
        return u;
    }

    private static Clinics clinic(String clinicId, String owner, String subscription) {
        Clinics c = new Clinics();
        c.setClinic_id(clinicId);
        c.setUser_id(owner);
        c.setName("Clinic " + clinicId);
        c.setAddress("1 Main St");
        c.setPhone("555-1");
        c.setSpeciality("Dentist");
        // The subscription_type string is copied as given. Tests pass "0" or "1".
        c.setSubscription_type(subscription);
        return c;
    }

    private static ClinicalMembers member(String userId, String clinicId) {
        ClinicalMembers m = new ClinicalMembers();
        // The id joins user and clinic ids, so storing the same pair twice updates one row instead
        // of adding another.
        m.setClinical_memeber_id("m-" + userId + clinicId);
        m.setUser_id(userId);
        m.setClinic_id(clinicId);
        return m;
    }

    private static ClinicInvitationRealm invitation(String clinicId, String mail, String status) {
        ClinicInvitationRealm i = new ClinicInvitationRealm();
        // The id joins e-mail and clinic id, so an invitation is unique per address and clinic.
        i.setInvitations_id("i-" + mail + clinicId);
        i.setClinic_id(clinicId);
        i.setClinic_name("Clinic " + clinicId);
        i.setEmail(mail);
        i.setStatus(status);
        return i;
    }

    private ClinicInvitationRealm invitationFor(String mail) {
        // Scans the remote list for the setup clinic and returns the first row with this exact
        // e-mail, or null when there is none.
        for (ClinicInvitationRealm i : ddb.GetMemberList(clinic)) {
            if (i.getEmail().equals(mail)) return i;
        }
        return null;
    }

    private static Purchase purchase(String sku, boolean autoRenewing, long time) throws Exception {
        // Purchase parses this JSON in its constructor, which is why the method declares
        // Exception. The token and signature are fixed strings.
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"tok\",\"purchaseState\":1,"
                + "\"acknowledged\":true,\"autoRenewing\":" + autoRenewing + ",\"purchaseTime\":" + time + "}", "sig");
    }

    private static BillingResult ok() {
        // A billing result carrying only the OK response code, as onPurchasesUpdated receives on
        // success.
        return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
    }

    private void subscribe(String clinicId) {
        // Changes the managed Realm row inside a transaction. The clinic must already be stored,
        // or getClinicsById returns nothing to change.
        realm.realm.executeTransaction(r -> realm.getClinicsById(clinicId).setSubscription_type("1"));
    }

    private void store(RealmObject... rows) {
        realm.realm.executeTransaction(r -> {
            // Each row is inserted or replaced by its primary key, so storing a row that already
            // exists overwrites it instead of failing.
            for (RealmObject row : rows) r.copyToRealmOrUpdate(row);
        });
    }

    private void open() {
        // setup() runs create, start and resume. The idle that follows runs whatever the activity
        // posted while starting.
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        idle();
    }

    private void menu(int viewId) {
        // Calls the activity's menu handler with the view, then drains the looper so the opened
        // page is laid out before the next lookup.
        main.onMenuClick(main.findViewById(viewId));
        idle();
    }

    private void click(int viewId) {
        main.findViewById(viewId).performClick();
        idle();
    }

    private String text(int viewId) {
        return ((TextView) main.findViewById(viewId)).getText().toString();
    }

    private AlertDialog inviteDialog(String clinicId) {
        // Binds the clinic's row and clicks its invite icon. The newest dialog is then the invite
        // form just opened.
        row(R.id.cliniclist, clinicId).findViewById(R.id.img_send_invite).performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void confirm(int messageId) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is checked before the positive button is pressed, so a different dialog
        // fails the test instead of being accepted.
        assertEquals(main.getString(messageId), message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The row of a settings list whose item names the given id or e-mail, bound as the list binds it. */
    private View row(int listId, String key) {
        ListView list = main.findViewById(listId);
        // Lists fill asynchronously, so this waits until an adapter is set and holds a matching
        // item.
        await(() -> list.getAdapter() != null && indexOf(list.getAdapter(), key) >= 0);
        // getView with no view to reuse inflates and binds a fresh row, so clicks on its children
        // run the listeners the adapter attached.
        return list.getAdapter().getView(indexOf(list.getAdapter(), key), null, list);
    }

    private static int indexOf(ListAdapter adapter, String key) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Clinics match on their id. Other items are treated as invitations and match on
            // e-mail plus clinic id. Matching is by substring, and the first matching index is
            // returned.
            String itemKey = item instanceof Clinics ? ((Clinics) item).getClinic_id()
                    : ((ClinicInvitationRealm) item).getEmail() + ((ClinicInvitationRealm) item).getClinic_id();
            if (itemKey.contains(key)) return i;
        }
        return -1;
    }

    private static String alertText() {
        // Reads the message of the static AlertPopUP dialog, so a popup must have been shown
        // before this is called.
        return ((TextView) AlertPopUP.dlg.findViewById(R.id.textSubMessage)).getText().toString();
    }

    private static String message(Dialog dialog) {
        // Returns null when there is no dialog or no standard message view, so await can poll
        // before a dialog exists.
        TextView view = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return view == null ? null : view.getText().toString();
    }

    private static void idle() {
        // Runs every task queued on the main looper, including callbacks posted by background
        // work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) {
        // Polls up to 500 times at 20 ms each, about ten seconds, draining the main looper between
        // checks so results posted from background threads can land. If the condition is still
        // false, the final assertion fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(20_000_000);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
