package us.veltador.drpadapp.adapter;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Banner pager of the home page: one page per drawable of the TypedArray, as on the intro screen.
 */
public class HomepageAdapter extends AdapterIntroscreen {

    public HomepageAdapter(Context context, TypedArray resources) {
        super(context, resources);
    }
}
