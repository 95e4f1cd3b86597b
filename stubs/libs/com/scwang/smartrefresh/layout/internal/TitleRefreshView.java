// Part of the SmartRefreshLayout 1.x stand-in: what the classic text header and footer share, a
// centred title line 60dp high whose colours follow setPrimaryColors.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows one centred 16sp grey title at least 60dp high; setPrimaryColors sets the background from
 * colors[0] and the text from colors[1], skipping missing entries.
 */
public abstract class TitleRefreshView extends LinearLayout {

    protected TextView mTitleText;

    protected TitleRefreshView(Context context, AttributeSet attrs, String title) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
        setMinimumHeight(height);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(16);
        mTitleText.setTextColor(0xff666666);
        mTitleText.setText(title);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public View getView() {
        return this;
    }

    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }
}
