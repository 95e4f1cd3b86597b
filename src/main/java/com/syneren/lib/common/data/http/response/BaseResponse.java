/*
 * Gson model of the server envelope: a status code, a message, and Data kept as a raw string for
 * ResponseParser to decode later.
 */
package com.syneren.lib.common.data.http.response;

public class BaseResponse {
    @com.google.gson.annotations.SerializedName("Code")
    private int code;
    @com.google.gson.annotations.SerializedName("Data")
    private String data;
    @com.google.gson.annotations.SerializedName("Message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
