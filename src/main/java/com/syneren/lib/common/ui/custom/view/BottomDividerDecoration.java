/*
 * Draws a filled bar under RecyclerView rows. getItemOffsets reserves dividerHeight pixels below
 * every item, and onDraw paints into that gap before the rows themselves are drawn. Both methods
 * read the same dividerHeight field, so setDividerHeight changes the gap and the bar together.
 */
package com.syneren.lib.common.ui.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syneren.lib.common.LibResources;

public class BottomDividerDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private Paint paint;
    private int[] insets;
    private int dividerHeight;

    public BottomDividerDecoration(Context context) {
        this.context = context;

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(LibResources.ColorRes.divider_line));

        insets = new int[2];
        // Height in pixels, shared by the offset and the drawing; it defaults to one pixel.
        dividerHeight = 1;
    }

    public BottomDividerDecoration setDividerHeight(int height) {
        this.dividerHeight = height;
        return this;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int count = parent.getChildCount();

        // The loop stops before the last attached child, so the bottom-most visible row gets its
        // gap but no bar; with 5 children, bars go under indices 0 to 3, and with 0 or 1 children
        // nothing is drawn.
        for (int i = 0; i < count - 1; i++) {
            View child = parent.getChildAt(i);
            // insets[0] and insets[1] trim the left and right ends, and the rectangle fills
            // exactly the gap that getItemOffsets reserved below the child.
            c.drawRect(child.getLeft() + insets[0], child.getBottom(), child.getRight() - insets[1], child.getBottom() + dividerHeight, paint);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The super call zeroes the rect first; then every item, the last one included, is given
        // dividerHeight of space below it.
        outRect.bottom = dividerHeight;
    }

}
