/*
 * Holds a push message's type, title, text and business id and type. This class has only getters,
 * so it never changes the values itself.
 */
package com.syneren.lib.common.bean;

import java.io.Serializable;

/**
 * A push message's payload.
 */
public class PushMessageBean implements Serializable {

    private int msgType;
    private String title;
    private String message;
    private String bizID;
    private int bizType;

    public int getMsgType() {
        return msgType;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getBizID() {
        return bizID;
    }

    public int getBizType() {
        return bizType;
    }
}
