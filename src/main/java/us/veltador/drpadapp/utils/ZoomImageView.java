/*
 * Shows a drawable through one image matrix that starts as a centred fit and is then changed by
 * pinch and one-finger drag gestures. fitToView rebuilds the matrix whenever the drawable or the
 * view size changes, and records fitScale as the zoom floor. The scale listener and the drag
 * branch of onTouchEvent both post changes onto that same matrix and then call keepInView, which
 * shifts it so a short axis is centred and a long axis leaves no gap at an edge. currentScale
 * reads the x scale back, which holds because every scale posted is uniform.
 */
package us.veltador.drpadapp.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its image to the view, then lets the user zoom it with two fingers
 * (from the fitted size up to MAX_SCALE times) and drag the zoomed image around.
 */
public class ZoomImageView extends ImageView {
    /**
     * Multiplies fitScale, so the cap is relative to the fitted size: a fit of 0.5 allows zooming
     * up to 2.5.
     */
    private static final float MAX_SCALE = 5f;

    /**
     * Shared by fitting, pinching and dragging; each change is pushed with setImageMatrix, which
     * takes effect only under the MATRIX scale type set in the constructor.
     */
    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Stays 1 until fitToView runs with a drawable and a laid-out view.
     */
    private float fitScale = 1f;
    private float lastX, lastY;
    /**
     * The pointer whose movement drags the image; it is INVALID_POINTER_ID between gestures.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // Clamps the resulting scale into [fitScale, fitScale * MAX_SCALE]: with fitScale
                // 0.5, current 2.4 and factor 1.1, the product 2.64 is cut to 2.5.
                float target = Math.max(fitScale, Math.min(fitScale * MAX_SCALE, current * factor));
                // Turns the clamped target back into a relative factor (2.5 / 2.4 ≈ 1.042), so
                // postScale lands exactly on the bound.
                factor = target / current;
                // Scaling about the focus point keeps the spot between the fingers under them.
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInView();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // If the view is not laid out yet, fitToView returns early and onSizeChanged fits the
        // image later.
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refitting on a size change discards any zoom or pan.
        fitToView();
    }

    /**
     * Scales the image to fit inside the view and centres it.
     */
    private void fitToView() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Skips the work when there is nothing to measure; this also keeps the divisions below off
        // zero.
        if (drawable == null || viewWidth == 0 || viewHeight == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        // The smaller ratio makes the whole image fit: 1000×500 in a 400×400 view gives min(0.4,
        // 0.8) = 0.4.
        fitScale = Math.min(viewWidth / width, viewHeight / height);
        imageMatrix.reset();
        imageMatrix.postScale(fitScale, fitScale);
        // Splits the leftover space evenly: the 400×200 result above is moved down by (400 − 200)
        // / 2 = 100.
        imageMatrix.postTranslate((viewWidth - width * fitScale) / 2f, (viewHeight - height * fitScale) / 2f);
        setImageMatrix(imageMatrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps a zoomed image covering the view, and centres it along any side where it is smaller
     * than the view.
     */
    private void keepInView() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Maps the image bounds into view coordinates so they can be compared with the view's
        // edges.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(rect);
        float dx = 0, dy = 0;
        // Narrower than the view: dx moves the left edge to (viewWidth − imageWidth) / 2.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress below already reflects this event.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(activePointerId);
                if (index >= 0) {
                    float x = event.getX(index);
                    float y = event.getY(index);
                    // While a pinch runs, no drag is applied, but lastX and lastY still follow the
                    // finger, so dragging resumes without a jump.
                    if (!scaleDetector.isInProgress()) {
                        imageMatrix.postTranslate(x - lastX, y - lastY);
                        keepInView();
                    }
                    lastX = x;
                    lastY = y;
                }
                break;
            // When the dragging finger lifts and others stay down, dragging moves to index 0, or
            // to index 1 if index 0 lifted, and the last position is reset to avoid a jump.
            case MotionEvent.ACTION_POINTER_UP:
                int upIndex = event.getActionIndex();
                if (event.getPointerId(upIndex) == activePointerId) {
                    int newIndex = upIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }
}
