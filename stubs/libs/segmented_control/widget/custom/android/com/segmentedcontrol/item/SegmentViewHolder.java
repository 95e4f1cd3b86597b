// Stand-in for SegmentedControl (segmented_control.widget.custom.android.com:segmented_control),
// which is not served here: one segment, its data and its place in the control.
package segmented_control.widget.custom.android.com.segmentedcontrol.item;

import android.view.View;

public class SegmentViewHolder<D> {

    private final View sectionView;
    private final D segmentData;
    private final int row;
    private final int column;
    private final int absolutePosition;
    private boolean selected;

    public SegmentViewHolder(View sectionView, D segmentData, int row, int column, int absolutePosition) {
        this.sectionView = sectionView;
        this.segmentData = segmentData;
        this.row = row;
        this.column = column;
        this.absolutePosition = absolutePosition;
    }

    public View getSectionView() {
        return sectionView;
    }

    public D getSegmentData() {
        return segmentData;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    /** Position counted over all rows, from 0. */
    public int getAbsolutePosition() {
        return absolutePosition;
    }

    public boolean isSelected() {
        return selected;
    }

    /** Set by the SegmentedControl. */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
