/*
 * Stand-in for com.facebook.login.LoginManager of the Facebook Android SDK (the Facebook sign-in
 * service is not rebuilt). logInWithReadPermissions starts the sign-in for a result, as the SDK's
 * login activity is started; the account comes back in the result Intent that the activity
 * receives in onActivityResult and passes to its CallbackManager, as a user's sign-in would bring
 * it. Extras: "token" (the access token) and "id" (the user id) are required; "name",
 * "first_name", "last_name", "email", "picture" (a URL) and "expires_in" (seconds) are the
 * profile and token details. RESULT_OK with a token becomes the current AccessToken and
 * onSuccess(LoginResult); RESULT_OK without one is onError; any other result code is onCancel.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {

    /** Action of the Intent that asks for the Facebook sign-in. */
    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    /** Request code of the sign-in; its result must reach CallbackManager.onActivityResult. */
    public static final int REQUEST_CODE = 0xface;

    private static LoginManager instance;

    private Collection<String> permissions = new ArrayList<>();

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        this.permissions = new ArrayList<>(permissions);
        activity.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
            } else if (data == null || data.getStringExtra("token") == null || data.getStringExtra("id") == null) {
                callback.onError(new FacebookException("Login failed: the result has no access token"));
            } else {
                AccessToken accessToken = new AccessToken(data.getExtras(), permissions);
                AccessToken.setCurrentAccessToken(accessToken);
                callback.onSuccess(new LoginResult(accessToken));
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
