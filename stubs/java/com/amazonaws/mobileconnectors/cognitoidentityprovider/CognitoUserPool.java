// Stand-in for the AWS Cognito user pool SDK (aws-android-sdk-cognitoidentityprovider): users are
// kept on the device by CognitoUserPool, with only the members the app calls.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoAccessToken;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoIdToken;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens.CognitoRefreshToken;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentityprovider.model.SignUpResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * A user pool kept in a preferences file of its own. Sign-up stores the user with a random
 * confirmation code, which is written to the log where the real pool would e-mail it. Work runs
 * on a background thread and handlers are called back on the main thread.
 */
public class CognitoUserPool {

    static final String TAG = "CognitoUserPool";
    static final long TOKEN_MILLIS = 60 * 60 * 1000L;
    static final long REFRESH_TOKEN_MILLIS = 30L * 24 * 60 * 60 * 1000L;
    private static final String CURRENT_USER = "currentUser";

    private final SharedPreferences store;
    private final String userPoolId;
    private final String clientId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();

    /**
     * Unlike the SDK, which uses the region for its service endpoint and the client secret for a
     * secret hash, this stub ignores both and keeps users and sessions in a private preferences
     * file named after the pool id.
     */
    public CognitoUserPool(Context context, String userPoolId, String clientId, String clientSecret, Regions region) {
        this.userPoolId = userPoolId;
        this.clientId = clientId;
        store = context.getApplicationContext().getSharedPreferences("CognitoUserPool." + userPoolId, Context.MODE_PRIVATE);
    }

    /** The user who signed in last, or a user with no name when nobody is signed in. */
    public CognitoUser getCurrentUser() {
        return new CognitoUser(this, store.getString(CURRENT_USER, null));
    }

    public CognitoUser getUser(String userId) {
        return new CognitoUser(this, userId);
    }

    public void signUpInBackground(final String userId, final String password, final CognitoUserAttributes userAttributes,
                                   Map<String, String> validationData, final SignUpHandler handler) {
        final CognitoUser user = getUser(userId);
        background(() -> {
            try {
                // Only an empty user name or password is rejected here, while the real pool also
                // checks the password against its password policy on the server; validationData is
                // ignored.
                if (userId == null || userId.isEmpty() || password == null || password.isEmpty()) {
                    throw error("InvalidParameterException", "Username and password are required.");
                }
                if (loadUser(userId) != null) {
                    throw error("UsernameExistsException", "User already exists");
                }
                JSONObject attributes = new JSONObject();
                for (Map.Entry<String, String> e : userAttributes.getAttributes().entrySet()) {
                    attributes.put(e.getKey(), e.getValue());
                }
                attributes.put("sub", UUID.randomUUID().toString());
                JSONObject record = new JSONObject();
                record.put("password", hash(userId, password));
                record.put("confirmed", false);
                record.put("attributes", attributes);
                record.put("code", newCode(userId, "Confirmation"));
                saveUser(userId, record);
                final SignUpResult result = new SignUpResult().withUserConfirmed(false);
                main(() -> handler.onSuccess(user, result));
            } catch (final Exception e) {
                main(() -> handler.onFailure(e));
            }
        });
    }

    // ---- used by CognitoUser and the continuations

    void background(Runnable work) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(work);
    }

    void main(Runnable callback) {
        mainHandler.post(callback);
    }

    JSONObject loadUser(String userId) throws JSONException {
        String json = userId == null ? null : store.getString("user." + userId, null);
        return json == null ? null : new JSONObject(json);
    }

    JSONObject existingUser(String userId) throws JSONException {
        JSONObject record = loadUser(userId);
        if (record == null) {
            throw error("UserNotFoundException", "User does not exist.");
        }
        return record;
    }

    void saveUser(String userId, JSONObject record) {
        store.edit().putString("user." + userId, record.toString()).apply();
    }

    /** A random six-digit code, logged where the real pool would send it by e-mail. */
    String newCode(String userId, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        Log.i(TAG, purpose + " code for " + userId + ": " + code);
        return code;
    }

    CognitoUserAttributes attributes(JSONObject record) throws JSONException {
        CognitoUserAttributes attributes = new CognitoUserAttributes();
        JSONObject stored = record.getJSONObject("attributes");
        for (Iterator<String> keys = stored.keys(); keys.hasNext(); ) {
            String key = keys.next();
            attributes.addAttribute(key, stored.getString(key));
        }
        attributes.addAttribute("email_verified", String.valueOf(record.getBoolean("confirmed")));
        return attributes;
    }

    /** Starts a new session: new ID and access tokens, and a new refresh token when none is given. */
    CognitoUserSession newSession(String userId, JSONObject record, String refreshToken, long refreshExpires) throws JSONException {
        long now = System.currentTimeMillis();
        if (refreshToken == null) {
            refreshToken = randomToken();
            refreshExpires = now + REFRESH_TOKEN_MILLIS;
        }
        long expires = now + TOKEN_MILLIS;
        String sub = record.getJSONObject("attributes").optString("sub");
        JSONObject session = new JSONObject();
        session.put("id", jwt(sub, record.getJSONObject("attributes").optString("email"), expires));
        session.put("refresh", refreshToken);
        session.put("expires", expires);
        session.put("refreshExpires", refreshExpires);
        store.edit().putString("session." + userId, session.toString()).putString(CURRENT_USER, userId).apply();
        return session(session);
    }

    /** The stored session while its tokens are valid, renewed with the refresh token when they expired. */
    CognitoUserSession cachedSession(String userId) throws JSONException {
        String json = userId == null ? null : store.getString("session." + userId, null);
        JSONObject record = loadUser(userId);
        if (json == null || record == null) {
            return null;
        }
        JSONObject session = new JSONObject(json);
        long now = System.currentTimeMillis();
        if (session.getLong("expires") > now) {
            return session(session);
        }
        if (session.getLong("refreshExpires") > now) {
            return newSession(userId, record, session.getString("refresh"), session.getLong("refreshExpires"));
        }
        return null;
    }

    void signOut(String userId) {
        SharedPreferences.Editor editor = store.edit().remove("session." + userId);
        if (userId != null && userId.equals(store.getString(CURRENT_USER, null))) {
            editor.remove(CURRENT_USER);
        }
        editor.apply();
    }

    static String hash(String userId, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((userId + ":" + password).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static AmazonServiceException error(String errorCode, String message) {
        AmazonServiceException e = new AmazonServiceException(message);
        e.setErrorCode(errorCode);
        e.setErrorType(AmazonServiceException.ErrorType.Client);
        e.setServiceName("AmazonCognitoIdentityProvider");
        e.setStatusCode(400);
        return e;
    }

    private CognitoUserSession session(JSONObject session) throws JSONException {
        Date expires = new Date(session.getLong("expires"));
        // The access token here carries only an expiry and no token string, unlike the SDK's
        // access token, which holds a JWT.
        return new CognitoUserSession(new CognitoIdToken(session.getString("id"), expires),
                new CognitoAccessToken(expires),
                new CognitoRefreshToken(session.getString("refresh")));
    }

    private String jwt(String sub, String email, long expires) throws JSONException {
        JSONObject payload = new JSONObject();
        payload.put("sub", sub);
        payload.put("email", email);
        payload.put("token_use", "id");
        // The issuer always names us-east-1, whatever region was passed to the constructor, while
        // real tokens name the pool's own region.
        payload.put("iss", "https://cognito-idp.us-east-1.amazonaws.com/" + userPoolId);
        payload.put("aud", clientId);
        payload.put("exp", expires / 1000);
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        // Unlike the service's ID tokens, which are RS256-signed, this one has the header "alg"
        // "none" and a random third segment, so it cannot be verified as a signed token.
        return Base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8), flags) + "."
                + randomToken();
    }

    private String randomToken() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
