/*
 * Base dialog whose onCreate inflates the subclass layout and sets it as content. It then sizes,
 * positions and animates the window through hook methods before passing the view to initView.
 * Subclasses must supply the layout id, the size pair and the view setup, while gravity defaults
 * to bottom and animation to none.
 */
package com.syneren.lib.common.ui.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Abstract 的Dialog，通过{@link #layoutId()}来指定layout,
 * 通过{@link #initView(View)} 初始化View。
 *
 */
public abstract class AbstractDialog extends Dialog {

    private boolean mCreated;

    public AbstractDialog(Context context) {
        super(context);
    }

    public AbstractDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = getContext();
        View v = View.inflate(context, layoutId(), null);
        setContentView(v);

        Window window = getWindow();
        // Without a window the method returns early, so no sizing, initView call or created flag
        // happens.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(null);

        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Index 0 is the width and index 1 the height, each in pixels or a LayoutParams constant
        // such as WRAP_CONTENT.
        int[] dialogSize = getDialogSize(dm);
        params.width = dialogSize[0];
        params.height = dialogSize[1];
        window.setAttributes(params);
        window.setGravity(getGravity());

        int animStyle = getWindowAnimations();
        // Only positive ids are applied, so the default -1 leaves the theme's window animations in
        // place.
        if (animStyle > 0) {
            window.setWindowAnimations(animStyle);
        }

        initView(v);
        // Set only after initView returns, so isCreated reports true once onCreate has run to its
        // end.
        mCreated = true;
    }

    public boolean isCreated() {
        return mCreated;
    }

    /**
     * the layout resource inflated as the content view
     */
    protected abstract int layoutId();

    /**
     * Called once the content view has been inflated.
     */
    protected abstract void initView(View v);

    protected abstract int[] getDialogSize(DisplayMetrics dm);

    protected int getGravity(){
        return Gravity.BOTTOM;
    }

    protected int getWindowAnimations(){
        return -1;
    }
}
