/*
 * Stand-in for the sign-in calls of Google Play services (Auth.GoogleSignInApi; the Google sign-in
 * service is not rebuilt). getSignInIntent gives an Intent that the app starts for a result, as it
 * starts Google's sign-in screen; the account comes back in the result Intent that the app
 * receives in onActivityResult and hands to getSignInResultFromIntent, as a user's sign-in would
 * bring it. Extras: "id" and "email" are required, "name" (display name) and "token" (the ID
 * token) complete the account. A null Intent (sign-in cancelled) or one without id/e-mail is a
 * failed result. The last account is kept for silentSignIn and GoogleAuthUtil.getToken until
 * signOut.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {

    /** Action of the Intent that asks for the Google sign-in. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private GoogleSignInAccount lastAccount;

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    public synchronized GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null || data.getStringExtra("email") == null) {
            return new GoogleSignInResult(null, Status.RESULT_SIGN_IN_REQUIRED);
        }
        lastAccount = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("email"),
                data.getStringExtra("name"), data.getStringExtra("token"));
        return new GoogleSignInResult(lastAccount, Status.RESULT_SUCCESS);
    }

    /**
     * The kept account is returned at once; with none, the result is not ready and its callback
     * gets a failed result (a silent sign-in that cannot happen without the user).
     */
    public synchronized OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        if (lastAccount != null) {
            return new OptionalPendingResult<>(new GoogleSignInResult(lastAccount, Status.RESULT_SUCCESS), true);
        }
        return new OptionalPendingResult<>(new GoogleSignInResult(null, Status.RESULT_SIGN_IN_REQUIRED), false);
    }

    public synchronized PendingResult<Status> signOut(GoogleApiClient client) {
        lastAccount = null;
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }

    /** The account kept from the last sign-in, or null after signOut. */
    public synchronized GoogleSignInAccount getLastSignedInAccount() {
        return lastAccount;
    }
}
