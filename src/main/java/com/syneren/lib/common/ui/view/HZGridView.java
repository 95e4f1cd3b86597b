/*
 * GridView that measures its height with an AT_MOST limit so large that it reports the full height
 * of all its rows instead of scrolling within a smaller box.
 */
package com.syneren.lib.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class HZGridView extends GridView {
    public HZGridView(Context context) {
        super(context);
    }

    public HZGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HZGridView(Context context, AttributeSet attrs, int defStyleAttr) {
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
