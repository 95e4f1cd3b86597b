/*
 * Holds one sign record, with its address, sign time string, description and status, and orders
 * records by sign time so a sorted list runs oldest first.
 */
package com.syneren.module.active.bean;

import com.syneren.lib.log.DateUtils;

public class ActiveAttendSignBean implements Comparable<ActiveAttendSignBean> {
    private String Address;
    private String SignedTime;
    private String Desc;
    /**
     * Public and also exposed through a getter and setter, so code may change it either way.
     */
    public int AttendStatus;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getSignedTime() {
        return SignedTime;
    }

    public void setSignedTime(String SignedTime) {
        this.SignedTime = SignedTime;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public int getAttendStatus() {
        return AttendStatus;
    }

    public void setAttendStatus(int AttendStatus) {
        this.AttendStatus = AttendStatus;
    }

    @Override
    public int compareTo(ActiveAttendSignBean o) {
        // Both times are parsed by DateUtils.parseMillis and compared with Long.compare, which
        // avoids the overflow a subtraction could hit. For example, 1000 against 2000 gives a
        // negative result, so this record sorts first.
        return Long.compare(DateUtils.parseMillis(SignedTime), DateUtils.parseMillis(o.SignedTime));
    }
}
