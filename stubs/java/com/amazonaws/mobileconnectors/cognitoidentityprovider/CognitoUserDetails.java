// Stand-in for the AWS Cognito user pool SDK (aws-android-sdk-cognitoidentityprovider): users are
// kept on the device by CognitoUserPool, with only the members the app calls.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

/** The stored attributes of a signed-in user. */
public class CognitoUserDetails {

    private final CognitoUserAttributes attributes;

    public CognitoUserDetails(CognitoUserAttributes attributes) {
        this.attributes = attributes;
    }

    public CognitoUserAttributes getAttributes() {
        return attributes;
    }
}
