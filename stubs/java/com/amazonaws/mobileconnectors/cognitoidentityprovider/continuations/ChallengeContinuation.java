// Stand-in for the AWS Cognito user pool SDK (aws-android-sdk-cognitoidentityprovider): users are
// kept on the device by CognitoUserPool, with only the members the app calls.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

/** An authentication challenge; the stand-in pool never issues one. */
public class ChallengeContinuation {
}
