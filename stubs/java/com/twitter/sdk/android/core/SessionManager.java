/*
 * Stand-in for com.twitter.sdk.android.core.SessionManager of the Twitter Kit: keeps the active
 * session. The app has no Twitter sign-in screen, so there is no active session unless one was
 * kept with setActiveSession.
 */
package com.twitter.sdk.android.core;

public class SessionManager<T> {

    private T activeSession;

    public synchronized T getActiveSession() {
        return activeSession;
    }

    public synchronized void setActiveSession(T session) {
        activeSession = session;
    }
}
