package com.syneren.lib.common.ui.view.table;

import android.content.Context;

/**
 * How a TableView draws its rows: whether a gap sits above the first section, which row types
 * (FormItem index) get no bottom line, and the row padding in dp. The forms name the same settings
 * differently, so several setters share one field.
 */
public class TableConfig {
    final Context context;
    boolean showHeader = true;
    int[] hiddenLineTypes = new int[0];
    int paddingHorizontal = -1;
    int paddingVertical = -1;

    public TableConfig(Context context) {
        this.context = context;
    }

    /**
     * false leaves out the gap above the first section; the gaps between sections stay.
     */
    public TableConfig setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
        return this;
    }

    public TableConfig setEnabled(boolean showHeader) {
        return setShowHeader(showHeader);
    }

    /**
     * Rows whose type is listed are drawn without their bottom line.
     */
    public TableConfig excludeTypes(int[] types) {
        this.hiddenLineTypes = types == null ? new int[0] : types;
        return this;
    }

    public TableConfig setFrozenColumns(int[] types) {
        return excludeTypes(types);
    }

    public TableConfig setFixedColumns(int[] types) {
        return excludeTypes(types);
    }

    /**
     * Row padding in dp, left/right and top/bottom.
     */
    public TableConfig padding(int horizontal, int vertical) {
        this.paddingHorizontal = horizontal;
        this.paddingVertical = vertical;
        return this;
    }

    public TableConfig setPadding(int horizontal, int vertical) {
        return padding(horizontal, vertical);
    }

    boolean isLineHidden(int type) {
        for (int t : hiddenLineTypes) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }
}
