/*
 * Immutable event carrying a message about a kicked login; the message is fixed at construction.
 */
package com.syneren.lib.common.bean.event;

public class LoginKickedEvent {

    private final String message;

    public LoginKickedEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

}
