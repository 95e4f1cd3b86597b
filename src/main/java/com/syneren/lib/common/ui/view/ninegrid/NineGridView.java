/*
 * Lays images out in rows of three cells with a fixed gap, measures each child to an exact cell
 * size and places it by its index. setData rebuilds one ImageView per shown image and asks for a
 * new layout. onMeasure sizes the cells from the width it is given. onLayout places children by
 * their measured sizes, so it depends on the measure pass having run first.
 */
package com.syneren.lib.common.ui.view.ninegrid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syneren.lib.common.bean.ImageBean;
import com.syneren.lib.common.image.ImageLoader2;
import com.syneren.lib.log.DensityUtils;

import java.util.List;

/**
 * Shows up to maxSize images in a grid of three columns with square cells. A single image gets
 * one cell singleImageSize px wide (at most the view's width) and width / singleImageRatio high.
 */
public class NineGridView extends ViewGroup {

    private static final int COLUMNS = 3;

    /**
     * Gap between cells in both directions, 4 dp converted to px once per view.
     */
    private final int spacing = DensityUtils.dp2px(4);
    private int maxSize = 9;
    private float singleImageRatio = 1f;
    private int singleImageSize;

    public NineGridView(Context context) {
        super(context);
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setSingleImageRatio(float singleImageRatio) {
        this.singleImageRatio = singleImageRatio;
    }

    public void setSingleImageSize(int singleImageSize) {
        this.singleImageSize = singleImageSize;
    }

    /** Replaces the shown images by the first maxSize of list (none for null). */
    public void setData(List<ImageBean> list) {
        removeAllViews();
        // A maxSize of zero or less shows nothing; removing all views first keeps old cells from
        // piling up across calls.
        int count = list == null ? 0 : Math.min(list.size(), maxSize);
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(iv);
            ImageLoader2.display(iv, list.get(i).getUrl());
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        int count = getChildCount(), cellWidth, cellHeight, rows;
        if (count == 1) {
            // A lone image fills the inner width unless singleImageSize is set; e.g. inner 600,
            // size 400, ratio 1.5 gives a 400 x 266 cell.
            cellWidth = singleImageSize > 0 ? Math.min(singleImageSize, inner) : inner;
            cellHeight = (int) (cellWidth / singleImageRatio);
            rows = 1;
        } else {
            // Example: inner 300 and spacing 8 give (300 - 16) / 3 = 94 px per cell, and integer
            // division leaves 2 px unused; 5 images give (5 + 2) / 3 = 2 rows.
            cellWidth = cellHeight = (inner - spacing * (COLUMNS - 1)) / COLUMNS;
            rows = (count + COLUMNS - 1) / COLUMNS;
        }
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        // No children give a height of padding only; 2 rows of 94 px with 8 px spacing give 196.
        int height = rows == 0 ? 0 : rows * cellHeight + (rows - 1) * spacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Column is i % 3 and row is i / 3, so the fourth image starts the second row at the
            // left edge; a single child sits at column 0, row 0.
            int left = getPaddingLeft() + (i % COLUMNS) * (child.getMeasuredWidth() + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (child.getMeasuredHeight() + spacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
