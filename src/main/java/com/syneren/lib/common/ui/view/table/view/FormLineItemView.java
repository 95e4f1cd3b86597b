/*
 * A FrameLayout that sets match-parent width and wrap-content height layout params on itself;
 * every constructor chains down to the four-argument one, which does this.
 */
package com.syneren.lib.common.ui.view.table.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FormLineItemView extends FrameLayout {

    public FormLineItemView(Context context) {
        this(context, null);
    }

    public FormLineItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormLineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FormLineItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

}
