// Stand-in for utilcode 1.x, class BarUtils: the status bar height.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class BarUtils {

    private BarUtils() {
    }

    /** In px; 0 when the system declares none. */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId == 0 ? 0 : resources.getDimensionPixelSize(resourceId);
    }
}
