/*
 * Describes one term, with its name and its pinyin form, start and end times as strings, a region
 * level, a current-term flag, a term number, a parent reference, an ID and create and modify
 * times. It is a plain Serializable holder without logic, so the getters return null for unset
 * strings and 0 or false for unset primitives.
 */
package com.syneren.module.active.bean;

import java.io.Serializable;

public class CurrentTermBean implements Serializable {
    private String TermName;
    private String TermNamePinYin;
    private String StartTime;
    private String EndTime;
    /**
     * An int level that is 0 when unset; its values are not interpreted here.
     */
    private int RegionLevel;
    /**
     * The accessors are isIsCurrent and setIsCurrent, but under default Gson naming the key is the
     * field name IsCurrent.
     */
    private boolean IsCurrent;
    /**
     * The term number defaults to 0 when it is not set.
     */
    private int TermNum;
    /**
     * Typed as Object, so whatever is deserialized into it is kept in whatever runtime type the
     * parser picks. Java serialization then needs that value to be Serializable as well.
     */
    private Object ParentID;
    private String ID;
    private String CreateTime;
    private String ModifyTime;

    public String getTermName() {
        return TermName;
    }

    public void setTermName(String termName) {
        TermName = termName;
    }

    public String getTermNamePinYin() {
        return TermNamePinYin;
    }

    public void setTermNamePinYin(String termNamePinYin) {
        TermNamePinYin = termNamePinYin;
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

    public int getRegionLevel() {
        return RegionLevel;
    }

    public void setRegionLevel(int regionLevel) {
        RegionLevel = regionLevel;
    }

    public boolean isIsCurrent() {
        return IsCurrent;
    }

    public void setIsCurrent(boolean isCurrent) {
        IsCurrent = isCurrent;
    }

    public int getTermNum() {
        return TermNum;
    }

    public void setTermNum(int termNum) {
        TermNum = termNum;
    }

    /**
     * Callers have to check the runtime type before they cast the result.
     */
    public Object getParentID() {
        return ParentID;
    }

    public void setParentID(Object parentID) {
        ParentID = parentID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getModifyTime() {
        return ModifyTime;
    }

    public void setModifyTime(String modifyTime) {
        ModifyTime = modifyTime;
    }

}
