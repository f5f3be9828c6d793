// Stand-in for the AWS Cognito user pool SDK (aws-android-sdk-cognitoidentityprovider): users are
// kept on the device by CognitoUserPool, with only the members the app calls.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens;

import java.util.Date;

/** The expiry of an access token (the app reads no more of it). */
public class CognitoAccessToken {

    private final Date expiration;

    public CognitoAccessToken(Date expiration) {
        this.expiration = expiration;
    }

    public Date getExpiration() {
        return expiration;
    }
}
