/*
 * Holds one review result as an int status code, a text value, content and a creation time, all
 * plain properties; ProposalBaseInfo keeps two of these and also compares its signature code
 * against the constants here.
 */
package com.syneren.module.proposal.bean;

import java.io.Serializable;

public class CheckInfo implements Serializable {
    // 101通过 201不通过
    public static final int STATUS_PASS = 101;
    public static final int STATUS_UNPASS = 201;

    /**
     * Defaults to 0, which matches neither STATUS_PASS nor STATUS_UNPASS until a setter or
     * deserializer assigns it.
     */
    private int Status;
    private String StatusVal;
    private String Content;
    private String CreateTime;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getStatusVal() {
        return StatusVal;
    }

    public void setStatusVal(String statusVal) {
        StatusVal = statusVal;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
