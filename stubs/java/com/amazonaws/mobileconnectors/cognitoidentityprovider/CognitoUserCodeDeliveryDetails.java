// Stand-in for the AWS Cognito user pool SDK (aws-android-sdk-cognitoidentityprovider): users are
// kept on the device by CognitoUserPool, with only the members the app calls.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

/** Where a code was sent: the masked e-mail address. */
public class CognitoUserCodeDeliveryDetails {

    private final String destination;

    public CognitoUserCodeDeliveryDetails(String destination) {
        this.destination = destination;
    }

    public String getDestination() {
        return destination;
    }
}
