/*
 * ListView that measures its height with an AT_MOST limit so large that it reports the full height
 * of all its items instead of scrolling within a smaller box.
 */
package com.syneren.lib.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class HZListView extends ListView {
    public HZListView(Context context) {
        super(context);
    }

    public HZListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HZListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the size inside the 30 bits MeasureSpec reserves for it, since the top
        // two bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
