/*
 * Holds one summary record with text fields, an approval status code, a display color string and a
 * reply flag. Most string getters turn null into an empty string so callers can bind them without
 * null checks, but getID and getTitle return the raw value.
 */
package com.syneren.module.people_situation.bean;

import java.io.Serializable;

public class PeopleSituation implements Serializable {

    private String StrReplyStatus;
    private String ID;
    private String Title;
    /**
     * Plain int code with no mapping in this class; unset it reads 0.
     */
    private int ApproveStatus;
    private String StatusStr;
    private String Color;
    /**
     * Exposed as isReply/setReply; unset it reads false.
     */
    private boolean IsReply;
    private String OrganizationName;
    private String SubmitTime;
    private String DeputyName;

    public String getStrReplyStatus() {
        return StrReplyStatus == null ? "" : StrReplyStatus;
    }

    public void setStrReplyStatus(String strReplyStatus) {
        StrReplyStatus = strReplyStatus;
    }

    public String getDeputyName() {
        return DeputyName == null ? "" : DeputyName;
    }

    public void setDeputyName(String deputyName) {
        DeputyName = deputyName;
    }

    public String getSubmitTime() {
        return SubmitTime == null ? "" : SubmitTime;
    }

    public void setSubmitTime(String submitTime) {
        SubmitTime = submitTime;
    }

    public String getOrganizationName() {
        return OrganizationName == null ? "" : OrganizationName;
    }

    public void setOrganizationName(String organizationName) {
        OrganizationName = organizationName;
    }

    public boolean isReply() {
        return IsReply;
    }

    public void setReply(boolean reply) {
        IsReply = reply;
    }

    /**
     * Unlike most getters here this may return null, as may getTitle; guard before calling methods
     * on the result.
     */
    public String getID() {
        return ID;
    }

    public void setID(String id) {
        ID = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getApproveStatus() {
        return ApproveStatus;
    }

    public String getStatusStr() {
        return StatusStr == null ? "" : StatusStr;
    }

    public void setStatusStr(String statusStr) {
        StatusStr = statusStr;
    }

    public String getColor() {
        return Color == null ? "" : Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public void setApproveStatus(int approveStatus) {
        ApproveStatus = approveStatus;
    }
}
