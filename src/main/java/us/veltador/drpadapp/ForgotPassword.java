/*
 * Runs Cognito's two-step password reset for the email typed in. Send looks up the user in the
 * pool from AppHelper and calls forgotPasswordInBackground with the shared handler. Cognito
 * answers through getResetCode, which keeps the continuation and reveals the code panel, or
 * through onFailure. Submit puts the new password and code into that continuation and continues
 * it, which ends in onSuccess or onFailure of the same handler. Each network step shows the
 * progress dialog, and every handler callback hides it.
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

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;

import us.veltador.drpadapp.DynamoDB.AppHelper;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.utils.Loadingdialog;
import us.veltador.drpadapp.utils.Utility;

/**
 * Forgot-password screen of the user pool. Send asks Cognito to send a reset code to the email;
 * the code panel then takes the code and the new password and completes the reset.
 */
public class ForgotPassword extends AppCompatActivity {

    Loadingdialog loadingDialog = null;
    Button sendButton, submitButton, cancelButton;
    EditText emailField, confirmCodeField, passwordField;
    LinearLayout codeLayout;
    TextView titleText;
    MyTypeFace typeFace;
    /**
     * Null until getResetCode runs; Submit continues the task through it.
     */
    ForgotPasswordContinuation forgotPasswordContinuation;

    private void init() {
        typeFace = new MyTypeFace(this);
        titleText = (TextView) findViewById(R.id.txtTitle);
        codeLayout = (LinearLayout) findViewById(R.id.llCode);
        emailField = (EditText) findViewById(R.id.et_email);
        sendButton = (Button) findViewById(R.id.btn_send);
        confirmCodeField = (EditText) findViewById(R.id.et_confirmcode);
        passwordField = (EditText) findViewById(R.id.et_password);
        submitButton = (Button) findViewById(R.id.btn_submit);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        titleText.setTypeface(typeFace.getFont_Regular());
        emailField.setTypeface(typeFace.getFont_Regular());
        confirmCodeField.setTypeface(typeFace.getFont_Regular());
        passwordField.setTypeface(typeFace.getFont_Regular());
        sendButton.setTypeface(typeFace.getFont_Regular());
        submitButton.setTypeface(typeFace.getFont_Regular());
        cancelButton.setTypeface(typeFace.getFont_bold());
        // Hidden until Cognito reports that a reset code was sent.
        codeLayout.setVisibility(View.GONE);
    }

    private void setOnclick() {
        sendButton.setOnClickListener(view -> {
            // Only emptiness is checked, after trimming; the trimmed email is then used as the
            // user name.
            if (emailField.getText().toString().trim().length() == 0) {
                Utility.alert(ForgotPassword.this, getResources().getString(R.string.app_name), "Please enter EmailId");
            } else if (Utility.isConnected(ForgotPassword.this)) {
                showProgress();
                // The email is passed as the user-pool user name; the answer arrives in
                // forgotPasswordHandler on a later callback.
                AppHelper.getPool().getUser(emailField.getText().toString().trim()).forgotPasswordInBackground(forgotPasswordHandler);
            } else {
                Utility.alertOffline(ForgotPassword.this);
            }
        });

        submitButton.setOnClickListener(view -> {
            // Checks run in order (code, then password, then connectivity), and the first failure
            // stops the submit.
            if (confirmCodeField.getText().toString().trim().length() == 0) {
                Utility.alert(ForgotPassword.this, getResources().getString(R.string.app_name), "Please add Verification Code.");
            } else if (passwordField.getText().toString().trim().length() == 0) {
                Utility.alert(ForgotPassword.this, getResources().getString(R.string.app_name), "Please enter Password");
            } else if (Utility.isConnected(ForgotPassword.this)) {
                showProgress();
                // The empty check trims the password, so a password of only spaces is refused, but
                // the value sent is untrimmed and keeps any outer spaces; the code is trimmed.
                forgotPasswordContinuation.setPassword(passwordField.getText().toString());
                forgotPasswordContinuation.setVerificationCode(confirmCodeField.getText().toString().trim());
                forgotPasswordContinuation.continueTask();
            } else {
                Utility.alertOffline(ForgotPassword.this);
            }
        });

        cancelButton.setOnClickListener(view -> finish());
    }

    /**
     * One handler serves both steps: getResetCode answers Send, onSuccess answers a completed
     * Submit, and onFailure can answer either.
     */
    ForgotPasswordHandler forgotPasswordHandler = new ForgotPasswordHandler() {
        @Override
        public void onSuccess() {
            hideProgress();
            AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPassword.this);
            builder.setTitle("Successful");
            // The dialog cannot be cancelled, so only Ok dismisses it and closes the screen.
            builder.setMessage("Your password has been changed. you can login into app now.").setCancelable(false)
                    .setPositiveButton("Ok", (dialog, id) -> {
                        dialog.dismiss();
                        finish();
                    });
            builder.create().show();
        }

        @Override
        public void getResetCode(ForgotPasswordContinuation continuation) {
            hideProgress();
            // The same continuation completes the reset when the code and new password are
            // submitted.
            forgotPasswordContinuation = continuation;
            Utility.alert(ForgotPassword.this, "Code Sent",
                    "Code sent to :" + emailField.getText().toString().trim());
            // The email stays shown, and Send asks for a new code.
            codeLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailure(Exception exception) {
            hideProgress();
            // The failure kind is found by text in the exception message: a missing user offers
            // sign-up, a wrong code gets its own alert, and anything else shows the text from
            // formatException.
            if (exception.getMessage().contains("UserNotFoundException")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPassword.this);
                builder.setTitle("User NotExists");
                builder.setMessage("User doesn't exist, please sign up.").setCancelable(false)
                        .setPositiveButton("Sign Up", (dialog, id) -> {
                            dialog.dismiss();
                            // Sign Up opens registration and closes this screen; Cancel only
                            // dismisses the dialog and leaves the screen open.
                            startActivity(new Intent(ForgotPassword.this, UserRegistration.class));
                            finish();
                        })
                        .setNegativeButton("Cancel", (dialog, id) -> dialog.dismiss());
                builder.create().show();
            } else if (exception.getMessage().contains("CodeMismatchException")) {
                Utility.alert(ForgotPassword.this, "Code Mismatch", "Invalid verification code provided, please try again.");
            } else {
                Utility.alert(ForgotPassword.this, "Password reset failed", AppHelper.formatException(exception));
            }
        }
    };

    /**
     * Creates the dialog once and skips show when it is already visible, so a second tap does not
     * stack dialogs.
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
     * Does nothing when no dialog exists or it is already hidden, so every handler callback can
     * call it unconditionally.
     */
    public void hideProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 and 0 are ActivityInfo's portrait and landscape orientation values.
        setRequestedOrientation(getResources().getBoolean(R.bool.portrait_only) ? 1 : 0);
        setContentView(R.layout.activity_forgot_password);
        init();
        setOnclick();
    }
}
