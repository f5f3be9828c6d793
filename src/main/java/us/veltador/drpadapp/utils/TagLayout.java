/*
 * Lays out children left to right like tags and wraps to a new row when the next child does not
 * fit. init stores the display width at construction. The first onMeasure turns that into an
 * available width, caches it in mAvailableWidth, and uses it to total row widths and heights.
 * onLayout places the children again but wraps against its real bounds rather than the cached
 * width. Children marked GONE are skipped in both passes.
 */
package us.veltador.drpadapp.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class TagLayout extends ViewGroup {

    private int mScreenWidth = 0;
    /**
     * -1 means "not yet computed". onMeasure checks for it, and nothing resets it, so the first
     * value is kept.
     */
    private int mAvailableWidth = -1;

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


        private void calculateAvailableWidth() {

            // A fixed positive width is used as is. MATCH_PARENT and WRAP_CONTENT are negative, so
            // they fall through to the ancestor walk.
            if(this.getLayoutParams() != null && this.getLayoutParams().width > 0) {
                mAvailableWidth = this.getLayoutParams().width;
            } else {
                mAvailableWidth = mScreenWidth;

                ViewGroup parent = this;

                // Example: screen 1080, this view's padding 16+16, parent margins 24+24 gives
                // 1080-32-48=1000. The walk stops at the first parent that is not a ViewGroup.
                while(parent != null) {
                    mAvailableWidth -= (parent.getPaddingLeft() + parent.getPaddingRight() );

                    if(parent.getLayoutParams() instanceof MarginLayoutParams) {
                        MarginLayoutParams pmlp = (MarginLayoutParams) parent.getLayoutParams();

                        mAvailableWidth -= (pmlp.leftMargin + pmlp.rightMargin);
                    }

                    if( parent.getParent() instanceof ViewGroup ) {
                        parent = (ViewGroup) parent.getParent();
                    } else {
                        parent = null;
                    }
                }
            }
        }



        private void init(Context context) {
            // Display size is in pixels, so every width here is in pixels.
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();

            Point size = new Point();
            display.getSize(size);
            mScreenWidth = size.x;
        }


        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {

            int childCount = getChildCount();

            int x = getPaddingLeft();
            int y = getPaddingTop();

            // Right limit in local coordinates: the view's width minus its right padding.
            int w  = r - l - getPaddingRight();

            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);
                if(child.getVisibility()==GONE)
                {
                    continue;
                }
                int childWidth = child.getMeasuredWidth();
                int childheight = child.getMeasuredHeight();

                // Example: w=500, x=400, child width 150; 550>500, so the child moves to a new
                // row.
                boolean newLine = x + childWidth > w;

                if (newLine) {
                    x = getPaddingLeft();
                    // The row drops by the height of the child that wraps.
                    y += childheight;
                }

                child.layout(x, y, x + childWidth, y + childheight);

                x += childWidth;
            }
        }




        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            int totalheight = 0;
            int maxChildWidth = 0;
            int totalWidth  = 0;
            int currentWidth  = 0;
            int rowheight = 0;

            int childCount = this.getChildCount();

            // This runs only on the first measure. Later passes reuse the stored width.
            if(mAvailableWidth == -1) {
                this.calculateAvailableWidth();
            }

            for(int index = 0; index < childCount; index++) {
                final View child = getChildAt(index);
                if(child.getVisibility()==GONE)
                {
                    continue;
                }

                try {
                    // measureChildWithMargins casts to MarginLayoutParams, so other params throw a
                    // ClassCastException and fall back to measureChild without margins.
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                } catch (Exception e) {
                    measureChild(child, widthMeasureSpec, heightMeasureSpec);
                }

                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();

                maxChildWidth = Math.max(maxChildWidth, w);

                currentWidth += w;
                // Example with 1000 available and widths 400, 400, 300: the running total reaches
                // 800 (totalWidth 800). 1100 is not below 1000, so 300 starts a new row and the
                // first row's height is added. The strict < means a row that fills the width
                // exactly also wraps.
                if(currentWidth < mAvailableWidth) {
                    totalWidth = Math.max(totalWidth, currentWidth);
                    rowheight = Math.max(rowheight, h);
                } else {
                    currentWidth = w;
                    totalheight += rowheight;
                    rowheight = h;
                }
            }

            // The widest row plus the horizontal padding becomes the measured width
            maxChildWidth = Math.max(maxChildWidth, totalWidth) + getPaddingLeft() + getPaddingRight();

            // The last row is not added inside the loop, so its height is added here.
            totalheight += rowheight;
            totalheight+=getPaddingTop()+getPaddingBottom();
            this.setMeasuredDimension(maxChildWidth, totalheight);
        }
    }
