// Stand-in for FlycoTabLayout (com.flyco.tablayout), class CommonTabLayout: a row of tabs (icon and
// title from CustomTabEntity) with message badges. Tapping a tab selects it and calls the
// OnTabSelectListener; setCurrentTab selects without calling it.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends TabRow {

    private static final int TEXT_SELECT_COLOR = 0xFFCF1A09;
    private static final int TEXT_UNSELECT_COLOR = 0xFF666666;

    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Styled attributes are not read in this stub, so colours, text sizes and the icon size are
     * fixed; the library takes them from its tl_ attributes.
     */
    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        notifyDataSetChanged();
    }

    /** Rebuilds the tab views from the tab data. */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            mTabsContainer.addView(createTab(i),
                    new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabSelection(mCurrentTab);
    }

    private View createTab(final int position) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setTag("icon");
        content.addView(icon, new LinearLayout.LayoutParams(dp(23), dp(23)));
        TextView title = new TextView(context);
        title.setTag("title");
        title.setText(mTabEntitys.get(position).getTabTitle());
        title.setTextSize(13);
        title.setGravity(Gravity.CENTER);
        content.addView(title);
        tab.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        TextView msg = new TextView(context);
        msg.setTag("msg");
        msg.setTextSize(10);
        msg.setTextColor(0xFFFFFFFF);
        msg.setGravity(Gravity.CENTER);
        msg.setMinWidth(dp(16));
        msg.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(0xFFF43530);
        badge.setCornerRadius(dp(8));
        msg.setBackground(badge);
        msg.setVisibility(GONE);
        tab.addView(msg, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        tab.setOnClickListener(tabClick(position));
        return tab;
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tab = mTabsContainer.getChildAt(i);
            boolean selected = i == position;
            CustomTabEntity entity = mTabEntitys.get(i);
            TextView title = tab.findViewWithTag("title");
            title.setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
            ImageView icon = tab.findViewWithTag("icon");
            int iconRes = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
                icon.setVisibility(VISIBLE);
            } else {
                icon.setVisibility(GONE);
            }
        }
    }

    @Override
    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection(currentTab);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /** Shows a badge on the tab: the number, "99+" above 99, or a dot for 0 or less. */
    public void showMsg(int position, int num) {
        if (position >= mTabsContainer.getChildCount()) {
            position = mTabsContainer.getChildCount() - 1;
        }
        TextView msg = mTabsContainer.getChildAt(position).findViewWithTag("msg");
        if (num <= 0) {
            msg.setText("");
            msg.getLayoutParams().width = dp(8);
            msg.getLayoutParams().height = dp(8);
        } else {
            msg.setText(num > 99 ? "99+" : String.valueOf(num));
            msg.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
            msg.getLayoutParams().height = dp(16);
        }
        msg.setVisibility(VISIBLE);
        msg.requestLayout();
    }

    public void hideMsg(int position) {
        if (position >= mTabsContainer.getChildCount()) {
            position = mTabsContainer.getChildCount() - 1;
        }
        mTabsContainer.getChildAt(position).findViewWithTag("msg").setVisibility(GONE);
    }

    /** Moves the badge by these dp from its place at the top centre of the tab. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        if (position >= mTabsContainer.getChildCount()) {
            position = mTabsContainer.getChildCount() - 1;
        }
        View msg = mTabsContainer.getChildAt(position).findViewWithTag("msg");
        msg.setTranslationX(dp(leftPadding));
        msg.setTranslationY(-dp(bottomPadding));
    }
}
