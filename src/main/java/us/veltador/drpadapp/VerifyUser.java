/*
 * Confirms a new user-pool account in one of two modes, chosen by the "isFromLogin" intent extra.
 * From login, only the email section shows: Send uses the typed email as the username, asks the
 * pool to resend a code, and on success switches to the code section. Otherwise the username comes
 * from the "strUsername" extra and the code section shows at once. Submit confirms the code for
 * the current username; success leads to the Login screen, and failures, including a missing user,
 * are reported in dialogs. Both requests read the shared username field, which must be set before
 * either runs.
 */
package us.veltador.drpadapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserCodeDeliveryDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.VerificationHandler;

import us.veltador.drpadapp.DynamoDB.AppHelper;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.model.UserPreference;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.Loadingdialog;
import us.veltador.drpadapp.utils.Utility;

public class VerifyUser extends AppCompatActivity {

    private static final String TAG = Login.class.getSimpleName();
    Loadingdialog loadingDialog = null;
    Button submitButton, resendButton, cancelButton, sendButton;
    EditText confirmCodeField, emailField;
    LinearLayout emailLayout, codeLayout;
    MyTypeFace typeFace;
    VeltadorSharedPreference sharedPreference;
    TextView titleText;
    private UserPreference sessiondata = null;
    boolean fromLogin = false;
    /**
     * Starts empty and is set either in init or by Send; Submit and Resend use whatever value it
     * holds when clicked.
     */
    String username = "";

    private void init() {
        typeFace = new MyTypeFace(this);
        sharedPreference = new VeltadorSharedPreference();
        // Without the extra the default is false, so the screen opens in code mode.
        fromLogin = getIntent().getBooleanExtra("isFromLogin", false);
        resendButton = (Button) findViewById(R.id.btn_resend);
        submitButton = (Button) findViewById(R.id.btn_submit);
        sendButton = (Button) findViewById(R.id.btn_send);
        codeLayout = (LinearLayout) findViewById(R.id.llCode);
        emailLayout = (LinearLayout) findViewById(R.id.llemail);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        confirmCodeField = (EditText) findViewById(R.id.et_confirmcode);
        emailField = (EditText) findViewById(R.id.et_email);
        titleText = (TextView) findViewById(R.id.txtTitle);
        cancelButton.setTypeface(typeFace.getFont_bold());
        submitButton.setTypeface(typeFace.getFont_Regular());
        sendButton.setTypeface(typeFace.getFont_Regular());
        resendButton.setTypeface(typeFace.getFont_Regular());
        emailField.setTypeface(typeFace.getFont_Regular());
        confirmCodeField.setTypeface(typeFace.getFont_Regular());
        titleText.setTypeface(typeFace.getFont_Regular());
        if (fromLogin) {
            codeLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.VISIBLE);
        } else {
            // getStringExtra returns null when the extra is absent, so username is then null
            // rather than empty.
            username = getIntent().getStringExtra("strUsername");
            codeLayout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.GONE);
        }
    }

    private void setOnclickLogin() {
        submitButton.setOnClickListener(view -> {
            // The emptiness check uses the trimmed text, while the request sends the field text as
            // typed.
            if (confirmCodeField.getText().toString().trim().length() == 0) {
                Utility.alert(VerifyUser.this, getResources().getString(R.string.app_name), "Please add Verification Code.");
            } else {
                // Connectivity is checked before each pool request, and an offline alert is shown
                // instead.
                if (Utility.isConnected(VerifyUser.this)) {
                    AppHelper.getPool().getUser(username).confirmSignUpInBackground(
                            confirmCodeField.getText().toString(), true, signUpConfirmHandler);
                } else {
                    Utility.alertOffline(VerifyUser.this);
                }
            }
        });
        // Resend shows no loading dialog; the handler's hideProgress call then finds none and does
        // nothing.
        resendButton.setOnClickListener(view -> {
            if (Utility.isConnected(VerifyUser.this)) {
                AppHelper.getPool().getUser(username).resendConfirmationCodeInBackground(resendCodeHandler);
            } else {
                Utility.alertOffline(VerifyUser.this);
            }
        });

        sendButton.setOnClickListener(view -> {
            if (emailField.getText().toString().trim().length() == 0) {
                Utility.alert(VerifyUser.this, getResources().getString(R.string.app_name), "Please enter EmailId");
            } else {
                if (Utility.isConnected(VerifyUser.this)) {
                    // Only Send shows the loading dialog, and both resendCodeHandler outcomes hide
                    // it again.
                    showProgress();
                    // The trimmed field text becomes the username, matching the emptiness check above.
                    username = emailField.getText().toString().trim();
                    AppHelper.getPool().getUser(username).resendConfirmationCodeInBackground(resendCodeHandler);
                } else {
                    Utility.alertOffline(VerifyUser.this);
                }
            }
        });

        cancelButton.setOnClickListener(view -> finish());

    }

    /**
     * Receives the result of confirmSignUpInBackground started by Submit.
     */
    GenericHandler signUpConfirmHandler = new GenericHandler() {
        @Override
        public void onSuccess() {
            hideProgress();
            AlertDialog.Builder builder = new AlertDialog.Builder(VerifyUser.this);
            builder.setTitle("Successful");
            // Because the dialog cannot be cancelled, Ok is the only way out; it opens Login and
            // finishes this activity so back does not return here.
            builder.setMessage("Your account is verfied. you can login into app now.").setCancelable(false)
                    .setPositiveButton("Ok", (dialog, id) -> {
                        dialog.dismiss();
                        startActivity(new Intent(VerifyUser.this, Login.class));
                        finish();
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }

        @Override
        public void onFailure(final Exception exception) {
            // The error type is found by a substring of the exception message; other errors are
            // shown through AppHelper.formatException.
            if (exception.getMessage().contains("CodeMismatchException")) {
                Utility.alert(VerifyUser.this, "Code Mismatch", "Invalid verification code provided, please try again.");
            } else {
                Utility.alert(VerifyUser.this, "Verification failed",
                        AppHelper.formatException(exception));
            }
        }
    };

    /**
     * One handler serves both Resend and Send, since both call resendConfirmationCodeInBackground.
     */
    VerificationHandler resendCodeHandler = new VerificationHandler() {
        @Override
        public void onSuccess(final CognitoUserCodeDeliveryDetails verificationCodeDeliveryMedium) {
            hideProgress();
            Utility.alert(VerifyUser.this, "Code Resent",
                    "Code resent to :" + verificationCodeDeliveryMedium.getDestination());
            // In email mode this moves the user on to code entry; in code mode the layouts already
            // look this way.
            codeLayout.setVisibility(View.VISIBLE);
            emailLayout.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(final Exception exception) {
            hideProgress();
            // A user-not-found message offers registration instead of a plain error.
            if (exception.getMessage().contains("UserNotFoundException")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(VerifyUser.this);
                builder.setTitle("User NotExists");
                builder.setMessage("User doesn't exist, please sign up.").setCancelable(false)
                        .setPositiveButton("Sign Up", (dialog, id) -> {
                            dialog.dismiss();
                            startActivity(new Intent(VerifyUser.this, UserRegistration.class));
                            // Finishing here keeps back from returning to this screen after
                            // registration opens.
                            finish();
                        })
                        .setNegativeButton("Cancel", (dialog, id) -> {
                            dialog.dismiss();
                        });
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                Utility.alert(VerifyUser.this, "Verification code request failed",
                        AppHelper.formatException(exception));
            }
        }

    };

    /**
     * The dialog is created and shown only while the reference is null. hideProgress dismisses it
     * and clears the reference, so later calls show a new one.
     */
    public void showProgress() {
        if (loadingDialog == null) {
            loadingDialog = new Loadingdialog(this);
            loadingDialog.show();
        }
    }

    public void hideProgress() {
        // Does nothing when no dialog is held, so handlers can call it whether or not a dialog was
        // shown.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A true portrait_only resource gives 1, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; false
        // gives 0, SCREEN_ORIENTATION_LANDSCAPE.
        setRequestedOrientation(getResources().getBoolean(R.bool.portrait_only) ? 1 : 0);
        setContentView(R.layout.activity_verify_user);
        // init must run before setOnclickLogin, since the listeners are attached to views that
        // init looks up.
        init();
        setOnclickLogin();
    }

}
