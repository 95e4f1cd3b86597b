package com.syneren.lib.common.bean;

/**
 * One row of the to-do list (待办事宜): what to do, when it was sent, and the business item it
 * opens (bizID, bizType, see RouteNavigator).
 */
public class AggrToDoAM {

    private String title;
    private String sendTime;
    private String desc;
    public String bizID;
    public int bizType;
    public String iconUrl;

    public String getTitle() {
        return title;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getDesc() {
        return desc;
    }

    public String getBizID() {
        return bizID;
    }
}
