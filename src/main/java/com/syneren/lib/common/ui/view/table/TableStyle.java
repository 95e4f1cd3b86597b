package com.syneren.lib.common.ui.view.table;

import android.content.Context;

/**
 * The same settings as TableConfig under the names the activity forms use.
 */
public class TableStyle extends TableConfig {

    public TableStyle(Context context) {
        super(context);
    }

    public TableStyle divider(boolean showHeader) {
        setShowHeader(showHeader);
        return this;
    }

    public TableStyle hiddenDividerTypes(int[] types) {
        excludeTypes(types);
        return this;
    }

    @Override
    public TableStyle padding(int horizontal, int vertical) {
        super.padding(horizontal, vertical);
        return this;
    }
}
