// Stand-in for the AWS Cognito user pool SDK (aws-android-sdk-cognitoidentityprovider): the result
// of a sign-up in the stand-in CognitoUserPool, with only the members the app calls.
package com.amazonaws.services.cognitoidentityprovider.model;

/** Result of a sign-up: whether the user is confirmed already (never, in the stand-in pool). */
public class SignUpResult {

    private Boolean userConfirmed;

    public Boolean getUserConfirmed() {
        return userConfirmed;
    }

    public SignUpResult withUserConfirmed(Boolean userConfirmed) {
        this.userConfirmed = userConfirmed;
        return this;
    }
}
