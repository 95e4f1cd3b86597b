/*
 * A LinearLayout whose constructors all chain to the four-argument one, which forces vertical
 * orientation after super has applied the XML attributes, so an orientation given in XML is
 * overridden.
 */
package com.syneren.lib.common.ui.view.table.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TableViewGroup extends LinearLayout {

    private List<View> children = new ArrayList<>();

    public TableViewGroup(
            Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes
    ) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(VERTICAL);
    }

    public TableViewGroup(Context context) {
        this(context, null);
    }

    public TableViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

}
