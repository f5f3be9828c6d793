/*
 * Stand-in for com.wunderlist:sliding-layer (not served by Maven Central): a layout that slides
 * in from one side of its parent when opened and out of view when closed. Only the members the
 * app calls; written from those calls, not from the library.
 */
package com.wunderlist.slidinglayer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SlidingLayer extends FrameLayout {
    /**
     * setStickTo values: the side of the parent the layer slides in from.
     */
    private static final int STICK_TO_RIGHT = -1;
    private static final int STICK_TO_LEFT = -2;
    private static final long ANIMATION_DURATION = 250;

    private int stickTo = STICK_TO_RIGHT;
    private LayerTransformer layerTransformer;
    private int shadowSize;
    private Drawable shadowDrawable;
    private boolean changeStateOnTap = true;
    private int offsetDistance;
    private int previewOffsetDistance = -1;
    private boolean opened;
    /**
     * How far the layer is open, from 0 (closed) to 1 (open).
     */
    private float progress;
    private ValueAnimator animator;

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStickTo(int stickTo) {
        this.stickTo = stickTo;
        applyProgress(progress);
    }

    public void setLayerTransformer(LayerTransformer layerTransformer) {
        this.layerTransformer = layerTransformer;
        applyProgress(progress);
    }

    /**
     * Width in pixels of the shadow drawn along the edge that faces the rest of the screen.
     */
    public void setShadowSize(int shadowSize) {
        this.shadowSize = shadowSize;
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        this.shadowDrawable = getContext().getDrawable(resId);
        invalidate();
    }

    /**
     * When true, a tap on the layer where no child takes it toggles the layer.
     */
    public void setChangeStateOnTap(boolean changeStateOnTap) {
        this.changeStateOnTap = changeStateOnTap;
    }

    /**
     * Pixels of the closed layer that stay on screen.
     */
    public void setOffsetDistance(int offsetDistance) {
        this.offsetDistance = offsetDistance;
        applyProgress(progress);
    }

    /**
     * Pixels of the closed layer shown as a preview; -1 for none.
     */
    public void setPreviewOffsetDistance(int previewOffsetDistance) {
        this.previewOffsetDistance = previewOffsetDistance;
        applyProgress(progress);
    }

    public boolean isOpened() {
        return opened;
    }

    public void openLayer(boolean smooth) {
        setLayerState(true, smooth);
    }

    public void closeLayer(boolean smooth) {
        setLayerState(false, smooth);
    }

    private void setLayerState(boolean open, boolean smooth) {
        opened = open;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        float target = open ? 1f : 0f;
        if (smooth && getWidth() > 0) {
            animator = ValueAnimator.ofFloat(progress, target);
            animator.setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(animation -> applyProgress((Float) animation.getAnimatedValue()));
            animator.start();
        } else {
            applyProgress(target);
        }
    }

    /**
     * Moves the layer to the given openness: open, it covers its place; closed, it is moved out
     * towards its side until only the offset (or preview) part remains on screen.
     */
    private void applyProgress(float progress) {
        this.progress = progress;
        int visibleWhenClosed = Math.max(offsetDistance, previewOffsetDistance);
        float hidden = Math.max(0, getWidth() - visibleWhenClosed) * (1f - progress);
        setTranslationX(stickTo == STICK_TO_LEFT ? -hidden : hidden);
        if (layerTransformer != null) {
            layerTransformer.transform(this, progress);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyProgress(progress);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && changeStateOnTap) {
            if (opened) {
                closeLayer(true);
            } else {
                openLayer(true);
            }
        }
        // An open layer keeps touches from reaching the screen beneath it.
        return opened || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowSize > 0 && shadowDrawable != null) {
            if (stickTo == STICK_TO_LEFT) {
                shadowDrawable.setBounds(getWidth() - shadowSize, 0, getWidth(), getHeight());
            } else {
                shadowDrawable.setBounds(0, 0, shadowSize, getHeight());
            }
            shadowDrawable.draw(canvas);
        }
    }
}
