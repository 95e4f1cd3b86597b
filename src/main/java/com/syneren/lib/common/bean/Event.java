package com.syneren.lib.common.bean;

/**
 * A numbered app event on the bus (1-6: config, version and login changes).
 */
public class Event {

    private final int type;
    private final boolean value;

    public Event(int type) {
        this(type, true);
    }

    public Event(int type, boolean value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public boolean getValue() {
        return value;
    }
}
