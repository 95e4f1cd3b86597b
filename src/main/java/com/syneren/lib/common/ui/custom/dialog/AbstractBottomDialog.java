/*
 * Fixes the dialog to full screen width with content height and applies the bottom-menu window
 * animation. Layout and view setup are left to subclasses, and the gravity stays at the inherited
 * bottom default.
 */
package com.syneren.lib.common.ui.custom.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.syneren.lib.common.LibResources;

public abstract class AbstractBottomDialog extends AbstractDialog {

    public AbstractBottomDialog(Context context) {
        super(context);
    }

    public AbstractBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int[] getDialogSize(DisplayMetrics dm) {
        return new int[]{dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    @Override
    protected int getWindowAnimations() {
        return LibResources.StyleRes.BottomMenuAnimStyle;
    }
}
