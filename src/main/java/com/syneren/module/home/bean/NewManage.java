package com.syneren.module.home.bean;

import com.syneren.lib.common.bean.config.page.FunctionItem;

import java.util.List;

/**
 * An entry of the news portal: a function item that opens the news of some categories of one news
 * setting.
 */
public class NewManage extends FunctionItem {

    private String categoryName;
    private String newsSettingID;
    private List<String> categoryIds;
    private int appListShowType;
    private boolean isHideIconLabel;

    public String getCategoryName() {
        return categoryName;
    }

    public String getNewsSettingID() {
        return newsSettingID;
    }

    public List<String> getCategoryIds() {
        return categoryIds;
    }

    public int getAppListShowType() {
        return appListShowType;
    }

    public boolean isHideIconLabel() {
        return isHideIconLabel;
    }
}
