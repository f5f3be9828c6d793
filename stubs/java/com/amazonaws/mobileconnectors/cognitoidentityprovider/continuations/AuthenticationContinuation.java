// Stand-in for the AWS Cognito user pool SDK (aws-android-sdk-cognitoidentityprovider): users are
// kept on the device by CognitoUserPool, with only the members the app calls.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;

/** Handed to AuthenticationHandler.getAuthenticationDetails; continueTask signs in with the details set. */
public class AuthenticationContinuation {

    private final CognitoUser user;
    private final AuthenticationHandler handler;
    private AuthenticationDetails details;

    public AuthenticationContinuation(CognitoUser user, AuthenticationHandler handler) {
        this.user = user;
        this.handler = handler;
    }

    public void setAuthenticationDetails(AuthenticationDetails authenticationDetails) {
        details = authenticationDetails;
    }

    public void continueTask() {
        user.signIn(details == null ? null : details.userId, details == null ? null : details.password, handler);
    }
}
