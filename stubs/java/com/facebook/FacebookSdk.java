/*
 * Stand-in for com.facebook.FacebookSdk of the Facebook Android SDK (sign-in services are not
 * rebuilt here). Written from the app's calls: Login.onCreate calls sdkInitialize.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    /**
     * Nothing to set up: the stand-in keeps the current access token in memory (AccessToken) and
     * talks to no server.
     */
    public static void sdkInitialize(Context applicationContext) {
    }
}
