// Stand-in for the AWS Cognito user pool SDK (aws-android-sdk-cognitoidentityprovider): users are
// kept on the device by CognitoUserPool, with only the members the app calls.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import java.util.Map;

/** User name and password for a sign-in. */
public class AuthenticationDetails {

    final String userId;
    final String password;

    public AuthenticationDetails(String userId, String password, Map<String, String> validationData) {
        this.userId = userId;
        this.password = password;
    }
}
