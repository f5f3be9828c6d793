/*
 * Drives sign-up, verification, sign-in by e-mail, Facebook and Google, password reset,
 * invitations, guest fallback, sign-out and session refresh through the app's own activities under
 * Robolectric. Cognito and DynamoDB calls go to whatever AppHelper and DynamoDBManager connect to.
 * Each test starts from the guest state set in guest() and uses a short random id, so e-mail
 * addresses and row keys differ across runs. The helpers type, click or press dialog buttons and
 * then idle the main looper. waitFor polls while background work finishes, message reads the
 * latest dialog, started consumes started intents until one of the wanted class appears, and code
 * takes verification codes from the log.
 */
package us.veltador.drpadapp.jobs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.services.cognitoidentityprovider.model.SignUpResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import us.veltador.drpadapp.ClinicRegister;
import us.veltador.drpadapp.ForgotPassword;
import us.veltador.drpadapp.Invities;
import us.veltador.drpadapp.Login;
import us.veltador.drpadapp.MainActivity;
import us.veltador.drpadapp.R;
import us.veltador.drpadapp.UserRegistration;
import us.veltador.drpadapp.VerifyUser;
import us.veltador.drpadapp.DynamoDB.AppHelper;
import us.veltador.drpadapp.DynamoDB.DynamoDBManager;
import us.veltador.drpadapp.model.UserPreference;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.ClinicInvitationRealm;
import us.veltador.drpadapp.realm.model.Clinics;
import us.veltador.drpadapp.utils.AmazonClient;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs J03-J12 (sign-up, sign-in and the account), driven through the real screens against the
 * Cognito user-pool stand-in and the AWS stand-in (stubs/aws/run-with.sh starts it).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Eight characters of a UUID keep addresses short while still varying per run.
     */
    private final String id = UUID.randomUUID().toString().substring(0, 8);
    private final String email = "u" + id + "@example.com";
    private Application app;
    private VeltadorSharedPreference prefs;

    @Before
    public void guest() {
        app = RuntimeEnvironment.getApplication();
        AppHelper.init(app);
        prefs = new VeltadorSharedPreference();
        // User and clinic ids of "0" are the guest state that several tests later expect to be
        // restored.
        prefs.setUserId("0");
        prefs.setClinicId("0");
    }

    // ---- jobs

    @Test
    public void j06_signUp() {
        UserRegistration screen = Robolectric.buildActivity(UserRegistration.class).setup().get();
        click(screen, R.id.btn_signup);
        // An empty form is refused before anything is sent.
        assertEquals("Please enter EmailId", message());
        type(screen, R.id.et_email, email);
        type(screen, R.id.et_firstname, "Ann");
        type(screen, R.id.et_lastname, "Lee");
        type(screen, R.id.et_password, "Secret1!");
        type(screen, R.id.et_confirmpwd, "Secret2!");
        click(screen, R.id.btn_signup);
        assertEquals("Your Password and Confirm Password doesn't match.", message());
        type(screen, R.id.et_confirmpwd, "Secret1!");
        click(screen, R.id.btn_signup);
        Intent verify = started(VerifyUser.class);
        assertEquals(email, verify.getStringExtra("strUsername"));
        assertFalse(verify.getBooleanExtra("isFromLogin", true));
        // The logged confirmation code must be six digits.
        assertTrue(code("Confirmation").matches("\\d{6}"));

        // Signing up the same address again is refused; the dialog only appears after the
        // background call returns.
        click(screen, R.id.btn_signup);
        waitFor(() -> "An account with the given email already exists.".equals(message()));
    }

    @Test
    public void j07_verifyEmailAndResendCode() {
        signUp("Secret1!");
        VerifyUser screen = Robolectric.buildActivity(VerifyUser.class,
                new Intent(app, VerifyUser.class).putExtra("isFromLogin", true)).setup().get();
        click(screen, R.id.btn_send);
        assertEquals("Please enter EmailId", message());
        type(screen, R.id.et_email, email + " "); // a trailing space is not part of the address
        click(screen, R.id.btn_send);
        waitFor(() -> message().startsWith("Code resent to :"));
        // The trailing letter makes the code invalid, which exercises the error path before the
        // real code is used.
        type(screen, R.id.et_confirmcode, "000000x");
        click(screen, R.id.btn_submit);
        waitFor(() -> message().startsWith("Invalid verification code"));
        type(screen, R.id.et_confirmcode, code("Confirmation"));
        click(screen, R.id.btn_submit);
        waitFor(() -> message().startsWith("Your account is verfied"));
        button(DialogInterface.BUTTON_POSITIVE);
        started(Login.class);
    }

    @Test
    public void j03_signInWithEmail_newUserThenRegisteredClinic() {
        signUpConfirmed("Secret1!");
        signIn("Secret1!");
        // A confirmed user with no clinic is sent to ClinicRegister flagged as new.
        assertTrue(started(ClinicRegister.class).getBooleanExtra("isNewUser", false));
        String userId = prefs.getUserId();
        // The first sign-in creates the remote user row with the Cognito id and a local Realm copy
        // under the same user id.
        UserPreference row = new DynamoDBManager().getUserPreference(email);
        assertEquals(userId, row.getUser_id());
        assertEquals("Ann", row.getFirst_name());
        assertNotNull(row.getCognito_id());
        assertEquals(email, new RealmHelper().getUserById(userId).getEmail());

        // Signed in again once the user owns a clinic: the stored user and the clinic are found.
        new DynamoDBManager().registerClinic(clinic("c-" + id, userId, "Hill Clinic"));
        signIn("Secret1!");
        // The second sign-in finds the owned clinic and fills the preferences from it.
        assertTrue(started(MainActivity.class).getBooleanExtra("isLogin", false));
        assertEquals(userId, prefs.getUserId());
        assertEquals("c-" + id, prefs.getClinicId());
        assertEquals("Hill Clinic", prefs.getClinicName());
        assertTrue(prefs.getIsUserLoggedIn());
        assertEquals("Hill Clinic", new RealmHelper().getClinicsById("c-" + id).getName());
    }

    @Test
    public void j03_signInRefusals() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        click(login, R.id.btn_Login);
        assertEquals("Please enter EmailId", message());
        type(login, R.id.et_email, email);
        click(login, R.id.btn_Login);
        assertEquals("Please enter Password", message());
        // Signing in before signing up is refused as an unknown user.
        signIn("Secret1!");
        waitFor(() -> "User doesn't exist, please sign up.".equals(message()));
        signUp("Secret1!");
        signIn("Secret1!");
        // An unconfirmed user is offered the verification screen.
        waitFor(() -> message().startsWith("User exist, but email is not verified"));
        button(DialogInterface.BUTTON_POSITIVE);
        assertTrue(started(VerifyUser.class).getBooleanExtra("isFromLogin", false));
        confirm();
        signIn("Wrong1!");
        waitFor(() -> "Incorrect username or password.".equals(message()));
        // After a wrong password, the stored user id is still the guest "0".
        assertEquals("0", prefs.getUserId());
    }

    @Test
    public void j04_signInWithFacebook_withoutEmail() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        click(login, R.id.img_facebook);
        // The cancelled result is fed to the intent Login started for a result, and it must
        // produce a toast only.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Facebook login cancelled", ShadowToast.getTextOfLatestToast());
        click(login, R.id.img_facebook);
        // The account carries no e-mail, so sign-in stops at a dialog asking for one.
        Intent account = new Intent().putExtra("token", "fbt-" + id).putExtra("id", "fb-" + id)
                .putExtra("first_name", "Bo").putExtra("last_name", "Ray").putExtra("picture", "http://example.com/bo.png");
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK, account);
        waitFor(() -> login.getString(R.string.strEmailAcessReq).equals(message()));
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.input);
        input.setText("not-an-email");
        button(DialogInterface.BUTTON_POSITIVE);
        // An invalid address sets an error on the field and the dialog stays open; the valid
        // address then completes sign-in.
        assertNotNull(input.getError());
        input.setText(email);
        button(DialogInterface.BUTTON_POSITIVE);
        started(ClinicRegister.class);
        UserPreference row = new DynamoDBManager().getUserByFbId("fb-" + id);
        assertEquals(email, row.getEmail());
        assertEquals("Bo", row.getFirst_name());
        assertEquals("http://example.com/bo.png", row.getUser_profile());
        assertEquals(row.getUser_id(), prefs.getUserId());
        assertEquals(AmazonClient.FACEBOOK_LOGIN, prefs.getPreString(AmazonClient.KEY_LAST_USED_PROVIDER));
    }

    @Test
    public void j05_signInWithGoogle_existingUserByEmail() {
        // The user exists only by e-mail; after Google sign-in, the test expects the Google id to
        // resolve to that same user.
        UserPreference user = user("u-" + id);
        new DynamoDBManager().insertUsers(user);
        new DynamoDBManager().registerClinic(clinic("c-" + id, "u-" + id, "Hill Clinic"));
        googleSignIn();
        assertTrue(started(MainActivity.class).getBooleanExtra("isLogin", false));
        assertEquals("u-" + id, new DynamoDBManager().getUserByGoogleId("g-" + id).getUser_id());
        assertEquals("u-" + id, prefs.getUserId());
        assertEquals("c-" + id, prefs.getClinicId());
        assertEquals(AmazonClient.GOOGLE_LOGIN, prefs.getPreString(AmazonClient.KEY_LAST_USED_PROVIDER));
    }

    @Test
    public void j08_forgotPasswordThenSignInWithTheNewOne() {
        signUpConfirmed("Secret1!");
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        click(login, R.id.btn_fgtpwd);
        // The captured intent builds the reset screen, so it gets what Login put in it.
        ForgotPassword screen = Robolectric.buildActivity(ForgotPassword.class, started(ForgotPassword.class)).setup().get();
        click(screen, R.id.btn_send);
        assertEquals("Please enter EmailId", message());
        type(screen, R.id.et_email, email);
        click(screen, R.id.btn_send);
        waitFor(() -> message().startsWith("Code sent to :"));
        type(screen, R.id.et_confirmcode, code("Password reset"));
        type(screen, R.id.et_password, "Newer2!");
        click(screen, R.id.btn_submit);
        waitFor(() -> message().startsWith("Your password has been changed"));
        // Once reset, the old password is refused and the new one signs in.
        signIn("Secret1!");
        waitFor(() -> "Incorrect username or password.".equals(message()));
        signIn("Newer2!");
        started(ClinicRegister.class);
    }

    @Test
    public void j09_acceptInvitation() {
        Invities screen = invited();
        click(screen, R.id.btn_accept);
        started(MainActivity.class);
        assertEquals("c-" + id, prefs.getClinicId());
        assertEquals("Ridge Clinic", prefs.getClinicName());
        assertTrue(prefs.getIsUserLoggedIn());
        // Acceptance must leave exactly this clinic as a membership and no pending invitation.
        assertEquals("c-" + id, new DynamoDBManager().getClinicalMembers(prefs.getUserId()).get(0).getClinic_id());
        assertNull(new DynamoDBManager().GetInviteList(email));
    }

    @Test
    public void j09_rejectInvitation() {
        Invities screen = invited();
        click(screen, R.id.btn_reject);
        started(MainActivity.class);
        assertNull(new DynamoDBManager().GetInviteList(email));
        // Rejection leaves no membership, and the clinic id stays the guest "0".
        assertNull(new DynamoDBManager().getClinicalMembers(prefs.getUserId()));
        assertEquals("0", prefs.getClinicId());
    }

    @Test
    public void j10_backOutOfLoginAsGuest() {
        // A non-guest id is set first, so the test can see back-press restore all guest values.
        prefs.setUserId("u-" + id);
        ActivityController<Login> controller = Robolectric.buildActivity(Login.class).setup();
        controller.get().onBackPressed();
        assertFalse(started(MainActivity.class).getBooleanExtra("isLogin", true));
        assertTrue(controller.get().isFinishing());
        assertEquals("0", prefs.getUserId());
        assertEquals("0", prefs.getClinicId());
        assertEquals("My Clinic", prefs.getClinicName());
    }

    @Test
    public void j11_signOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signedInToClinic()).setup().get();
        // When signed in, this view shows the sign-out label.
        TextView signOut = main.findViewById(R.id.txt_signin);
        assertEquals(main.getString(R.string.strSignout), signOut.getText().toString());
        click(main, R.id.txt_signin);
        assertEquals("Logout ?", message());
        button(DialogInterface.BUTTON_POSITIVE);
        started(Login.class);
        assertTrue(main.isFinishing());
        assertEquals("0", prefs.getUserId());
        assertEquals("0", prefs.getClinicId());
        assertFalse(prefs.getIsUserLoggedIn());
        boolean[] signedOut = {false};
        // After sign-out, fetching details of the pool's current user must fail; if it succeeded,
        // the flag would stay false and waitFor would time out.
        AppHelper.getPool().getCurrentUser().getDetailsInBackground(new GetDetailsHandler() {
            public void onSuccess(CognitoUserDetails details) { }
            public void onFailure(Exception exception) { signedOut[0] = true; }
        });
        waitFor(() -> signedOut[0]);
    }

    @Test
    public void j12_expiredSessionIsRefreshedBeforeTheCloudTaskRuns() {
        signedInToClinic();
        invitation("Ridge Clinic");
        // Clearing credentials forces an expired session, so the screen must refresh it before
        // loading the invitation.
        AppHelper.getCredentialsProvider().clearCredentials();
        assertTrue(AppHelper.isSessionExpired());
        Invities screen = Robolectric.buildActivity(Invities.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.btn_accept).getVisibility() == View.VISIBLE);
        assertFalse(AppHelper.isSessionExpired());
    }

    // ---- rules the jobs rest on

    @Test
    public void signInDropsTheYearlySubscriptionOnceItsEndDatePassed() {
        UserPreference user = user("u-" + id);
        user.setGoogle_id("g-" + id);
        user.setIs_subscribed_user(1);
        user.setIs_yearlysubs_user(1);
        // The end date lies in the past, so sign-in must keep the subscribed flag but clear the
        // yearly one.
        user.setYearly_subscription_end_date("2020-01-31T00:00:00.000Z");
        new DynamoDBManager().insertUsers(user);
        googleSignIn();
        started(ClinicRegister.class);
        assertEquals("u-" + id, prefs.getUserId());
        assertEquals(1, prefs.getIsSubscribedUser());
        assertEquals(0, prefs.getIsYearlySubscribedUser());
    }

    @Test
    public void guestCloudTaskRunsWithoutTheSessionCheck() {
        invitation("Ridge Clinic");
        prefs.setEmail(email);
        // The preferences still hold the guest ids, so the invitation must load with credentials
        // cleared.
        AppHelper.getCredentialsProvider().clearCredentials();
        Invities screen = Robolectric.buildActivity(Invities.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.btn_accept).getVisibility() == View.VISIBLE);
    }

    // ---- helpers

    /** Signs in with e-mail twice, as a new user and then as the owner of a clinic. */
    private Intent signedInToClinic() {
        signUpConfirmed("Secret1!");
        signIn("Secret1!");
        started(ClinicRegister.class);
        // Owning a clinic turns the second sign-in into the owner path that starts MainActivity.
        new DynamoDBManager().registerClinic(clinic("c-" + id, prefs.getUserId(), "Hill Clinic"));
        signIn("Secret1!");
        return started(MainActivity.class);
    }

    /** A pending invitation to another owner's clinic, shown after a Google sign-in. */
    private Invities invited() {
        // The clinic belongs to a different user, so the invitation is to someone else's clinic.
        new DynamoDBManager().registerClinic(clinic("c-" + id, "owner-" + id, "Ridge Clinic"));
        invitation("Ridge Clinic");
        googleSignIn();
        Invities screen = Robolectric.buildActivity(Invities.class, started(Invities.class)).setup().get();
        TextView text = screen.findViewById(R.id.txt_clinicname);
        // The clinic name arrives after background work, so the test waits for the text.
        waitFor(() -> text.getText().toString().endsWith("for the clinic Ridge Clinic."));
        return screen;
    }

    private void invitation(String clinicName) {
        ClinicInvitationRealm invitation = new ClinicInvitationRealm();
        invitation.setInvitations_id("i-" + id);
        invitation.setClinic_id("c-" + id);
        invitation.setClinic_name(clinicName);
        invitation.setEmail(email);
        invitation.setStatus("1");
        assertTrue(new DynamoDBManager().addClinicInvitation(invitation));
    }

    private Login googleSignIn() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        click(login, R.id.img_google);
        // The extras are returned as if the Google account picker had succeeded.
        Intent account = new Intent().putExtra("id", "g-" + id).putExtra("email", email)
                .putExtra("name", "Cy Dow").putExtra("token", "gt-" + id);
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK, account);
        return login;
    }

    private UserPreference user(String userId) {
        UserPreference user = new UserPreference();
        user.setUser_id(userId);
        user.setEmail(email);
        user.setFirst_name("Cy");
        user.setIdentifier("Custom login");
        return user;
    }

    private static Clinics clinic(String clinicId, String userId, String name) {
        Clinics clinic = new Clinics();
        clinic.setClinic_id(clinicId);
        clinic.setUser_id(userId);
        clinic.setName(name);
        return clinic;
    }

    private Login signIn(String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_Login);
        return login;
    }

    private void signUp(String password) {
        CognitoUserAttributes attributes = new CognitoUserAttributes();
        attributes.addAttribute("email", email);
        attributes.addAttribute("given_name", "Ann");
        attributes.addAttribute("family_name", "Lee");
        boolean[] done = {false};
        // Signs up directly with the pool, skipping the screen, so other tests can start from an
        // existing account.
        AppHelper.getPool().signUpInBackground(email, password, attributes, null, new SignUpHandler() {
            public void onSuccess(CognitoUser user, SignUpResult result) { done[0] = true; }
            public void onFailure(Exception exception) { throw new AssertionError(exception); }
        });
        waitFor(() -> done[0]);
    }

    private void signUpConfirmed(String password) {
        signUp(password);
        confirm();
    }

    private void confirm() {
        boolean[] done = {false};
        // true is the Cognito SDK's forcedAliasCreation argument.
        AppHelper.getPool().getUser(email).confirmSignUpInBackground(code("Confirmation"), true, new GenericHandler() {
            public void onSuccess() { done[0] = true; }
            public void onFailure(Exception exception) { throw new AssertionError(exception); }
        });
        waitFor(() -> done[0]);
    }

    /** The last code the pool stand-in logged for this user, where the real pool e-mails it. */
    private String code(String purpose) {
        String code = null;
        // Scans every line under this tag and keeps the last match, so a resent code wins; the
        // code is the text after the last space.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CognitoUserPool")) {
            if (item.msg.startsWith(purpose + " code for " + email + ": ")) {
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        assertNotNull(code);
        return code;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        // Idling after the click runs posted main-thread work, so dialogs from synchronous checks
        // can be read at once.
        screen.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the dialog shown last. */
    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns "" when there is no dialog or no message view, so callers' equals and startsWith
        // never see null.
        TextView text = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return text == null ? "" : text.getText().toString();
    }

    private static void button(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** Waits for the main looper and the background work until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // Up to 1000 rounds of idle plus a 10 ms sleep, about 10 s; idling first lets posted
        // callbacks run before each check.
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out; last dialog: " + message());
    }

    /** The next activity started of the given class, skipping others started before it. */
    private Intent started(Class<? extends Activity> screen) {
        Intent[] found = {null};
        waitFor(() -> {
            // Drains the queue: intents of other classes, and those without a component, are
            // consumed and dropped, so later calls never see them.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
