/*
 * A Twitter SDK login button restyled to show only an image. Each constructor calls the matching
 * superclass constructor and then init. init removes the icon and text, sets the twitter_signin
 * drawable as the background, and sets the text size and color. In the layout editor preview init
 * returns early, so the stock look remains.
 */
package us.veltador.drpadapp.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import us.veltador.drpadapp.R;

public class VeltadorTwitterLoginButton extends TwitterLoginButton {
    public VeltadorTwitterLoginButton(Context context) {
        super(context);
        init();
    }

    public VeltadorTwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VeltadorTwitterLoginButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        // Don't restyle while in edit mode
        if (isInEditMode()) {
            return;
        }

        // Remove compound drawable
        this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // Replace with twitter logo.
        this.setBackgroundResource(R.drawable.twitter_signin);

        // setTextSize with a single argument uses scaled pixel (sp) units.
        this.setTextSize(10);
        this.setText("");
        this.setTextColor(getResources().getColor(R.color.tw__blue_default));
    }
}
