/*
 * Stand-in for com.google.android.gms.auth.GoogleAuthUtil of Google Play services. getToken gives
 * the token that the sign-in of that account brought (the "token" extra of the sign-in result,
 * see Auth.GoogleSignInApi); an account that is not the signed-in one must sign in again.
 */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.io.IOException;

public final class GoogleAuthUtil {

    public static String getToken(Context context, Account account, String scope)
            throws IOException, UserRecoverableAuthException, GoogleAuthException {
        if (account == null) {
            throw new GoogleAuthException("No account given");
        }
        GoogleSignInAccount signedIn = Auth.GoogleSignInApi.getLastSignedInAccount();
        if (signedIn == null || !account.equals(signedIn.getAccount())) {
            throw new UserRecoverableAuthException("NeedPermission: " + account.name + " is not signed in");
        }
        return signedIn.getIdToken();
    }
}
