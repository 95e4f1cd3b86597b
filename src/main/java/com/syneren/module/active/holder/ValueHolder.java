/*
 * Wraps one String that is fixed when the holder is built. The value may be null, and it cannot be
 * changed afterward.
 */
package com.syneren.module.active.holder;

public class ValueHolder {
    private final String value;

    public ValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
