/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount of Google Play
 * services: the signed-in Google account (id, e-mail, name, ID token) that the sign-in result
 * Intent brought.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public class GoogleSignInAccount {

    /** Account type of Google accounts on a device. */
    private static final String ACCOUNT_TYPE = "com.google";

    private final String id;
    private final String email;
    private final String displayName;
    private final String idToken;

    GoogleSignInAccount(String id, String email, String displayName, String idToken) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdToken() {
        return idToken;
    }

    /** The device account of the e-mail, or null when the sign-in brought no e-mail. */
    public Account getAccount() {
        return email == null ? null : new Account(email, ACCOUNT_TYPE);
    }
}
