/*
 * Pairs one deputy's ID, name, compressed header image and attendance status, both the int code
 * and its display text, with a checked flag. This lets a list of deputies also record which
 * entries are selected.
 */
package com.syneren.module.active.bean;

import java.io.Serializable;

public class DeputyAttendance implements Serializable {
    private String ID;
    private String DeputyName;
    private String CompressHeaderImg;
    /**
     * The int status and the AttendStatusStr text are set separately, and neither one is derived
     * from the other here.
     */
    private int AttendStatus;
    private String AttendStatusStr;

    /**
     * A lowercase flag that is read and written through isChecked and setChecked. It is not
     * transient, so Java serialization and Gson both include it along with the other fields.
     */
    private boolean checked;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getDeputyName() {
        return DeputyName;
    }

    public void setDeputyName(String deputyName) {
        DeputyName = deputyName;
    }

    public String getCompressHeaderImg() {
        return CompressHeaderImg;
    }

    public void setCompressHeaderImg(String compressHeaderImg) {
        CompressHeaderImg = compressHeaderImg;
    }

    public int getAttendStatus() {
        return AttendStatus;
    }

    public void setAttendStatus(int attendStatus) {
        AttendStatus = attendStatus;
    }

    public String getAttendStatusStr() {
        return AttendStatusStr;
    }

    public void setAttendStatusStr(String attendStatusStr) {
        AttendStatusStr = attendStatusStr;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
