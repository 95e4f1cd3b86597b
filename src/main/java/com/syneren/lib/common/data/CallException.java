package com.syneren.lib.common.data;

/**
 * A failed call: the server's code (or 0 when the failure has none) and its message.
 */
public class CallException extends RuntimeException {

    private final int code;

    public CallException(String message) {
        this(0, message);
    }

    public CallException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
