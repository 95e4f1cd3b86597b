/*
 * Item type for ListDialogFragment, where getItem is both the row text and the value reported to
 * its listener.
 */
package com.syneren.lib.common.ui.share;

public interface SelectableItem {
    String getItem();
}
