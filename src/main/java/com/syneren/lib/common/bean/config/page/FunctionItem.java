/*
 * Holds one function entry: a name, an icon, a function type, a source config and a display count.
 * It exposes them through IFunctionItem: getTitle returns name, getType returns funcType,
 * getSource returns source, and getUrl returns the icon URL.
 */
package com.syneren.lib.common.bean.config.page;

import com.syneren.lib.common.bean.IFunctionItem;
import com.syneren.lib.common.bean.config.SourceConfig;
import com.syneren.lib.common.bean.config.UploadedPicConfig;

import java.io.Serializable;

public class FunctionItem implements IFunctionItem, Serializable {
    public int number;
    public String name;
    public UploadedPicConfig icon;
    public int funcType;
    public SourceConfig source;
    /**
     * Only setCount writes it, and no constructor fills it, so getCount returns null until
     * setCount is called.
     */
    private String count;

    public FunctionItem() {
    }

    public FunctionItem(String name, int type, SourceConfig sourceConfig) {
        this.name = name;
        this.funcType = type;
        this.source = sourceConfig;
    }

    public FunctionItem(String name, int type) {
        this.name = name;
        this.funcType = type;
    }

    public FunctionItem(String name, int type, String id) {
        this.name = name;
        this.funcType = type;
        this.name = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public UploadedPicConfig getIcon() {
        return icon;
    }

    public void setIcon(UploadedPicConfig icon) {
        this.icon = icon;
    }

    public int getFuncType() {
        return funcType;
    }

    public void setFuncType(int funcType) {
        this.funcType = funcType;
    }

    @Override
    public SourceConfig getSource() {
        return source;
    }

    public void setSource(SourceConfig sourceConfig) {
        this.source = sourceConfig;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Returns name only when source is null. Any item with a source gets an empty string rather
     * than null.
     */
    @Override
    public String getId() {
        if (source == null) {
            return name;
        }
        return "";
    }

    @Override
    public int getType() {
        return funcType;
    }

    @Override
    public String getCount() {
        return count;
    }

    @Override
    public String getTitle() {
        return name;
    }

    /**
     * Returns an empty string rather than null when no icon is set.
     */
    @Override
    public String getUrl() {
        return icon != null ? icon.url : "";
    }
}
