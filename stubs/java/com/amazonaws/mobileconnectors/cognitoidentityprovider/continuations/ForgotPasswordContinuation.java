// Stand-in for the AWS Cognito user pool SDK (aws-android-sdk-cognitoidentityprovider): users are
// kept on the device by CognitoUserPool, with only the members the app calls.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;

/** Handed to ForgotPasswordHandler.getResetCode; continueTask sets the new password if the code matches. */
public class ForgotPasswordContinuation {

    private final CognitoUser user;
    private final ForgotPasswordHandler handler;
    private String password;
    private String verificationCode;

    public ForgotPasswordContinuation(CognitoUser user, ForgotPasswordHandler handler) {
        this.user = user;
        this.handler = handler;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void continueTask() {
        user.confirmPassword(verificationCode, password, handler);
    }
}
