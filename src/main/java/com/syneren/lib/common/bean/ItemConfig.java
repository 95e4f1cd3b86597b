/*
 * Serializable configuration entry for an item: a title, a visibility flag, two integer
 * display-type codes for home and list views, and an ID with creation and modification time
 * strings. It only stores values through getters and setters.
 */
package com.syneren.lib.common.bean;

import java.io.Serializable;

public class ItemConfig implements Serializable {
    private String Title;
    /**
     * Reads false until set, as a boolean field default.
     */
    private boolean IsShow;

    private int AppHomeShowType;
    private int AppListShowType;
    private String ID;
    /**
     * Times are kept as raw strings; no format is parsed or checked here.
     */
    private String CreateTime;
    private String ModifyTime;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public boolean isIsShow() {
        return IsShow;
    }

    public void setIsShow(boolean isShow) {
        IsShow = isShow;
    }

    public int getAppHomeShowType() {
        return AppHomeShowType;
    }

    public void setAppHomeShowType(int appHomeShowType) {
        AppHomeShowType = appHomeShowType;
    }

    public int getAppListShowType() {
        return AppListShowType;
    }

    public void setAppListShowType(int appListShowType) {
        AppListShowType = appListShowType;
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
