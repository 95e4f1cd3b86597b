// Stand-in for FlycoTabLayout (com.flyco.tablayout), class SegmentTabLayout: a segmented row of
// text tabs. Tapping a tab selects it and calls the OnTabSelectListener.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;


public class SegmentTabLayout extends TabRow {

    private static final int INDICATOR_COLOR = 0xFFCF1A09;

    private String[] mTitles = new String[0];

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    /**
     * This stub ignores the layout's styled attributes, uses fixed colours and fills the selected
     * segment at once. The library reads its tl_ attributes and can animate the indicator between
     * segments.
     */
    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(dp(1), INDICATOR_COLOR);
        frame.setCornerRadius(dp(4));
        mTabsContainer.setBackground(frame);
    }

    public void setTabData(String[] titles) {
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be NULL or EMPTY !");
        }
        mTitles = titles;
        mTabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(13);
            tab.setPadding(dp(10), dp(4), dp(10), dp(4));
            tab.setOnClickListener(tabClick(position));
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        setCurrentTab(mCurrentTab < titles.length ? mCurrentTab : 0);
    }

    @Override
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? 0xFFFFFFFF : INDICATOR_COLOR);
            tab.setBackgroundColor(selected ? INDICATOR_COLOR : 0x00000000);
        }
    }
}
