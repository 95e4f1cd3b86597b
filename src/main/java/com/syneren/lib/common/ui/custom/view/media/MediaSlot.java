/*
 * Describes one picker row: hint, button text, capacity, the list of selected items and the
 * listener called when the button is tapped. The fields are package-private, so MediaAdapter and
 * MediaPicker read them directly. selected is never null after construction.
 */
package com.syneren.lib.common.ui.custom.view.media;

import java.util.ArrayList;
import java.util.List;

public class MediaSlot {
    /**
     * The constructor always overwrites this default of 9.
     */
    int maxCount = 9;

    String hint;
    String buttonText;
    List<MediaItem> selected;

    MediaPicker.OnSlotClickListener clickListener;

    public MediaSlot(String hint, String buttonText, int maxCount, List<MediaItem> selected, MediaPicker.OnSlotClickListener listener) {
        this.hint = hint;
        this.buttonText = buttonText;
        this.maxCount = maxCount;
        this.selected = selected == null ? new ArrayList<MediaItem>() : selected;
        this.clickListener = listener;
    }

    public List<MediaItem> getSelected() {
        return selected;
    }

    /**
     * Clamped at zero. For example, maxCount 9 with 11 selected gives 0, not -2.
     */
    public int getRemaining() {
        return Math.max(0, maxCount - selected.size());
    }
}
