/*
 * Stand-in for com.twitter.sdk.android.core.identity.TwitterLoginButton of the Twitter Kit: the
 * button that utils.VeltadorTwitterLoginButton restyles. The Twitter sign-in service is not
 * rebuilt, so it is a plain Button.
 */
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TwitterLoginButton extends Button {

    public TwitterLoginButton(Context context) {
        super(context);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwitterLoginButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
