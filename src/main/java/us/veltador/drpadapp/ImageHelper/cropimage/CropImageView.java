/*
 * Displays a bitmap fitted into the view and lets the user drag a fixed-aspect crop frame across
 * it. setImage places the largest centred frame of the requested aspect, in bitmap pixel
 * coordinates. onTouchEvent converts finger movement into bitmap pixels through the image matrix's
 * scale and clamps it to the image. onDraw maps the frame back to view coordinates to dim the area
 * around it. getCropRect hands the frame to CropImageActivity as an integer rect.
 */
package us.veltador.drpadapp.ImageHelper.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows the image to crop, fitted to the view, with the largest frame of the requested
 * proportions that fits the image; dragging moves the frame, which stays inside the image. The
 * area outside the frame is dimmed.
 */
public class CropImageView extends ImageView {
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The frame in bitmap pixels.
     */
    private final RectF frame = new RectF();
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Previous touch position in view pixels, updated on every down and move.
     */
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        dimPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the bitmap with a centred frame of aspect width:height.
     */
    public void setImage(Bitmap bitmap, int width, int height) {
        setImageBitmap(bitmap);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        // The frame first takes the full width, then the full height if it would be too tall. For
        // 400x300 on a 1000x500 bitmap, the first try is 1000x750, which is too tall, so it
        // becomes 666.7x500 with left 166.7 and top 0.
        float aspect = (float) width / height;
        float frameWidth = bitmapWidth;
        float frameHeight = bitmapWidth / aspect;
        if (frameHeight > bitmapHeight) {
            frameHeight = bitmapHeight;
            frameWidth = bitmapHeight * aspect;
        }
        float left = (bitmapWidth - frameWidth) / 2f;
        float top = (bitmapHeight - frameHeight) / 2f;
        frame.set(left, top, left + frameWidth, top + frameHeight);
        invalidate();
    }

    /**
     * The framed part of the bitmap, in bitmap pixels, at least one pixel each way.
     */
    public Rect getCropRect() {
        // Rounding can push an edge just past the bitmap, so the rect is clipped to it.
        Rect rect = new Rect(Math.round(frame.left), Math.round(frame.top), Math.round(frame.right), Math.round(frame.bottom));
        rect.intersect(0, 0, bitmapWidth, bitmapHeight);
        // A frame that rounds to zero width or height is widened to one pixel inside the bitmap,
        // because createBitmap needs positive sizes.
        if (rect.width() < 1) {
            rect.right = Math.min(bitmapWidth, rect.left + 1);
            rect.left = rect.right - 1;
        }
        if (rect.height() < 1) {
            rect.bottom = Math.min(bitmapHeight, rect.top + 1);
            rect.top = rect.bottom - 1;
        }
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            return;
        }
        RectF shown = new RectF(frame);
        // The image matrix maps bitmap pixels into the content area, which excludes padding. The
        // padding offset is added to reach view coordinates.
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        // Four bands above, below, left and right of the frame dim everything outside it without
        // overlapping.
        canvas.drawRect(0, 0, getWidth(), shown.top, dimPaint);
        canvas.drawRect(0, shown.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, shown.top, shown.left, shown.bottom, dimPaint);
        canvas.drawRect(shown.right, shown.top, getWidth(), shown.bottom, dimPaint);
        canvas.drawRect(shown, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Returning true on down is what makes the view receive the following move events.
                return true;
            case MotionEvent.ACTION_MOVE:
                float[] values = new float[9];
                getImageMatrix().getValues(values);
                // FIT_CENTER scales both axes equally, so the X scale alone converts view pixels
                // to bitmap pixels. The check below keeps the division from running with a zero
                // scale.
                float scale = values[android.graphics.Matrix.MSCALE_X];
                if (scale > 0) {
                    float dx = (event.getX() - lastX) / scale;
                    float dy = (event.getY() - lastY) / scale;
                    // The step is clamped so the frame's edges stay within 0..bitmapWidth and
                    // 0..bitmapHeight, and the frame keeps its size.
                    dx = Math.max(-frame.left, Math.min(bitmapWidth - frame.right, dx));
                    dy = Math.max(-frame.top, Math.min(bitmapHeight - frame.bottom, dy));
                    frame.offset(dx, dy);
                    invalidate();
                }
                // The last position advances even when the step was clamped, so pushing past an
                // edge does not build up hidden movement.
                lastX = event.getX();
                lastY = event.getY();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
