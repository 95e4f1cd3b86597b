package com.syneren.lib.common.rxjava.bus;

/**
 * The number of open to-dos, posted when it is fetched.
 */
public class TodoCountEvent {

    private final int count;

    public TodoCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
