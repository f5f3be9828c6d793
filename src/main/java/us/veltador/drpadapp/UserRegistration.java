/*
 * Registration screen that validates a sign-up form and creates an account in the Cognito user
 * pool obtained from AppHelper. The sign-up button checks the fields one at a time, checks that
 * the passwords match and that the device is online, shows a loading dialog, then signs up in the
 * background. It uses the email as the username, with email, given_name and family_name
 * attributes. signUpHandler hides the dialog and either opens VerifyUser or shows an alert. init
 * must run before setOnclickLogin, because the listeners use the views that init finds.
 */
package us.veltador.drpadapp;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserAttributes;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.services.cognitoidentityprovider.model.SignUpResult;

import us.veltador.drpadapp.DynamoDB.AppHelper;
import us.veltador.drpadapp.globalobject.MyTypeFace;
import us.veltador.drpadapp.model.UserPreference;
import us.veltador.drpadapp.utils.VeltadorSharedPreference;
import us.veltador.drpadapp.utils.Loadingdialog;
import us.veltador.drpadapp.utils.Utility;

public class UserRegistration extends AppCompatActivity {
    private static final String TAG = Login.class.getSimpleName();
    Button signUpButton, cancelButton, showPasswordButton, showConfirmPasswordButton;
    EditText emailField, passwordField, confirmPasswordField, firstNameField, lastNameField;
    MyTypeFace typeface;
    VeltadorSharedPreference preferences;
    /**
     * Non-null only while a dialog from showProgress exists; hideProgress resets it.
     */
    Loadingdialog loadingDialog = null;
    private UserPreference sessiondata = null;
    /**
     * Receives the result of signUpInBackground; both callbacks close the loading dialog first.
     */
    SignUpHandler signUpHandler = new SignUpHandler() {
        @Override
        public void onSuccess(final CognitoUser user, final SignUpResult signUpResult) {
            hideProgress();
            // Only an unconfirmed account moves on, to VerifyUser with "isFromLogin" false and the
            // trimmed email as "strUsername". A confirmed account leaves this screen as it is.
            if (!signUpResult.getUserConfirmed()) {
                startActivity(new Intent(UserRegistration.this, VerifyUser.class).putExtra("isFromLogin", false).putExtra("strUsername", emailField.getText().toString().trim()));
            }


        }

        @Override
        public void onFailure(final Exception exception) {
            hideProgress();
            // The failure is matched by the text "UsernameExistsException" in its message; any
            // other failure is shown through AppHelper.formatException.
            if (exception.getMessage().contains("UsernameExistsException")) {
                Utility.alert(UserRegistration.this, "Username exists", "An account with the given email already exists.");
            } else {
                Utility.alert(UserRegistration.this, "Sign up failed", AppHelper.formatException(exception));
            }
        }
    };

    private void init() {
        typeface = new MyTypeFace(this);
        preferences = new VeltadorSharedPreference();

        signUpButton = (Button) findViewById(R.id.btn_signup);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        showConfirmPasswordButton = (Button) findViewById(R.id.btnCmfPwdShow);
        showPasswordButton = (Button) findViewById(R.id.btnPwdShow);
        emailField = (EditText) findViewById(R.id.et_email);
        firstNameField = (EditText) findViewById(R.id.et_firstname);
        lastNameField = (EditText) findViewById(R.id.et_lastname);
        confirmPasswordField = (EditText) findViewById(R.id.et_confirmpwd);
        passwordField = (EditText) findViewById(R.id.et_password);

        cancelButton.setTypeface(typeface.getFont_bold());
        emailField.setTypeface(typeface.getFont_Regular());
        firstNameField.setTypeface(typeface.getFont_Regular());
        lastNameField.setTypeface(typeface.getFont_Regular());
        emailField.setTypeface(typeface.getFont_Regular());
        passwordField.setTypeface(typeface.getFont_Regular());
        confirmPasswordField.setTypeface(typeface.getFont_Regular());
        signUpButton.setTypeface(typeface.getFont_Regular());

    }

    private void setOnclickLogin() {
        signUpButton.setOnClickListener(view -> {
            // Fields are checked in order: email, first name, last name, password, confirm
            // password. Each is tested after trimming, and only the first empty one gets an alert.
            if (emailField.getText().toString().trim().length() == 0) {
                Utility.alert(UserRegistration.this, getResources().getString(R.string.app_name), "Please enter EmailId");

            } else if (firstNameField.getText().toString().trim().length() == 0) {
                Utility.alert(UserRegistration.this, getResources().getString(R.string.app_name), "Please enter FirstName");

            } else if (lastNameField.getText().toString().trim().length() == 0) {
                Utility.alert(UserRegistration.this, getResources().getString(R.string.app_name), "Please enter LastName");

            } else if (passwordField.getText().toString().trim().length() == 0) {
                Utility.alert(UserRegistration.this, getResources().getString(R.string.app_name), "Please enter Password");

            } else if (confirmPasswordField.getText().toString().trim().length() == 0) {
                Utility.alert(UserRegistration.this, getResources().getString(R.string.app_name), "Please enter Confirm Password");

            } else {
                // The match compares the untrimmed passwords, and the password is sent untrimmed.
                // Example: "abc " and "abc" fail to match even though both pass the emptiness
                // check.
                if (passwordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
                    if (Utility.isConnected(UserRegistration.this)) {
                        showProgress();
                        CognitoUserAttributes attributes = new CognitoUserAttributes();
                        // The email is trimmed for both the attribute and the username; the names
                        // are sent as typed.
                        attributes.addAttribute("email",emailField.getText().toString().trim());
                        attributes.addAttribute("given_name",firstNameField.getText().toString());
                        attributes.addAttribute("family_name",lastNameField.getText().toString());
                        AppHelper.getPool().signUpInBackground(emailField.getText().toString().trim(), passwordField.getText().toString(), attributes, null, signUpHandler);
                    } else {
                        Utility.alertOffline(UserRegistration.this);
                    }
                } else {
                    Utility.alert(UserRegistration.this, getResources().getString(R.string.app_name), "Your Password and Confirm Password doesn't match.");
                }

            }

        });
        cancelButton.setOnClickListener(view -> finish());
        // Each tap flips the field between hidden and visible, based on its current state, and
        // updates the button through Utility.
        showPasswordButton.setOnClickListener(view -> {
            if (Utility.isPasswordVisible(passwordField)) {
                //hidden
                Utility.enableInputHiddenPassword(this, passwordField, showPasswordButton);

            } else {
                //visible
                Utility.enableInputVisiblePassword(this, passwordField, showPasswordButton);

            }
        });
        showConfirmPasswordButton.setOnClickListener(view -> {
            if (Utility.isPasswordVisible(confirmPasswordField)) {
                //hidden
                Utility.enableInputHiddenPassword(this, confirmPasswordField, showConfirmPasswordButton);

            } else {
                //visible
                Utility.enableInputVisiblePassword(this, confirmPasswordField, showConfirmPasswordButton);

            }

        });

    }




    public void hideProgress() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the orientation from the portrait_only boolean resource: portrait when true,
        // landscape otherwise.
        setRequestedOrientation(getResources().getBoolean(R.bool.portrait_only) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_user_register);
        init();
        setOnclickLogin();
    }

    /**
     * Creates and shows a dialog only when none exists, so repeated taps do not stack dialogs.
     */
    public void showProgress() {
        if (loadingDialog == null) {
            loadingDialog = new Loadingdialog(this);
            loadingDialog.show();
        }
    }
}
