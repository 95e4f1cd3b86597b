package com.hz.page.imageedit.internal.statusbar;

import android.content.Context;
import android.util.DisplayMetrics;

import com.hz.page.imageedit.ImageSelectionConfig;

/**
 * Screen sizes for the image grid.
 */
public class DisplayUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The side of one grid cell: the screen width, less a spacing between and around the cells,
     * shared by the configured number of columns (4 when none is set).
     */
    public static int getItemImageSize(Context context, int spacing) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int spanCount = ImageSelectionConfig.getInstance().getSpanCount();
        if (spanCount <= 0) {
            spanCount = 4;
        }
        return (metrics.widthPixels - spacing * (spanCount + 1)) / spanCount;
    }

    /**
     * Each cell is padded by half the spacing on every side.
     */
    public static int getItemPadding(Context context, int spacing) {
        return spacing / 2;
    }
}
