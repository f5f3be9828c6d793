/*
 * Stand-in for com.google.android.gms.common.api.Status of Google Play services: the outcome of a
 * sign-in call (GoogleSignInResult, signOut).
 */
package com.google.android.gms.common.api;

public final class Status {

    public static final Status RESULT_SUCCESS = new Status(0);
    /** The status code Google sign-in gives when no account is signed in (SIGN_IN_REQUIRED). */
    public static final Status RESULT_SIGN_IN_REQUIRED = new Status(4);

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }
}
