/*
 * Shows form rows in a vertical list and draws the section gaps and row lines itself, through an
 * item decoration rather than in the row layouts. setData wraps the list in a new TableAdapter
 * built with the current config and gives every entity that adapter, numbering each FormItem with
 * its list position. setConfig rebuilds the adapter the same way once one exists. RowDecoration
 * reads the data list and config on each layout and draw pass, so both must match the adapter the
 * view holds.
 */
package com.syneren.lib.common.ui.view.table;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.syneren.lib.common.ui.view.table.bean.FormItem;
import com.syneren.lib.common.ui.view.table.bean.TableFormEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A form table: a vertical list of TableFormEntity rows made by FormBuilder.toEntries. Sections
 * are separated by a gap, and rows by a thin line unless the row hides it.
 */
public class TableView extends RecyclerView {

    /**
     * Read by RowDecoration on every pass and passed to each new TableAdapter for row padding.
     */
    private TableConfig config;
    private List<TableFormEntity> data = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private final int sectionGap;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        config = new TableConfig(context);
        // 10 dp in pixels, worked out once; at a density of 3 the gap is 30 px.
        sectionGap = (int) (10 * getResources().getDisplayMetrics().density);
        linePaint.setColor(0xFFDEE0E2);
        setBackgroundColor(0xFFF0F2F5);
        setLayoutManager(new LinearLayoutManager(context));
        setNestedScrollingEnabled(false);
        addItemDecoration(new RowDecoration());
    }

    public void setConfig(TableConfig config) {
        this.config = config;
        // Padding lives in the adapter, so a new config needs a new adapter; before any setData,
        // the next setData picks the config up.
        if (getAdapter() != null) {
            setData(data);
        }
    }

    public void setStyle(TableStyle style) {
        setConfig(style);
    }

    /**
     * Each entity is given the adapter, and each FormItem its position, so that FormItem.update()
     * redraws the right row.
     */
    public void setData(List<TableFormEntity> entities) {
        // A null list becomes an empty one; any other list is kept as given, so getData and the
        // decoration see the caller's list.
        data = entities == null ? new ArrayList<TableFormEntity>() : entities;
        // A fresh adapter each call keeps the positions handed to FormItems in line with this
        // list.
        TableAdapter adapter = new TableAdapter(data, config);
        for (int i = 0; i < data.size(); i++) {
            TableFormEntity entity = data.get(i);
            entity.setAdapter(adapter);
            if (entity instanceof FormItem) {
                ((FormItem) entity).setPosition(i);
            }
        }
        setAdapter(adapter);
    }

    public List<TableFormEntity> getData() {
        return data;
    }

    private FormItem formItemAt(int position) {
        // Gives null for positions outside the list, including the -1 that getChildAdapterPosition
        // returns for a view being removed, and for rows that are not FormItems; such rows get no
        // gap and no line.
        if (position < 0 || position >= data.size() || !(data.get(position) instanceof FormItem)) {
            return null;
        }
        return (FormItem) data.get(position);
    }

    private class RowDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            FormItem item = formItemAt(parent.getChildAdapterPosition(view));
            if (item == null || item.isGone()) {
                return;
            }
            // With showHeader false, the header of section 0 gets no gap but the header of section
            // 1 still gets sectionGap.
            if (item.isHeader() && (item.getSection() > 0 || config.showHeader)) {
                outRect.top = sectionGap;
            }
            if (hasLine(item)) {
                // Leaves one pixel under the row, which onDraw fills with the line.
                outRect.bottom = 1;
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                FormItem item = formItemAt(parent.getChildAdapterPosition(child));
                if (item != null && !item.isGone() && hasLine(item)) {
                    // The line fills the 1 px offset under the child, across its full width.
                    c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, linePaint);
                }
            }
        }

        private boolean hasLine(FormItem item) {
            // Footers, rows that hide their own bottom line, and rows whose index the config lists
            // get no line.
            return !item.isFooter() && !item.isHideBottomDividerLine() && !config.isLineHidden(item.getIndex());
        }
    }
}
