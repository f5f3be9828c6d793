// Stand-in for the AWS Cognito user pool SDK (aws-android-sdk-cognitoidentityprovider): users are
// kept on the device by CognitoUserPool, with only the members the app calls.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

/** Callbacks of an operation with no result, called on the main thread. */
public interface GenericHandler {

    void onSuccess();

    void onFailure(Exception exception);
}
