/*
 * Stand-in for com.twitter.sdk.android.core.TwitterAuthToken of the Twitter Kit: the OAuth token
 * and secret of a session (MainActivity joins them as the Cognito login).
 */
package com.twitter.sdk.android.core;

public class TwitterAuthToken {

    public String token;
    public String secret;
}
