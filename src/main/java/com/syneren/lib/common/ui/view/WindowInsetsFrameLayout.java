/*
 * FrameLayout that gives the same window insets to each child in turn, instead of letting the
 * first child to consume them hide them from the rest. Adding a child asks for insets to be
 * applied again, so late-added children also receive them.
 */
package com.syneren.lib.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * FrameLayout that passes the window insets on to every child
 */
public class WindowInsetsFrameLayout extends FrameLayout {
    public WindowInsetsFrameLayout(Context context) {
        // The shorter constructors chain to the three-argument one, so the hierarchy listener is
        // always installed.
        this(context, null);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {

            @Override
            public void onChildViewAdded(View parent, View child) {
                // A newly added child would miss insets already dispatched, so a new pass is
                // requested.
                requestApplyInsets();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        final int count = getChildCount();

        // NOTE: here we are copying all system windows insets to all of child views.
        for (int i = 0; i < count; i++) {
            // Every child receives the same incoming insets, whatever an earlier child did with
            // them.
            getChildAt(i).dispatchApplyWindowInsets(insets);
        }

        return insets;
    }
}
