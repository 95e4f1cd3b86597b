/*
 * Linear layout manager that catches IndexOutOfBoundsException thrown while laying out children
 * and prints it instead of letting it propagate. It also replaces the default smooth scroll with
 * one whose per-pixel speed comes from the scrollSpeed field.
 */
package com.syneren.lib.common.ui.custom.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    // swallows the inconsistency crash RecyclerView can throw during layout
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Nothing is rethrown, and the interrupted layout pass is left as it stands.
            e.printStackTrace();
        }
    }

    /**
     * 速度
     */
    private float scrollSpeed = 0.3f;

    @Override
    public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        // A new scroller is built on each call; its direction comes from this manager's own
        // computeScrollVectorForPosition, and its timing from scrollSpeed.
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(view.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return LinearLayoutManagerWrapper.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The result is milliseconds per pixel, and dividing by density evens out speed
                // across screens; 0.3 at density 2 gives 0.15 ms per pixel, so a larger
                // scrollSpeed scrolls more slowly.
                return scrollSpeed / displayMetrics.density;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        // Starting this scroller stops any smooth scroll already running on this manager.
        startSmoothScroll(linearSmoothScroller);
    }
}
