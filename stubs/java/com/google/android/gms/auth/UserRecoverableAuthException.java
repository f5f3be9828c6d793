/*
 * Stand-in for com.google.android.gms.auth.UserRecoverableAuthException of Google Play services:
 * a GoogleAuthException that the user can resolve by signing in again (the app catches it apart).
 */
package com.google.android.gms.auth;

public class UserRecoverableAuthException extends GoogleAuthException {

    public UserRecoverableAuthException(String message) {
        super(message);
    }
}
