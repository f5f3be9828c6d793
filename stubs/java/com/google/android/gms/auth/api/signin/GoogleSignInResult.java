/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInResult of Google Play services:
 * the outcome of a sign-in, with the account when it succeeded.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {

    private final GoogleSignInAccount signInAccount;
    private final Status status;

    GoogleSignInResult(GoogleSignInAccount signInAccount, Status status) {
        this.signInAccount = signInAccount;
        this.status = status;
    }

    public boolean isSuccess() {
        return status.isSuccess();
    }

    public GoogleSignInAccount getSignInAccount() {
        return signInAccount;
    }
}
