package us.veltador.drpadapp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list for use inside a ScrollView: it measures itself to the full height of all its rows, so
 * the enclosing ScrollView does the scrolling.
 */
public class ScrollableListView extends ListView {
    public ScrollableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
