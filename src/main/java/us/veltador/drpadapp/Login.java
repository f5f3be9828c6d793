/*
 * Login screen that signs a user in with an email and password through a Cognito user pool, or
 * through Facebook or Google, then finds or creates the matching user record with
 * DynamoDBManagerTask calls and sends the user on to the next screen. Each sign-in path fills
 * sessiondata with a UserPreference, puts its provider token into the shared Cognito credentials
 * provider and starts a lookup by provider id. onDeynamoDBResult then starts the next task based
 * on the task type: register the user when no record is found, save the user locally, check for a
 * clinic, fetch invitations and, if needed, the clinic list. The chain ends in MainActivity, the
 * invitations screen or clinic registration, and the shared preferences and the Realm helper keep
 * the signed-in user and clinic. Pressing back sets up a guest profile instead.
 */
package us.veltador.drpadapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import us.veltador.drpadapp.DynamoDB.AppHelper;
import us.veltador.drpadapp.DynamoDB.DbResponceHandler;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerTask;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerTaskResult;
import us.veltador.drpadapp.DynamoDB.DynamoDBManagerType;
import us.veltador.drpadapp.DynamoDB.DynamoDBTaskResult;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.model.UserPreference;
import us.veltador.drpadapp.realm.RealmHelper;
import us.veltador.drpadapp.realm.model.Clinics;
import us.veltador.drpadapp.utils.AcurateTime;
import us.veltador.drpadapp.utils.AmazonClient;
import us.veltador.drpadapp.utils.AppConstant;
import us.veltador.drpadapp.utils.DateFunctions;
import us.veltador.drpadapp.utils.Debug;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.InputValidator;
import us.veltador.drpadapp.utils.Loadingdialog;
import us.veltador.drpadapp.utils.Utility;

public class Login extends AppCompatActivity implements DynamoDBTaskResult, GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks {


    private static final String TAG = "Login";
    TextView titleText;
    EditText emailEditText, passwordEditText;
    Button signUpButton, forgotPasswordButton, loginButton, verifyEmailButton, showPasswordButton;
    Button facebookButton, googleButton;
    MyTypeFace typeFace;
    AcurateTime acurateTime;
    private String username;
    private String password;
    public String tempUserId = "0";
    RealmHelper realmHelper;
    Loadingdialog loadingDialog = null;
    VeltadorSharedPreference sharedPreference;
    private CallbackManager callbackManager;
    /**
     * Profile being built for the current sign-in attempt. The Google and Facebook paths fill it
     * before their lookup. The email and password button sets it to null, so the Cognito success
     * handler knows it must fetch the user attributes first. Later steps such as registration, the
     * provider-id copy in loginResponseHandle and the manual email dialog read it back.
     */
    private UserPreference sessiondata = null;
    /**
     * Request code that onActivityResult uses to tell the Google sign-in result apart from the
     * results the Facebook CallbackManager handles.
     */
    private int RC_SIGN_IN = 100;
    private GoogleSignInOptions gso;
    private GoogleApiClient mGoogleApiClient;

    /**
     * Load Init
     */
    private void init() {

        typeFace = new MyTypeFace(this);
        realmHelper = new RealmHelper();
        sharedPreference = new VeltadorSharedPreference();
        acurateTime = new AcurateTime();
        // The views are bound here, and setOnclickLogin attaches listeners to them afterwards, so
        // onCreate has to call init before setOnclickLogin.
        facebookButton = (Button) findViewById(R.id.img_facebook);
        googleButton = (Button) findViewById(R.id.img_google);
        forgotPasswordButton = (Button) findViewById(R.id.btn_fgtpwd);
        loginButton = (Button) findViewById(R.id.btn_Login);
        signUpButton = (Button) findViewById(R.id.btn_signup);
        verifyEmailButton = (Button) findViewById(R.id.btn_VerifyEmail);
        showPasswordButton = (Button) findViewById(R.id.btnPwdShow);
        titleText = (TextView) findViewById(R.id.txtTitle);
        emailEditText = (EditText) findViewById(R.id.et_email);
        passwordEditText = (EditText) findViewById(R.id.et_password);
        emailEditText.setTypeface(typeFace.getFont_Regular());
        passwordEditText.setTypeface(typeFace.getFont_Regular());
        signUpButton.setTypeface(typeFace.getFont_Regular());
        forgotPasswordButton.setTypeface(typeFace.getFont_Regular());
        verifyEmailButton.setTypeface(typeFace.getFont_Regular());
        loginButton.setTypeface(typeFace.getFont_Regular());
        titleText.setTypeface(typeFace.getFont_Regular());

    }

    /**
     * Writes a fixed guest profile (user id "0", clinic id "0", subscription flags 0) into shared
     * preferences and opens MainActivity with isLogin false. Any exception is printed and
     * swallowed, so a failure leaves the user on the current screen.
     */
    private void generateGuestUser() {

        try {
            sharedPreference.setUserName("Guest");
            sharedPreference.setUserId("0");
            sharedPreference.setIsSubscribedUser(0);
            sharedPreference.setIsYearlySubscribedUser(0);
            sharedPreference.setClinicId("0");
            sharedPreference.setClinicName("My Clinic");
            startActivity(new Intent(this, MainActivity.class).putExtra("isLogin", false));
            overridePendingTransition(R.anim.left_to_right, R.anim.left_to_right);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Logics and Handlers

    public class GoogleTokenAsyncTask extends AsyncTask<Void, Void, String> {

        /**
         * Account returned by Google sign-in. doInBackground uses it to request a token, and
         * onPostExecute uses it to fill sessiondata.
         */
        GoogleSignInAccount signInAccount;

        String email = "";

        public GoogleTokenAsyncTask(GoogleSignInAccount signInAccount) {
            this.signInAccount = signInAccount;
            email = signInAccount.getEmail();
        }

        /**
         * Runs off the main thread because GoogleAuthUtil.getToken blocks on the network. On
         * success it stores the Google token under GOOGLE_LOGIN in the shared Cognito credentials
         * provider. IO, recoverable or other Google auth errors are only logged and leave
         * accessToken null.
         */
        @Override
        protected String doInBackground(Void... arg0) {
            Context context = getApplicationContext();
            String accessToken = null;
            // The audience:server:client_id: scope asks Google for an ID token issued for the
            // server client id AppConstant.gci, not for an OAuth access token.
            String scopes = "audience:server:client_id:" + AppConstant.gci;
            try {
                accessToken = GoogleAuthUtil.getToken(context, signInAccount.getAccount(), scopes);
                Map<String, String> logins = new HashMap<>();
                logins.put(AmazonClient.GOOGLE_LOGIN, accessToken);
                CognitoCachingCredentialsProvider credentialsProvider = AppHelper.getCredentialsProvider();
                credentialsProvider.setLogins(logins);
                AppHelper.setCredentialsProvider(credentialsProvider);
            } catch (IOException e) {
                Log.e(TAG, e.toString());
            } catch (UserRecoverableAuthException e) {

                Log.e(TAG, e.toString());
            } catch (GoogleAuthException e) {
                Log.e(TAG, e.toString());
            }
            // A null value here is the failure signal, and onPostExecute turns it into a toast.
            return accessToken;
        }


        /**
         * Runs on the main thread. A null token ends the flow with a toast. Otherwise it builds a
         * Google sessiondata with a new register id and zero subscription flags, and starts the
         * lookup by Google id, whose result comes back to onDeynamoDBResult.
         */
        @Override
        protected void onPostExecute(String token) {
            if (token == null) {
                Toast.makeText(Login.this, "Unable to sign in with Google", Toast.LENGTH_LONG).show();
                return;
            }

            sessiondata = new UserPreference();
            sessiondata.setUser_id(Utility.getRegisterId());
            sessiondata.setFirst_name(signInAccount.getDisplayName());
            sessiondata.setLast_name(signInAccount.getDisplayName());
            Log.e(TAG, "GoogleId : " + signInAccount.getId());
            sessiondata.setGoogle_id(signInAccount.getId());
            sessiondata.setEmail(signInAccount.getEmail());
            sessiondata.setIdentifier("Google");
            sessiondata.setIs_subscribed_user(0);
            sessiondata.setIs_yearlysubs_user(0);
            sessiondata.setCreated_date(Utility.getCurrentdDate());
            showProgress();
            new DynamoDBManagerTask(Login.this, sessiondata.getGoogle_id()).execute(DynamoDBManagerType.GET_USER_BY_GOOGLEID);

        }
    }

    /**
     * Handles the Google sign-in result delivered through onActivityResult. On success it records
     * Google as the last used provider before the token fetch starts, so that value is already
     * saved even if the fetch fails later. A failed or cancelled sign-in only shows a toast.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            acct.getEmail();

            sharedPreference.setPreString(AmazonClient.GOOGLE_LOGIN, AmazonClient.KEY_LAST_USED_PROVIDER);
            new GoogleTokenAsyncTask(acct).execute();
        } else {
            Toast.makeText(this, "Login canceled", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Wires all button listeners and needs the fields that init binds. The login button opens a
     * Cognito session, and the Facebook and Google buttons start the provider flows. The other
     * buttons open registration, password recovery, verification, or toggle password visibility.
     */
    private void setOnclickLogin() {
        loginButton.setOnClickListener(v -> {

            // Both fields are checked after trimming, so "   " counts as empty. The password is
            // not trimmed when it is sent, so " abc " goes to Cognito with its spaces.
            if (emailEditText.getText().toString().trim().length() == 0) {
                Utility.alert(Login.this, this.getResources().getString(R.string.app_name), "Please enter EmailId");
                return;
            } else if (passwordEditText.getText().toString().trim().length() == 0) {
                Utility.alert(Login.this, this.getResources().getString(R.string.app_name), "Please enter Password");
                return;
            }
            if (Utility.isConnected(Login.this)) {
                showProgress();
                sessiondata = null;
                // Cognito calls authenticationHandler back. getAuthenticationDetails supplies the
                // password, and onSuccess or onFailure receive the outcome. sessiondata is cleared
                // just before, so onSuccess takes the fetch-details branch.
                AppHelper.getPool().getUser(emailEditText.getText().toString().trim()).getSessionInBackground(authenticationHandler);
            } else Utility.alertOffline(this);
        });


        forgotPasswordButton.setOnClickListener(view -> {

            startActivity(new Intent(this, ForgotPassword.class));

        });


        signUpButton.setOnClickListener(view -> {

            startActivity(new Intent(this, UserRegistration.class));

        });

        verifyEmailButton.setOnClickListener(view -> {

            startActivity(new Intent(this, VerifyUser.class).putExtra("isFromLogin", true));

        });

        showPasswordButton.setOnClickListener(v -> {
            if (Utility.isPasswordVisible(passwordEditText)) {
                Utility.enableInputHiddenPassword(Login.this, passwordEditText, showPasswordButton);
            } else {
                Utility.enableInputVisiblePassword(Login.this, passwordEditText, showPasswordButton);
            }
        });


        facebookButton.setOnClickListener(v -> {

            if (Utility.isConnected(Login.this)) {

                try {
                    // Logs out any existing Facebook session so the next call starts a fresh login
                    // instead of reusing the old token. Errors from the logout are printed and
                    // ignored.
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The login result comes back later through onActivityResult and callbackManager,
                // so the callback registered just after this call still receives it. On success
                // GetFbData loads the profile. Cancel shows a toast, and an error also logs out
                // any partial session.
                LoginManager.getInstance().logInWithReadPermissions(Login.this, Arrays.asList("public_profile", "email"));
                LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override

                    public void onSuccess(LoginResult loginResult) {
                        new GetFbData(loginResult).execute();

                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(Login.this, "Facebook login cancelled", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Toast.makeText(Login.this, "Error in Facebook login " + exception.getMessage(), Toast.LENGTH_LONG).show();
                        if (AccessToken.getCurrentAccessToken() != null) {
                            LoginManager.getInstance().logOut();
                        }
                    }
                });
            } else Utility.alertOffline(Login.this);
        });

        googleButton.setOnClickListener(v -> {
            if (Utility.isConnected(Login.this)) {
                // Signs out of Google before opening the sign-in intent so an earlier account is
                // not reused. The result arrives in onActivityResult with request code RC_SIGN_IN.
                logoutFromGoogle();
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                startActivityForResult(signInIntent, RC_SIGN_IN);
            } else Utility.alertOffline(Login.this);
        });

    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Background task that turns a Facebook login into a user lookup. It registers the Facebook
     * token with Cognito and reads the Graph API profile off the main thread. On the main thread
     * it then builds sessiondata and either looks up the user by Facebook id or asks for an email
     * address.
     */
    class GetFbData extends AsyncTask<Void, Void, JSONObject> {
        private final LoginResult loginResult;

        public GetFbData(LoginResult loginResult) {
            this.loginResult = loginResult;

        }

        @Override
        protected void onPreExecute() {
            showProgress();
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {


            Map<String, String> logins = new HashMap<String, String>();
            // The Cognito logins map takes its token from the SDK's current access token, while
            // the Graph request below uses the token in loginResult. Both come from the same
            // login, which has just finished.
            logins.put(AmazonClient.FACEBOOK_LOGIN, AccessToken.getCurrentAccessToken().getToken());
            // Register the login map to the CredentialsProvider
            CognitoCachingCredentialsProvider credentialsProvider = AppHelper.getCredentialsProvider();
            credentialsProvider.setLogins(logins);
            AppHelper.setCredentialsProvider(credentialsProvider);


            GraphRequest request;
            request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> Log.v("LoginActivity", response.toString()));

            Bundle parameters = new Bundle();
            parameters.putString("fields", "id,name,first_name,last_name,link,birthday,picture,email,gender");
            request.setParameters(parameters);
            // executeAndWait is synchronous, which is allowed here because doInBackground runs off
            // the main thread. If the request fails, getJSONObject gives no profile, and the null
            // result leads to the "Unable to get user name" toast.
            GraphResponse response = request.executeAndWait();
            try {
                return response.getJSONObject();
            } catch (Exception e) {
                return null;
            }
        }


        @Override
        protected void onPostExecute(JSONObject user) {

            // Progress stays visible from onPreExecute while the lookup runs. Only the error paths
            // hide it. A missing key in the profile makes getString throw JSONException, which
            // ends up in the manual email dialog below.
            if (user != null) {
                try {
                    user.getString("id");
                    sessiondata = new UserPreference();
                    sessiondata.setUser_id(Utility.getRegisterId());
                    sessiondata.setFirst_name(user.getString("first_name"));
                    sessiondata.setLast_name(user.getString("last_name"));
                    sessiondata.setFacebook_id(user.getString("id"));
                    sessiondata.setIdentifier("Facebook");
                    sessiondata.setIs_subscribed_user(0);
                    sessiondata.setIs_yearlysubs_user(0);
                    sessiondata.setUser_profile(user.getJSONObject("picture").getJSONObject("data").getString("url"));
                    sessiondata.setCreated_date(Utility.getCurrentdDate());
                    sharedPreference.setPreString(AmazonClient.FACEBOOK_LOGIN, AmazonClient.KEY_LAST_USED_PROVIDER);
                    String email = user.getString("email");
                    if (email != null && !email.equalsIgnoreCase("null")) {
                        sessiondata.setEmail(email);

                        new DynamoDBManagerTask(Login.this, sessiondata.getFacebook_id()).execute(DynamoDBManagerType.GET_USER_BY_FACEBOOKID);

                    } else {
                        manualemailDialogFacebook(sessiondata.getFacebook_id(), DynamoDBManagerType.GET_USER_BY_FACEBOOKID);
                    }

                    Debug.d("Hello", "name " + user.getString("name") + " " + user.getString("first_name"));
                } catch (JSONException e) {
                    hideProgress();
                    e.printStackTrace();
                    // Any missing profile field, most often a withheld email, leads here. Progress
                    // is hidden first because the dialog now waits for the user, and the dialog
                    // shows progress again only after a valid address is entered.
                    manualemailDialogFacebook(sessiondata.getFacebook_id(), DynamoDBManagerType.GET_USER_BY_FACEBOOKID);
                }
            } else {
                hideProgress();
                Toast.makeText(Login.this, "Unable to get user name from Facebook", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Asks for an email address when the provider did not supply one. A valid address is stored in
     * sessiondata and then starts the given lookup task with unique_id. Because the dialog cannot
     * be cancelled, only its buttons close it.
     */
    private void manualemailDialogFacebook(String unique_id, DynamoDBManagerType dynamoDBManagerType) {

        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getResources().getString(R.string.app_name));
        alert.setMessage(getResources().getString(R.string.strEmailAcessReq));
        alert.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(this);
        View textInput = inflater.inflate(R.layout.text_inpu_email, null);
        final EditText input = (EditText) textInput.findViewById(R.id.input);
        alert.setView(textInput);
        // This placeholder listener is replaced after show(). Android dismisses the dialog on a
        // button click only through the builder's listener, so replacing it keeps the dialog open
        // when validation fails.
        alert.setPositiveButton(android.R.string.ok, (dialog, whichButton) -> {
        });

        alert.setNegativeButton(android.R.string.cancel, (dialog, whichButton) -> {
            hideProgress();
            dialog.cancel();
        });

        final AlertDialog alertDialog = alert.create();
        alertDialog.show();

        // getButton returns the button only after show(), so this must follow alertDialog.show().
        // An invalid address leaves the dialog open for another try, and only a valid one
        // dismisses it and starts the lookup.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            String strEmail = input.getText().toString();

            if (new InputValidator(Login.this).validateEmail(input)) {
                alertDialog.dismiss();
                sessiondata.setEmail(strEmail);
                new DynamoDBManagerTask(Login.this, unique_id).execute(dynamoDBManagerType);
            }
        });

        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setOnClickListener(view -> hideProgress());

    }

    //Cognito Section

    AuthenticationHandler authenticationHandler = new AuthenticationHandler() {
        // Saves the session and puts the user-pool ID token into the credentials provider so later
        // calls carry the identity. With sessiondata null, which is always the case after the
        // login button, it fetches the user attributes first. Otherwise it looks up the record by
        // Cognito id.
        @Override
        public void onSuccess(CognitoUserSession userSession, CognitoDevice newDevice) {

            AppHelper.setCurrSession(userSession);
            Map<String, String> logins = new HashMap<String, String>();
            logins.put("cognito-idp.us-east-1.amazonaws.com/us-east-1_EXAMPLE", userSession.getIdToken().getJWTToken());
            // Register the login map to the CredentialsProvider
            CognitoCachingCredentialsProvider credentialsProvider = AppHelper.getCredentialsProvider();
            credentialsProvider.setLogins(logins);
            AppHelper.setCredentialsProvider(credentialsProvider);
            if (sessiondata == null) {
                AppHelper.getPool().getCurrentUser().getDetailsInBackground(getDetailsHandler); // fetch the user details
            } else {

                sharedPreference.setPreString(AmazonClient.COGNITO_LOGIN, AmazonClient.KEY_LAST_USED_PROVIDER);
                new DynamoDBManagerTask(Login.this, sessiondata.getCognito_id()).execute(DynamoDBManagerType.GET_USER_BY_COGNITOID);
            }

        }

        // Cognito asks for credentials here. The username is the one passed to getUser, and
        // getUserAuthentication adds the password and resumes the task. setDefault changes the
        // default locale for the whole process from this point on.
        @Override
        public void getAuthenticationDetails(AuthenticationContinuation authenticationContinuation, String userId) {

            Locale.setDefault(Locale.US);
            getUserAuthentication(authenticationContinuation, userId);

        }

        // Empty, so a user that needs MFA or a custom challenge never continues and the progress
        // dialog stays visible.
        @Override
        public void getMFACode(MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {
        }

        @Override
        public void authenticationChallenge(ChallengeContinuation continuation) {

        }

        // Sorts the failure by searching the exception message. "UserNotFoundException" offers
        // sign up, "UserNotConfirmedException" offers verification, and both finish this screen
        // when the user accepts. Any other error shows the formatted message.
        @Override
        public void onFailure(Exception ex) {
            hideProgress();
            if (ex.getMessage().contains("UserNotFoundException")) {
                AlertDialog.Builder alert = new AlertDialog.Builder(Login.this);
                alert.setTitle("User NotExists");
                alert.setMessage("User doesn't exist, please sign up.").setCancelable(false)
                        .setPositiveButton("Sign Up",
                                (dialog, id) -> {
                                    dialog.dismiss();
                                    startActivity(new Intent(Login.this, UserRegistration.class));
                                    finish();
                                })
                        .setNegativeButton("Cancel",
                                (dialog, id) -> dialog.dismiss());
                alert.create().show();
            } else if (ex.getMessage().contains("UserNotConfirmedException")) {
                AlertDialog.Builder alert = new AlertDialog.Builder(Login.this);
                alert.setTitle("User NotVerified");
                alert.setMessage("User exist, but email is not verified, please verify your email.").setCancelable(false)
                        .setPositiveButton("Verify Now",
                                (dialog, id) -> {
                                    dialog.dismiss();
                                    startActivity(new Intent(Login.this, VerifyUser.class).putExtra("isFromLogin", true));
                                    finish();
                                })
                        .setNegativeButton("Cancel",
                                (dialog, id) -> dialog.dismiss());
                alert.create().show();
            } else
                Utility.alert(Login.this, "Sign-in failed", AppHelper.formatException(ex));
        }
    };

    private void getUserAuthentication(AuthenticationContinuation continuation, String username) {

        // The password is read from the field at the moment Cognito asks for it, so a change made
        // during the request would be the one sent. Passing null sends no validation data.
        AuthenticationDetails authenticationDetails = new AuthenticationDetails(username, passwordEditText.getText().toString(), null);
        continuation.setAuthenticationDetails(authenticationDetails);
        continuation.continueTask();
    }

    /**
     * Handles the Cognito user details fetched after sign-in.
     */
    GetDetailsHandler getDetailsHandler = new GetDetailsHandler() {
        @Override
        public void onSuccess(CognitoUserDetails cognitoUserDetails) {


            // Builds sessiondata from the user-pool attributes. The "sub" attribute becomes the
            // Cognito id used as the lookup key. Subscription values start at zero and can be
            // replaced later by a stored record in loginResponseHandle.
            Map<String, String> subMap = cognitoUserDetails.getAttributes().getAttributes();

            sessiondata = new UserPreference();
            sessiondata.setUser_id(Utility.getRegisterId());
            sessiondata.setFirst_name(subMap.get("given_name"));
            sessiondata.setLast_name(subMap.get("family_name"));
            sessiondata.setCognito_id(subMap.get("sub"));
            sessiondata.setEmail(subMap.get("email"));
            sessiondata.setIdentifier("Custom login");
            sessiondata.setIs_subscribed_user(0);
            sessiondata.setIs_yearlysubs_user(0);
            sessiondata.setSubscription_type("0");
            sessiondata.setCreated_date(Utility.getCurrentdDate());
            sharedPreference.setPreString(AmazonClient.COGNITO_LOGIN, AmazonClient.KEY_LAST_USED_PROVIDER);
            new DynamoDBManagerTask(Login.this, sessiondata.getCognito_id()).execute(DynamoDBManagerType.GET_USER_BY_COGNITOID);

        }

        // Same message-based handling as the authentication failure, but without the
        // unconfirmed-user branch, so that case ends in the generic sign-in failed alert.
        @Override
        public void onFailure(Exception exception) {
            hideProgress();
            if (exception.getMessage().contains("UserNotFoundException")) {
                AlertDialog.Builder alert = new AlertDialog.Builder(Login.this);
                alert.setTitle("User NotExists");
                alert.setMessage("User doesn't exist, please sign up.").setCancelable(false)
                        .setPositiveButton("Sign Up",
                                (dialog, id) -> {
                                    dialog.dismiss();
                                    startActivity(new Intent(Login.this, UserRegistration.class));
                                    finish();
                                })
                        .setNegativeButton("Cancel",
                                (dialog, id) -> dialog.dismiss());
                alert.create().show();
            } else
                Utility.alert(Login.this, "Sign-in failed", AppHelper.formatException(exception));
        }
    };

    // DynamoDbTask Section

    public void loginResponseHandle(UserPreference pref) {

        // Called when a stored user record was found. It copies the record's name, id, identifier
        // and email into shared preferences, then fixes up the subscription flags and the profile
        // picture.
        sharedPreference = new VeltadorSharedPreference();
        sharedPreference.setUserName(pref.getFirst_name());
        sharedPreference.setUserId(pref.getUser_id());
        sharedPreference.setIdentifier(pref.getIdentifier());
        sharedPreference.setEmail(pref.getEmail());

        // A missing subscribed flag is stored as 0, and any non-null value is copied unchanged.
        sharedPreference.setIsSubscribedUser(0);
        if (pref.getIs_subscribed_user() != null) {
            sharedPreference.setIsSubscribedUser(pref.getIs_subscribed_user());
        }

        // The yearly flag is stored as 1 only when the record holds exactly 1. It is reset to 0
        // when DateFunctions.isAfterToday returns true for the end date, measured against the
        // current UTC time. Example: a value of 2 or null stores 0.
        sharedPreference.setIsYearlySubscribedUser(0);
        if (pref.getIs_yearlysubs_user() != null) {
            if (pref.getIs_yearlysubs_user() == 1) {
                sharedPreference.setIsYearlySubscribedUser(pref.getIs_yearlysubs_user());
                Date stringDate = DateFunctions.GetDateFromString(DateFunctions.DATE_FORMAT_API, DateFunctions.getUTCdatetimeAsString());
                Calendar calendar = Calendar.getInstance();
                if (stringDate != null) {
                    calendar.setTime(stringDate);
                }
                if (pref.getYearly_subscription_end_date() != null) {
                    boolean isExpired = DateFunctions.isAfterToday(pref.getYearly_subscription_end_date(), calendar);
                    if (isExpired) {
                        sharedPreference.setIsYearlySubscribedUser(0);
                    }
                }
            }
        }


        if (pref.getUser_profile() != null) {
            sharedPreference.setUserProfile(pref.getUser_profile());
        }

        // Copies the id of the provider used for this sign-in onto the stored record. A record
        // found through the Google email fallback therefore gains the Google id before it is saved
        // and written back with UPDATE_LOGIN.
        if (sessiondata.getIdentifier().equalsIgnoreCase("Google")) {
            pref.setGoogle_id(sessiondata.getGoogle_id());
        } else if (sessiondata.getIdentifier().equalsIgnoreCase("Facebook")) {
            pref.setFacebook_id(sessiondata.getFacebook_id());
        } else if (sessiondata.getIdentifier().equalsIgnoreCase("Twitter")) {
            pref.setTwitter_id(sessiondata.getTwitter_id());
        } else if (sessiondata.getIdentifier().equalsIgnoreCase("Custom login")) {
            pref.setCognito_id(sessiondata.getCognito_id());
        }
        realmHelper.saveUser(pref);
        // Two tasks start together. No branch in onDeynamoDBResult handles UPDATE_LOGIN, so only
        // the IS_CLINIC_REGISTRED result moves the flow on.
        new DynamoDBManagerTask(this, pref).execute(DynamoDBManagerType.UPDATE_LOGIN);
        new DynamoDBManagerTask(Login.this, pref.getUser_id()).execute(DynamoDBManagerType.IS_CLINIC_REGISTRED);
    }

    /**
     * Central result handler that chains the login tasks by task type. Each branch first requires
     * a table status of "ACTIVE". When the status is anything else, or the task type has no
     * branch, nothing happens and the progress dialog stays visible.
     */
    @Override
    public void onDeynamoDBResult(DynamoDBManagerTaskResult dynamoDBManagerTaskResult, DbResponceHandler dbResponceHandler) {
        // Email lookup, reached only through the Google fallback below. A found record continues
        // the login, and no record means sessiondata is registered as a new user.
        if (dynamoDBManagerTaskResult.getTableStatus().equalsIgnoreCase("ACTIVE")
                && dynamoDBManagerTaskResult.getTaskType() == DynamoDBManagerType.GET_USERPREFRENCE) {
            if (dbResponceHandler.isStatus()) {
                UserPreference pref = dbResponceHandler.getUserPreference();
                if (pref != null) {
                    loginResponseHandle(pref);
                } else {
                    new DynamoDBManagerTask(this, sessiondata).execute(DynamoDBManagerType.REGISTER_USER);
                }
            } else {
                hideProgress();
                Utility.alert(Login.this, this.getResources().getString(R.string.app_name), dbResponceHandler.getError());
            }

        } else if (dynamoDBManagerTaskResult.getTableStatus().equalsIgnoreCase("ACTIVE")
                && (dynamoDBManagerTaskResult.getTaskType() == DynamoDBManagerType.GET_USER_BY_FACEBOOKID ||
                dynamoDBManagerTaskResult.getTaskType() == DynamoDBManagerType.GET_USER_BY_COGNITOID ||
                dynamoDBManagerTaskResult.getTaskType() == DynamoDBManagerType.GET_USER_BY_GOOGLEID)) {
            if (dbResponceHandler.isStatus()) {
                UserPreference pref = dbResponceHandler.getUserPreference();
                if (pref != null) {

                    loginResponseHandle(pref);
                } else {
                    // When no record matches the provider id, Google falls back to a lookup by
                    // email so an existing account with the same address can be reused. Facebook
                    // and Cognito register a new user directly.
                    if (dynamoDBManagerTaskResult.getTaskType() == DynamoDBManagerType.GET_USER_BY_GOOGLEID) {
                        new DynamoDBManagerTask(Login.this, sessiondata.getEmail()).execute(DynamoDBManagerType.GET_USERPREFRENCE);
                    } else
                        new DynamoDBManagerTask(this, sessiondata).execute(DynamoDBManagerType.REGISTER_USER);
                }
            } else {
                hideProgress();
                Utility.alert(Login.this, this.getResources().getString(R.string.app_name), dbResponceHandler.getError());
            }

        } else if (dynamoDBManagerTaskResult.getTableStatus().equalsIgnoreCase("ACTIVE")
                && dynamoDBManagerTaskResult.getTaskType() == DynamoDBManagerType.REGISTER_USER) {
            // The new user was stored remotely, so the preferences and the local Realm copy are
            // filled from sessiondata itself, using the values set when sign-in built it.
            if (dbResponceHandler.isStatus()) {
                sharedPreference = new VeltadorSharedPreference();
                sharedPreference.setUserName(sessiondata.getFirst_name());
                sharedPreference.setUserId(sessiondata.getUser_id());
                sharedPreference.setIdentifier(sessiondata.getIdentifier());
                sharedPreference.setEmail(sessiondata.getEmail());
                sharedPreference.setIsSubscribedUser(sessiondata.getIs_subscribed_user());
                sharedPreference.setIsYearlySubscribedUser(sessiondata.getIs_yearlysubs_user());
                if (sessiondata.getUser_profile() != null) {
                    sharedPreference.setUserProfile(sessiondata.getUser_profile());
                }
                realmHelper.saveUser(sessiondata);
                new DynamoDBManagerTask(Login.this, sessiondata.getUser_id()).execute(DynamoDBManagerType.IS_CLINIC_REGISTRED);
            } else {
                hideProgress();
                Utility.alert(Login.this, this.getResources().getString(R.string.app_name), dbResponceHandler.getError());
            }

        } else if (dynamoDBManagerTaskResult.getTableStatus().equalsIgnoreCase("ACTIVE")
                && dynamoDBManagerTaskResult.getTaskType() == DynamoDBManagerType.IS_CLINIC_REGISTRED) {
            // Clinic check. getEmail depends on the preferences that loginResponseHandle or the
            // registration branch wrote earlier. Every successful outcome goes on to the
            // invitation lookup. Only a registered first clinic with a non-null id is saved
            // locally and marks the user as logged in.
            try {
                if (dbResponceHandler.isStatus()) {
                    if (dbResponceHandler.getClinicses() == null || dbResponceHandler.getClinicses().isEmpty()) {
                        Debug.e(TAG, "Clinic UnRegistered");
                        new DynamoDBManagerTask(this, sharedPreference.getEmail()).execute(DynamoDBManagerType.GET_INVITELIST);
                    } else {
                        Clinics clinics = dbResponceHandler.getClinicses().get(0);
                        if (clinics != null) {
                            if (clinics.getClinic_id() != null) {
                                Debug.e(TAG, "Clinic Registered");

                                hideProgress();

                                realmHelper.RegisterClinic(clinics);
                                sharedPreference = new VeltadorSharedPreference();
                                sharedPreference.setClinicId(clinics.getClinic_id());
                                sharedPreference.setClinicAddress(clinics.getAddress());
                                sharedPreference.setClinicName(clinics.getName());
                                sharedPreference.setSpeciality(clinics.getSpeciality());
                                sharedPreference.setCliniPhone(clinics.getPhone());
                                sharedPreference.setIsUserLoggedIn(true);
                                // The whole clinic list is written to Realm in one transaction.
                                // The first clinic alone goes into preferences.
                                realmHelper.realm.beginTransaction();
                                realmHelper.realm.copyToRealmOrUpdate(dbResponceHandler.getClinicses());
                                realmHelper.realm.commitTransaction();
                                new DynamoDBManagerTask(this, sharedPreference.getEmail()).execute(DynamoDBManagerType.GET_INVITELIST);
                            } else
                                new DynamoDBManagerTask(this, sharedPreference.getEmail()).execute(DynamoDBManagerType.GET_INVITELIST);
                        } else {
                            Debug.e(TAG, "Clinic UnRegistered");
                            new DynamoDBManagerTask(this, sharedPreference.getEmail()).execute(DynamoDBManagerType.GET_INVITELIST);
                        }
                    }
                } else {
                    hideProgress();
                    Utility.alert(Login.this, this.getResources().getString(R.string.app_name), dbResponceHandler.getError());
                }
            } catch (Exception e) {
                hideProgress();
                e.printStackTrace();
                Utility.alert(Login.this, this.getResources().getString(R.string.app_name), "Unable to load clinic details, please try again.");
            }

        } else if (dynamoDBManagerTaskResult.getTableStatus().equalsIgnoreCase("ACTIVE")
                && dynamoDBManagerTaskResult.getTaskType() == DynamoDBManagerType.GET_INVITELIST) {

            // Pending invitations take priority and open Invities. Otherwise a clinic id of "0"
            // (the guest value) means no clinic was stored, so the user's clinic list is fetched.
            // Any other id goes straight to MainActivity, clearing activities above it.
            if (dbResponceHandler.getInvitationRealmList() != null && dbResponceHandler.getInvitationRealmList().size() > 0) {
                hideProgress();
                startActivity(new Intent(this, Invities.class));
            } else {
                if (sharedPreference.getClinicId().equals("0")) {
                    new DynamoDBManagerTask(this, sharedPreference.getUserId()).execute(DynamoDBManagerType.GET_CLINIC_LIST);
                } else {
                    startActivity(new Intent(this, MainActivity.class).putExtra("isLogin", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }

            }
        } else if (dynamoDBManagerTaskResult.getTableStatus().equalsIgnoreCase("ACTIVE")
                && dynamoDBManagerTaskResult.getTaskType() == DynamoDBManagerType.GET_CLINIC_LIST) {
            // A non-null list is assumed to hold at least one clinic, and the first becomes the
            // active clinic. A null list sends the user to clinic registration as a new user.
            hideProgress();
            if (dbResponceHandler.getClinicses() != null) {
                Clinics clinics = dbResponceHandler.getClinicses().get(0);
                sharedPreference.setClinicId(clinics.getClinic_id());
                sharedPreference.setClinicAddress(clinics.getAddress());
                sharedPreference.setClinicName(clinics.getName());
                sharedPreference.setSpeciality(clinics.getSpeciality());
                sharedPreference.setCliniPhone(clinics.getPhone());
                sharedPreference.setIsUserLoggedIn(true);
                startActivity(new Intent(this, MainActivity.class).putExtra("isLogin", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            } else
                startActivity(new Intent(this, ClinicRegister.class).putExtra("isNewUser", true));

        }
    }

    /**
     * Creates the dialog on first use and shows it only if it is hidden, so repeated calls across
     * the chained tasks show one dialog.
     */
    public void showProgress() {
        if (loadingDialog == null) {
            loadingDialog = new Loadingdialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when no dialog was created or it is already hidden.
     */
    public void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void logoutFromGoogle() {

        try {
            // Requires the Google client built in onCreate. Errors, for example when the client is
            // not connected, are printed and ignored, and the sign-out result is not checked.
            Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                    status -> {

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Activity Lifecycele

    @Override
    public void onBackPressed() {
        // super finishes this screen, and the guest profile then opens MainActivity.
        super.onBackPressed();
        generateGuestUser();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The portrait_only resource boolean chooses between portrait and landscape only.
        boolean b = this.getResources().getBoolean(R.bool.portrait_only);
        if (b) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_login);
        init();


        // The Facebook SDK is initialised before the CallbackManager is created, and both exist
        // before setOnclickLogin registers the Facebook callback.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        // Requests an ID token for the same server client id used by GoogleTokenAsyncTask, along
        // with the email address.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(AppConstant.gci)
                .requestEmail().build();
        mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();

        setOnclickLogin();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the Facebook CallbackManager, which is how its login callback
        // fires. Only the RC_SIGN_IN code is treated as a Google sign-in result.
        super.onActivityResult(requestCode, resultCode, data); //here we get facebook login callback
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connecting on start and disconnecting on stop ties the Google client to the visible
        // lifetime of the screen. Sign-out and sign-in calls are made while it is visible.
        mGoogleApiClient.connect();
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm helper once and nulls it, so a repeated destroy does not close it
        // twice.
        if (realmHelper != null) {
            realmHelper.close();
            realmHelper = null;
        }
    }
}
