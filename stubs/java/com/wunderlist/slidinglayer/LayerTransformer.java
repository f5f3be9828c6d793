/*
 * Stand-in for com.wunderlist:sliding-layer (not served by Maven Central): the type
 * SlidingLayer.setLayerTransformer takes. Written from the app's calls, not from the library.
 */
package com.wunderlist.slidinglayer;

import android.view.View;

/**
 * Changes how a SlidingLayer looks as it moves: transform is called with the layer and how far
 * it is open, from 0 (closed) to 1 (open).
 */
public abstract class LayerTransformer {
    public abstract void transform(View layer, float progress);
}
