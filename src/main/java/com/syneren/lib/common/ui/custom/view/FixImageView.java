/*
 * Image view that makes one side of its size a multiple of the other side's measured size, plus a
 * pixel offset, using the fixWidth, fixHeight and offset XML attributes or the setters. onMeasure
 * checks fixHeight first, so a positive fixHeight wins over fixWidth. Each setter clears the other
 * ratio and calls requestLayout, so the new ratio is applied on the next measure pass.
 */
package com.syneren.lib.common.ui.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.syneren.lib.common.LibResources;

public class FixImageView extends AppCompatImageView {

    /**
     * A value of -1, or any value not above zero, means no ratio for that side.
     */
    private float fixWidth = -1f;
    private float fixHeight = -1f;
    private float offset = 0;

    public FixImageView(Context context) {
        super(context);
    }

    public FixImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, LibResources.StyleableRes.FixImageView);
        fixWidth = ta.getFloat(LibResources.StyleableRes.FixImageView_fixWidth, -1);
        fixHeight = ta.getFloat(LibResources.StyleableRes.FixImageView_fixHeight, -1);
        // Read as a dimension, so the offset is in whole pixels and is added after the ratio is
        // applied.
        offset = ta.getDimensionPixelOffset(LibResources.StyleableRes.FixImageView_offset, 0);
        ta.recycle();
    }

    // fixHeight / fixWidth are ratios of the other dimension's size, plus offset
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixHeight > 0) {
            // A 300 px width spec with fixHeight 0.5 and offset 10 gives an EXACTLY height of
            // (int)(300 * 0.5 + 10) = 160, and the width spec passes through unchanged.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * fixHeight + offset), MeasureSpec.EXACTLY));
        } else if (fixWidth > 0) {
            // This is the mirror case: the height spec's size times fixWidth, plus offset, becomes
            // the exact width.
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(heightMeasureSpec) * fixWidth + offset), MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setFixWidth(float fixWidth) {
        this.fixWidth = fixWidth;
        // Clearing the other ratio keeps only one in force; a leftover fixHeight would otherwise
        // override the new width ratio, because onMeasure tests it first.
        this.fixHeight = -1;
        requestLayout();
    }

    public void setFixHeight(float fixHeight) {
        this.fixHeight = fixHeight;
        // Same rule as setFixWidth, with the two sides swapped.
        this.fixWidth = -1;
        requestLayout();
    }
}
