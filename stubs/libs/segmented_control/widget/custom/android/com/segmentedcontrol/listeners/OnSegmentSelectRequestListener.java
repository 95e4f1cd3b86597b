// Stand-in for SegmentedControl (segmented_control.widget.custom.android.com:segmented_control),
// which is not served here: asked before a tapped segment becomes selected.
package segmented_control.widget.custom.android.com.segmentedcontrol.listeners;

import segmented_control.widget.custom.android.com.segmentedcontrol.item.SegmentViewHolder;

public interface OnSegmentSelectRequestListener<D> {

    /** @return true to let the segment become selected, false to keep the current selection */
    boolean onSegmentSelectRequest(SegmentViewHolder<D> segmentViewHolder);
}
