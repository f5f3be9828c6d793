// Stand-in for the AWS Cognito user pool SDK (aws-android-sdk-cognitoidentityprovider): users are
// kept on the device by CognitoUserPool, with only the members the app calls.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GetDetailsHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.VerificationHandler;

import org.json.JSONObject;

/** One user of the stand-in pool. Handlers are called back on the main thread. */
public class CognitoUser {

    private final CognitoUserPool pool;
    private final String userId;

    CognitoUser(CognitoUserPool pool, String userId) {
        this.pool = pool;
        this.userId = userId;
    }

    /**
     * Hands back the stored session while it is valid (renewed with the refresh token when its
     * tokens expired); otherwise asks the handler for the password.
     */
    public void getSessionInBackground(final AuthenticationHandler handler) {
        pool.background(() -> {
            try {
                final CognitoUserSession session = pool.cachedSession(userId);
                if (session != null) {
                    pool.main(() -> handler.onSuccess(session, null));
                } else {
                    pool.main(() -> handler.getAuthenticationDetails(new AuthenticationContinuation(this, handler), userId));
                }
            } catch (final Exception e) {
                pool.main(() -> handler.onFailure(e));
            }
        });
    }

    /** Signs in with a user name and password (AuthenticationContinuation.continueTask). */
    public void signIn(String username, final String password, final AuthenticationHandler handler) {
        final String name = username != null ? username : userId;
        pool.background(() -> {
            try {
                JSONObject record = pool.existingUser(name);
                // Compares a hash of the password with the one kept in the user's record on the
                // device; the real SDK instead proves the password to the Cognito service through
                // the SRP exchange. The failure names NotAuthorizedException and
                // UserNotConfirmedException are the ones the service uses.
                if (password == null || !CognitoUserPool.hash(name, password).equals(record.getString("password"))) {
                    throw CognitoUserPool.error("NotAuthorizedException", "Incorrect username or password.");
                }
                if (!record.getBoolean("confirmed")) {
                    throw CognitoUserPool.error("UserNotConfirmedException", "User is not confirmed.");
                }
                final CognitoUserSession session = pool.newSession(name, record, null, 0);
                pool.main(() -> handler.onSuccess(session, null));
            } catch (final Exception e) {
                pool.main(() -> handler.onFailure(e));
            }
        });
    }

    public void getDetailsInBackground(final GetDetailsHandler handler) {
        pool.background(() -> {
            try {
                JSONObject record = pool.existingUser(userId);
                if (pool.cachedSession(userId) == null) {
                    throw CognitoUserPool.error("NotAuthorizedException", "User is not authenticated.");
                }
                final CognitoUserDetails details = new CognitoUserDetails(pool.attributes(record));
                pool.main(() -> handler.onSuccess(details));
            } catch (final Exception e) {
                pool.main(() -> handler.onFailure(e));
            }
        });
    }

    public void confirmSignUpInBackground(final String confirmationCode, boolean forcedAliasCreation, final GenericHandler handler) {
        pool.background(() -> {
            try {
                JSONObject record = pool.existingUser(userId);
                if (!record.getBoolean("confirmed")) {
                    if (!record.optString("code").equals(confirmationCode)) {
                        throw CognitoUserPool.error("CodeMismatchException", "Invalid verification code provided, please try again.");
                    }
                    record.put("confirmed", true);
                    record.remove("code");
                    pool.saveUser(userId, record);
                }
                pool.main(handler::onSuccess);
            } catch (final Exception e) {
                pool.main(() -> handler.onFailure(e));
            }
        });
    }

    public void resendConfirmationCodeInBackground(final VerificationHandler handler) {
        pool.background(() -> {
            try {
                JSONObject record = pool.existingUser(userId);
                if (record.getBoolean("confirmed")) {
                    throw CognitoUserPool.error("InvalidParameterException", "User is already confirmed.");
                }
                record.put("code", pool.newCode(userId, "Confirmation"));
                pool.saveUser(userId, record);
                final CognitoUserCodeDeliveryDetails details = new CognitoUserCodeDeliveryDetails(
                        mask(record.getJSONObject("attributes").optString("email", userId)));
                pool.main(() -> handler.onSuccess(details));
            } catch (final Exception e) {
                pool.main(() -> handler.onFailure(e));
            }
        });
    }

    public void forgotPasswordInBackground(final ForgotPasswordHandler handler) {
        pool.background(() -> {
            try {
                JSONObject record = pool.existingUser(userId);
                record.put("resetCode", pool.newCode(userId, "Password reset"));
                pool.saveUser(userId, record);
                pool.main(() -> handler.getResetCode(new ForgotPasswordContinuation(this, handler)));
            } catch (final Exception e) {
                pool.main(() -> handler.onFailure(e));
            }
        });
    }

    /** Sets the new password when the reset code matches (ForgotPasswordContinuation.continueTask). */
    public void confirmPassword(final String code, final String password, final ForgotPasswordHandler handler) {
        pool.background(() -> {
            try {
                JSONObject record = pool.existingUser(userId);
                if (code == null || !code.equals(record.optString("resetCode"))) {
                    throw CognitoUserPool.error("CodeMismatchException", "Invalid verification code provided, please try again.");
                }
                if (password == null || password.isEmpty()) {
                    throw CognitoUserPool.error("InvalidPasswordException", "Password is required.");
                }
                record.put("password", CognitoUserPool.hash(userId, password));
                record.remove("resetCode");
                pool.saveUser(userId, record);
                pool.signOut(userId);
                pool.main(handler::onSuccess);
            } catch (final Exception e) {
                pool.main(() -> handler.onFailure(e));
            }
        });
    }

    public void signOut() {
        pool.signOut(userId);
    }

    private static String mask(String email) {
        int at = email.indexOf('@');
        return at > 0 ? email.charAt(0) + "***" + email.substring(at) : email;
    }
}
