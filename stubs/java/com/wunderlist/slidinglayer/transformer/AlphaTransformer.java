/*
 * Stand-in for com.wunderlist:sliding-layer (not served by Maven Central): fades the layer in
 * as it opens. Written from the app's calls, not from the library.
 */
package com.wunderlist.slidinglayer.transformer;

import android.view.View;

import com.wunderlist.slidinglayer.LayerTransformer;

public class AlphaTransformer extends LayerTransformer {
    public AlphaTransformer() {
    }

    @Override
    public void transform(View layer, float progress) {
        layer.setAlpha(Math.max(0f, Math.min(1f, progress)));
    }
}
