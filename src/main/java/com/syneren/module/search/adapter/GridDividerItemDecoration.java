/*
 * Draws short vertical dividers between cells of a RecyclerView grid, using the theme's list
 * divider drawable. getItemOffsets reserves a right-hand gap as wide as the divider for each cell.
 * It decides by adapter position, span count and total item count. onDraw then paints the divider
 * into that gap for the attached children, sized to each cell's tv_name height. The column and row
 * checks apply only when the layout manager is a GridLayoutManager.
 */
package com.syneren.module.search.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syneren.module.search.R;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read once from the theme; its intrinsic width sets both the reserved gap and the width of
     * each drawn divider.
     */
    private Drawable divider;
    private static final int[] ATTRS = new int[] {android.R.attr.listDivider};

    public GridDividerItemDecoration(Context context) {
        // Resolves android:listDivider from the context's theme; the TypedArray is recycled right
        // after reading so it can be reused.
        final TypedArray ta = context.obtainStyledAttributes(ATTRS);
        this.divider = ta.getDrawable(0);
        ta.recycle();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawDividers(c, parent);
    }

    private int getSpanCount(RecyclerView parent) {
        // -1 stands for a non-grid layout manager; the column and row checks test for
        // GridLayoutManager before they use the span count.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    // 在每个item右侧绘制竖向分割线，高度与tv_name对齐
    public void drawDividers(Canvas canvas, RecyclerView parent) {

        // getChildCount counts only the views currently attached, not the whole adapter; the loop
        // stops one short, so the last attached child gets no divider.
        final int itemCount = parent.getChildCount();
        for (int i = 0; i < itemCount - 1; i++) {
            final View item = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) item.getLayoutParams();

            View title = item.findViewById(R.id.tv_name);
            // Centres a band of the title's height inside the item: a 120px item with a 40px title
            // gives padding 40, so the divider runs from top+40 to bottom-40.
            int padding = (item.getHeight() - title.getHeight()) / 2;
            final int top = item.getTop() + padding;
            final int bottom = item.getBottom() - padding;
            // Starts past the item's right margin, so the divider lands in the right-hand inset
            // that getItemOffsets reserves.
            final int left = item.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * With span 3, positions 2, 5, 8 and so on give (pos + 1) % 3 == 0 and count as the last
     * column.
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                return true;
            }
        }
        return false;
    }

    /**
     * Rounds the item count down to whole rows and treats every position at or past that as the
     * last row: with 7 items and span 3, 7 - 1 = 6, so position 6 qualifies.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            childCount = childCount - childCount % spanCount;
            if (pos >= childCount)
                return true;
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The checks run in order and the first match wins. With 7 items and span 3, position 6 is
        // the last item and gets no gap. Position 5 is below 6, but (5+1)%3 == 0 makes it a last
        // column, so it gets no gap. Position 0 falls through to the full divider width.
        int pos = parent.getLayoutManager().getPosition(view);
        int spanCount = getSpanCount(parent);
        // Uses the adapter's full item count, unlike drawDividers, which counts only attached
        // children.
        int childCount = parent.getAdapter().getItemCount();
        if (pos == childCount - 1) { //最后一个item
            outRect.set(0, 0, 0, 0);
        } else if (isLastRow(parent, pos, spanCount, childCount))
        {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else if (isLastColumn(parent, pos, spanCount, childCount))// 如果是最后一列，则不需要绘制右边
        {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
