package com.syneren.lib.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One single-choice list handed to the choice screen, and the choice it hands back.
 */
public class SingleSelectEvent implements Serializable {

    private final int type;
    private final List<KeyValue> data;
    private KeyValue selected;

    public SingleSelectEvent(int type, List<KeyValue> data) {
        this.type = type;
        this.data = data;
    }

    public List<KeyValue> getData() {
        return data;
    }

    public KeyValue getSelected() {
        return selected;
    }

    public void setSelected(KeyValue selected) {
        this.selected = selected;
    }
}
