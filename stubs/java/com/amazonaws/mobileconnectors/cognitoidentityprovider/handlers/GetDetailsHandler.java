// Stand-in for the AWS Cognito user pool SDK (aws-android-sdk-cognitoidentityprovider): users are
// kept on the device by CognitoUserPool, with only the members the app calls.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserDetails;

/** Callbacks of CognitoUser.getDetailsInBackground, called on the main thread. */
public interface GetDetailsHandler {

    void onSuccess(CognitoUserDetails cognitoUserDetails);

    void onFailure(Exception exception);
}
