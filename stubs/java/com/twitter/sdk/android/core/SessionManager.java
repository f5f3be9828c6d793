/*
 * Stand-in for com.twitter.sdk.android.core.SessionManager of the Twitter Kit, which keeps the
 * active session. The Twitter sign-in service is not rebuilt and the app has no Twitter sign-in
 * screen, so no session is ever made: there is no active session.
 */
package com.twitter.sdk.android.core;

public class SessionManager<T> {

    public T getActiveSession() {
        return null;
    }
}
