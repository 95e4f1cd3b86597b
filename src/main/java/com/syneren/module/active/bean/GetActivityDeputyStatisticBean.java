/*
 * Holds the deputy counts for an activity, covering all, unsigned, signed and on leave, as
 * strings. Every getter turns a null into "" so the counts can go straight into text without a
 * null check.
 */
package com.syneren.module.active.bean;

import java.io.Serializable;

public class GetActivityDeputyStatisticBean implements Serializable {
    /**
     * The counts are strings and not ints, so a caller has to parse them before doing any
     * arithmetic.
     */
    private String AllCount;
    private String UnSignCount;
    private String SignedCount;
    private String LeaveCount;

    public String getAllCount() {
        return AllCount == null ? "" : AllCount;
    }

    public void setAllCount(String allCount) {
        AllCount = allCount;
    }

    public String getUnSignCount() {
        return UnSignCount == null ? "" : UnSignCount;
    }

    public void setUnSignCount(String unSignCount) {
        UnSignCount = unSignCount;
    }

    public String getSignedCount() {
        return SignedCount == null ? "" : SignedCount;
    }

    public void setSignedCount(String signedCount) {
        SignedCount = signedCount;
    }

    public String getLeaveCount() {
        return LeaveCount == null ? "" : LeaveCount;
    }

    /**
     * Stores null as given; only the getter replaces it with "".
     */
    public void setLeaveCount(String leaveCount) {
        LeaveCount = leaveCount;
    }

}
