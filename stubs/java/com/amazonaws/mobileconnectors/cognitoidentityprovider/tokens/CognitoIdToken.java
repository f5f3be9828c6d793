// Stand-in for the AWS Cognito user pool SDK (aws-android-sdk-cognitoidentityprovider): users are
// kept on the device by CognitoUserPool, with only the members the app calls.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.tokens;

import java.util.Date;

/** An ID token (JWT form) and its expiry. */
public class CognitoIdToken {

    private final String jwtToken;
    private final Date expiration;

    public CognitoIdToken(String jwtToken, Date expiration) {
        this.jwtToken = jwtToken;
        this.expiration = expiration;
    }

    public String getJWTToken() {
        return jwtToken;
    }

    public Date getExpiration() {
        return expiration;
    }
}
