// Stand-in for the AWS Cognito user pool SDK (aws-android-sdk-cognitoidentityprovider): users are
// kept on the device by CognitoUserPool, with only the members the app calls.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

/** A request for an MFA code; the stand-in pool has no MFA and never issues one. */
public class MultiFactorAuthenticationContinuation {
}
