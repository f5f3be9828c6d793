/*
 * Stand-in for com.twitter.sdk.android.Twitter of the Twitter Kit (not served; the Twitter
 * sign-in service is not rebuilt). MainActivity only asks the session manager for the active
 * session, to refresh the Cognito login of a user who signed in with Twitter.
 */
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterSession;

public final class Twitter {

    private static final SessionManager<TwitterSession> sessionManager = new SessionManager<>();

    public static SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }
}
