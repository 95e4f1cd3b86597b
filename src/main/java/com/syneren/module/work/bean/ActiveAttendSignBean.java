/*
 * Holds one attendance sign record (signed time, description, status and address) and orders
 * records by signed time, earliest first.
 */
package com.syneren.module.work.bean;

import com.syneren.lib.log.DateUtils;

public class ActiveAttendSignBean implements Comparable<ActiveAttendSignBean> {

  private String SignedTime;
  private String Desc;
  public int AttendStatus;

  private String Address;

  public String getAddress() {
    return Address;
  }

  public void setAddress(String address) {
    Address = address;
  }

  public String getSignedTime() {
    return SignedTime;
  }

  public void setSignedTime(String signedTime) {
    SignedTime = signedTime;
  }

  public String getDesc() {
    return Desc;
  }

  public void setDesc(String desc) {
    Desc = desc;
  }

  public int getAttendStatus() {
    return AttendStatus;
  }

  public void setAttendStatus(int attendStatus) {
    AttendStatus = attendStatus;
  }

  @Override
  public int compareTo(ActiveAttendSignBean o) {
    // Both times are parsed to millisecond values and compared with Long.compare, which avoids the
    // overflow a subtraction of two longs could hit; e.g. a 09:00 record sorts before a 10:00
    // record on the same day.
    return Long.compare(DateUtils.parseMillis(SignedTime), DateUtils.parseMillis(o.SignedTime));
  }
}
