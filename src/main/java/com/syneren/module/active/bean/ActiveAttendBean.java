/*
 * Holds one activity's attendance record as plain data: its name, start, end and activity times as
 * strings, the attend status both raw and as display text, the address, a sign-allowed flag and
 * the list of sign records. No method computes anything. Each getter returns the stored value,
 * null if it was never set, and getSignedList hands back the same list instance, so a caller that
 * sorts or edits it changes this bean's data.
 */
package com.syneren.module.active.bean;

import java.util.List;

public class ActiveAttendBean {
    private String ID;
    private String ActivityName;
    private String StartTime;
    private String EndTime;
    private String ActivityTime;
    private String AttendStatus;
    private String AttendStatusStr;
    private String Address;
    /**
     * Held as an int rather than a boolean, and it is 0 when never set; no code here gives its
     * values a meaning.
     */
    private int IsAllowSigned;
    /**
     * The elements can be ordered by sign time through ActiveAttendSignBean.compareTo, for example
     * with Collections.sort, but this class never sorts the list itself.
     */
    private List<ActiveAttendSignBean> SignedList;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String ActivityName) {
        this.ActivityName = ActivityName;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getActivityTime() {
        return ActivityTime;
    }

    public void setActivityTime(String ActivityTime) {
        this.ActivityTime = ActivityTime;
    }

    public String getAttendStatus() {
        return AttendStatus;
    }

    public void setAttendStatus(String AttendStatus) {
        this.AttendStatus = AttendStatus;
    }

    public String getAttendStatusStr() {
        return AttendStatusStr;
    }

    public void setAttendStatusStr(String AttendStatusStr) {
        this.AttendStatusStr = AttendStatusStr;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public int getIsAllowSigned() {
        return IsAllowSigned;
    }

    public void setIsAllowSigned(int IsAllowSigned) {
        this.IsAllowSigned = IsAllowSigned;
    }

    public List<ActiveAttendSignBean> getSignedList() {
        return SignedList;
    }

    public void setSignedList(List<ActiveAttendSignBean> SignedList) {
        this.SignedList = SignedList;
    }

}
