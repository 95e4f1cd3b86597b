/*
 * Draws a divider along the top edge of RecyclerView rows, painted over the rows after they draw.
 * It reserves no extra space, so the bar covers each row's top pixels. A row whose adapter view
 * type is registered through setSectionTypes gets no bar, and neither does the row right after it.
 * The first visible row gets a bar only after setDrawHeader(true). The builder-style setters
 * return this so they can be chained.
 */
package com.syneren.lib.common.ui.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syneren.lib.log.DensityUtils;

public class SectionDividerDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private Paint paint;
    private int[] insets;
    private int dividerHeight;
    private boolean drawHeader, drawBottom;

    private android.support.v4.util.ArrayMap<Integer, Integer> excludedTypes;
    private android.support.v4.util.ArrayMap<Integer, Integer> sectionTypes;

    public SectionDividerDecoration() {
        this(null);
    }

    public SectionDividerDecoration(Context context) {
        this.context = context;

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#DEE0E2"));

        insets = new int[2];
        // Insets default to 15 dp on each side, converted to pixels by setInsets, and the bar is 2
        // px tall until setDividerHeight changes it.
        setInsets(15, 15);
        dividerHeight = 2;
    }

    public SectionDividerDecoration setInsets(int insetLeft, int insetRight) {
        // The arguments are in dp and are stored as pixels; index 0 trims the left end and index 1
        // the right.
        insets[0] = DensityUtils.dp2px(insetLeft);
        insets[1] = DensityUtils.dp2px(insetRight);
        return this;
    }

    public SectionDividerDecoration setDividerHeight(int height) {
        this.dividerHeight = height;
        return this;
    }

    public SectionDividerDecoration setColor(int color) {
        paint.setColor(color);
        return this;
    }

    public SectionDividerDecoration setSectionTypes(int[] types) {
        // A null or empty array returns without touching any types set earlier. Otherwise the old
        // set is replaced rather than merged, and duplicate entries collapse into one key.
        if (types == null || types.length == 0) return this;

        sectionTypes = new android.support.v4.util.ArrayMap<>();

        final int length = types.length;
        for (int i = 0; i < length; i++) {
            // Only the keys are looked up; the value just repeats the type.
            sectionTypes.put(types[i], types[i]);
        }
        return this;
    }

    public SectionDividerDecoration setDrawHeader(boolean drawHeader) {
        this.drawHeader = drawHeader;
        return this;
    }

    // set after a section row so the row below it gets no divider
    private boolean skipNext;

    /**
     * Nothing is drawn beneath the rows here; all painting happens in onDrawOver.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        super.onDrawOver(c, parent, state);
        int count = parent.getChildCount();

        // Walks only the attached children, in layout order. With rows A, S (a section), B and C
        // and drawHeader off, A is skipped as the first child, S draws nothing and sets skipNext,
        // B is skipped, and only C gets a top bar.
        for (int i = 0; i < count; i++) {
            // skipNext is set only when a later child exists, so it is always consumed within the
            // same pass and never carries over to the next frame.
            if (skipNext) {
                skipNext = false;
                continue;
            }

            if (!drawHeader && i == 0) {
                continue;
            }

            View child = parent.getChildAt(i);
            // Zero-height children get neither a top bar nor a bottom bar.
            if (child.getHeight() == 0) continue;
            // An adapter and a layout manager must both be set. The type is looked up by adapter
            // position, so dividers follow the data's view types.
            int viewType = parent.getAdapter().getItemViewType(parent.getLayoutManager().getPosition(child));
            if (!isExcludedType(viewType)) {
                if (isSectionType(viewType)) {
                    // A section row that is the last visible child ends the loop, so it gets no
                    // bottom bar.
                    if (i != count - 1) {
                        skipNext = true;
                    } else {
                        break;
                    }
                } else {
                    // The bar lies inside the child's top dividerHeight pixels, because
                    // getItemOffsets adds no gap.
                    c.drawRect(child.getLeft() + insets[0], child.getTop(), child.getRight() - insets[1], child.getTop() + dividerHeight, paint);
                }
            }

            // When drawBottom is true, the last visible child also gets a bar inside its bottom
            // edge; rows skipped earlier by skipNext or the header rule never reach this check.
            if (drawBottom && i == count - 1) {
                c.drawRect(child.getLeft() + insets[0], child.getBottom() - dividerHeight, child.getRight() - insets[1], child.getBottom(), paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No offsets are added, so every row's rect stays at zero and the bars overlap row
        // content.
        super.getItemOffsets(outRect, view, parent, state);
    }

    private boolean isExcludedType(int type) {
        // An unset or empty map means no type is excluded, and dividers follow the section rules
        // alone.
        if (excludedTypes == null || excludedTypes.isEmpty()) {
            return false;
        }
        return excludedTypes.containsKey(type) ? true : false;
    }

    private boolean isSectionType(int type) {
        // With no section types, every row except the optional header gets a top bar.
        if (sectionTypes == null || sectionTypes.isEmpty()) {
            return false;
        }
        return sectionTypes.containsKey(type) ? true : false;
    }
}
