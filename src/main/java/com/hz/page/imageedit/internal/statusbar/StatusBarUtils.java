/*
 * Adjusts an activity's status bar. setLightStatusBar switches dark icons on or off from Android
 * M. setStatusBarAlpha makes the bar transparent and places a black cover of the given alpha over
 * its area. The cover and an optional colour view are found by the tags "TAG_ALPHA" and
 * "TAG_COLOR", so repeated calls update views already added instead of stacking new ones.
 */
package com.hz.page.imageedit.internal.statusbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class StatusBarUtils
{

    /**
     * 设置状态栏文字图标颜色, 黑色：true
     */
    public static void setLightStatusBar(final Activity activity, final boolean light)
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            final Window win = activity.getWindow();
            final View decorView = win.getDecorView();
            if(decorView != null)
            {
                // Reads the current flags and changes only the light bit, keeping the others.
                int vis = decorView.getSystemUiVisibility();
                if(light)
                {
                    // The light-bar flag takes effect only when the window draws the system bar
                    // background.
                    win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                else
                {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    /**
     * Call setLightStatusBar after this, because on Lollipop and later setTranslucentStatus
     * replaces all visibility flags and would drop the light bit.
     */
    public static void setStatusBarAlpha(Activity activity, int alpha,boolean containTitle) {
        // 4.4 以下不支持
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // 隐藏颜色view
        hideColorView(activity);
        // 设置透明状态栏
        setTranslucentStatus(activity);
        // 添加灰色cover
        addAlphaView(activity, alpha,containTitle);
    }

    /**
     * 隐藏颜色view
     */
    private static void hideColorView(final Activity activity) {
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Acts only if a view with this tag exists; otherwise the method returns without changes.
        View colorView = decorView.findViewWithTag("TAG_COLOR");
        if (colorView == null) {
            return;
        }
        colorView.setVisibility(View.GONE);
    }

    /**
     * 设置透明状态栏
     */
    private static void setTranslucentStatus(final Activity activity) {
        // 4.4 以下不支持
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        final Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The flags are replaced, not combined, and let content lay out under the bar, which
            // the transparent colour then shows through.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 添加半透明遮盖状态栏的view
     */
    private static void addAlphaView(final Activity activity, final int alpha, final boolean containTitle) {
        // With containTitle the cover goes into the decor view, otherwise into the content frame.
        ViewGroup decorView =
                containTitle ? (ViewGroup) activity.getWindow().getDecorView() : (ViewGroup) activity.findViewById(android.R.id.content);

        final View alphaView = decorView.findViewWithTag("TAG_ALPHA");
        // The tag lookup makes calls repeatable: a call with 80 and then one with 150 leaves a
        // single cover coloured argb(150, 0, 0, 0).
        if (alphaView != null) {
            if (alphaView.getVisibility() == View.GONE) {
                alphaView.setVisibility(View.VISIBLE);
            }
            // alpha runs from 0, fully clear, to 255, opaque black; 128 darkens the bar by about
            // half.
            alphaView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
            return;
        }
        // Added as the last child, so it draws above the views already in that group.
        decorView.addView(createAlphaView(decorView.getContext(), alpha));
    }

    /**
     * 创建半透明遮盖状态栏的view
     */
    private static View createAlphaView(final Context context, final int alpha) {
        final View alphaView = new View(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(context));
        alphaView.setLayoutParams(layoutParams);
        alphaView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        alphaView.setTag("TAG_ALPHA");
        return alphaView;
    }


    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(final Context context) {
        final Resources resources = context.getResources();
        // The platform dimension is looked up by name; if it is absent the id is 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        final int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }
}
