// Part of the FlycoTabLayout stand-in: what CommonTabLayout and SegmentTabLayout share, a row of
// tab views whose taps select a tab and call the OnTabSelectListener (a tap on the current tab
// reselects it).
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.flyco.tablayout.listener.OnTabSelectListener;

abstract class TabRow extends FrameLayout {

    protected final LinearLayout mTabsContainer;
    protected int mCurrentTab;
    private OnTabSelectListener mListener;

    TabRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public abstract void setCurrentTab(int currentTab);

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** What a tap on the tab at position does. */
    protected OnClickListener tabClick(final int position) {
        return v -> {
            if (mCurrentTab != position) {
                setCurrentTab(position);
                if (mListener != null) {
                    mListener.onTabSelect(position);
                }
            } else if (mListener != null) {
                mListener.onTabReselect(position);
            }
        };
    }

    protected int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
