/*
 * The fields have no setters except setRead, so they are filled by reflection, such as JSON
 * parsing. setRead changes only this object's isRead flag and sends nothing.
 */
package com.syneren.module.home.bean;

import java.io.Serializable;

/**
 * One notice ("通知") as the Notice API sends it.
 */
public class Notice implements Serializable {

    private String iD;
    private String noticeContent;
    private String actualSendTime;
    private boolean isRead;

    public String getID() {
        return iD;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getActualSendTime() {
        return actualSendTime;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }
}
