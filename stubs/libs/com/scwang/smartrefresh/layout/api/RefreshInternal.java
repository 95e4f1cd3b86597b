// Stand-in for SmartRefreshLayout 1.x, interface api.RefreshInternal: what SmartRefreshLayout
// asks of its header and footer views.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    View getView();

    SpinnerStyle getSpinnerStyle();

    /** colors[0] is the background colour, colors[1] (if given) the text colour. */
    void setPrimaryColors(int... colors);

    /** Called while the user drags; percent 1 or more means releasing starts the action. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Called when refreshing or loading starts. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Called when refreshing or loading finishes; returns the delay in ms before it hides. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
