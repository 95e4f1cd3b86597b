/*
 * One choice for SelectDialogFragment: the dialog shows key, identifies the entry by value, and
 * selected records whether it is picked.
 */
package com.syneren.lib.common.bean;

import com.syneren.lib.common.ui.share.SelectDialogFragment;

import java.io.Serializable;

/**
 * A named choice (Key shown, Value sent) in the server's drop-down lists.
 */
public class KeyValue implements SelectDialogFragment.MultiSelectItem, Serializable {

    private String key;
    private String value;
    private boolean selected;

    public KeyValue() {
    }

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Identity comes from value alone, so two entries with the same value count as one choice
     * whatever their keys.
     */
    @Override
    public String getUniqueID() {
        return value;
    }

    @Override
    public String getShowInfo() {
        return key;
    }
}
