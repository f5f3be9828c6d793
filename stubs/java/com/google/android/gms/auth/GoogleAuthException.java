/*
 * Stand-in for com.google.android.gms.auth.GoogleAuthException of Google Play services: thrown by
 * GoogleAuthUtil.getToken when no token can be had for the account.
 */
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
