/*
 * Stand-in for com.facebook.FacebookException of the Facebook Android SDK: the error handed to
 * FacebookCallback.onError (Login reads getMessage()).
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
