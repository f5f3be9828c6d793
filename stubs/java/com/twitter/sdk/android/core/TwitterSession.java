/*
 * Stand-in for com.twitter.sdk.android.core.TwitterSession of the Twitter Kit: a signed-in
 * Twitter user's session, holding its auth token.
 */
package com.twitter.sdk.android.core;

public class TwitterSession {

    private TwitterAuthToken authToken;

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }
}
