/*
 * Stand-in for com.facebook.FacebookCallback of the Facebook Android SDK: the login callback that
 * Login registers with LoginManager.registerCallback.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
