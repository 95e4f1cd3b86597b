/*
 * Holds four integer counters, All, PendingReview, NoReply and Reply, each read and written
 * through a plain getter and setter; an unset counter reads as 0, the int default.
 */
package com.syneren.module.people_situation.bean;

import java.io.Serializable;

public class ListCount implements Serializable {
    private int All;
    private int PendingReview;
    private int NoReply;
    private int Reply;

    public int getAll() {
        return All;
    }

    public void setAll(int all) {
        All = all;
    }

    public int getPendingReview() {
        return PendingReview;
    }

    public void setPendingReview(int pendingReview) {
        PendingReview = pendingReview;
    }

    public int getNoReply() {
        return NoReply;
    }

    public void setNoReply(int noReply) {
        NoReply = noReply;
    }

    public int getReply() {
        return Reply;
    }

    public void setReply(int reply) {
        Reply = reply;
    }
}
