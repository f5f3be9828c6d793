/*
 * Stand-in for com.google.android.gms.auth.UserRecoverableAuthException of Google Play services:
 * a GoogleAuthException that the user can resolve by signing in again (the app catches it apart).
 * There is no consent screen here, so getIntent gives none.
 */
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {

    public UserRecoverableAuthException(String message) {
        super(message);
    }

    public Intent getIntent() {
        return null;
    }
}
