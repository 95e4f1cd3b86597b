package com.syneren.lib.common.bean;

import java.io.Serializable;

/**
 * A named choice (Key shown, Value sent) in the server's drop-down lists.
 */
public class KeyValue implements Serializable {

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

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
