/*
 * Carries the search filter for activity records, namely a name, a time range, a unit and a type
 * each stored as both name and ID, and a function-type code, so the filter can be passed between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must handle the
 * fields in exactly the same order, or the values land in the wrong fields.
 */
package com.syneren.module.active.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ActiveRecordFilterBean implements Parcelable {
    /**
     * The ID and time fields start as "" so a new filter sends empty criteria rather than null.
     * UnitName and TypeName have no such default and start as null.
     */
    private String ActivityName = "";
    private String StartTime = "";
    private String EndTime = "";
    private String UnitID = "";
    private String TypeID = "";
    private String UnitName;
    private String TypeName;
    /**
     * An int code that defaults to 0; the bean does not interpret it.
     */
    private int AppFuncType;

    public ActiveRecordFilterBean() {

    }

    /**
     * The read order here mirrors writeToParcel: name, start, end, UnitName, UnitID, TypeName,
     * TypeID, then the int. This is not the order the fields are declared in. A null that was
     * written is read back as null, which replaces the "" defaults.
     */
    protected ActiveRecordFilterBean(Parcel in) {
        ActivityName = in.readString();
        StartTime = in.readString();
        EndTime = in.readString();
        UnitName = in.readString();
        UnitID = in.readString();
        TypeName = in.readString();
        TypeID = in.readString();
        AppFuncType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ActivityName);
        dest.writeString(StartTime);
        dest.writeString(EndTime);
        dest.writeString(UnitName);
        dest.writeString(UnitID);
        dest.writeString(TypeName);
        dest.writeString(TypeID);
        dest.writeInt(AppFuncType);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean contains no file descriptors.
        return 0;
    }

    /**
     * Android looks up this field by the exact name CREATOR to rebuild the object through the
     * Parcel constructor.
     */
    public static final Creator<ActiveRecordFilterBean> CREATOR = new Creator<ActiveRecordFilterBean>() {
        @Override
        public ActiveRecordFilterBean createFromParcel(Parcel in) {
            return new ActiveRecordFilterBean(in);
        }

        @Override
        public ActiveRecordFilterBean[] newArray(int size) {
            return new ActiveRecordFilterBean[size];
        }
    };

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getUnitID() {
        return UnitID;
    }

    public void setUnitID(String unitID) {
        UnitID = unitID;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String typeID) {
        TypeID = typeID;
    }

    public int getAppFuncType() {
        return AppFuncType;
    }

    public void setAppFuncType(int appFuncType) {
        AppFuncType = appFuncType;
    }


}
