/*
 * Serializable description of one contact group: its display name, sort position, icon, folding
 * settings and the categories it holds; the class only stores these values and does no sorting or
 * folding itself.
 */
package com.syneren.module.contacts.bean;

import java.io.Serializable;
import java.util.List;

public class ContactsGroup implements Serializable {
    /**
     * The four expansion states are plain int codes 1 to 4, and the class has no field holding a
     * current state, so whoever uses them tracks that state.
     */
    public static final int EXPANSION_STATUS_WITH_OUT = 1;  //不折叠
    public static final int EXPANSION_STATUS_UN_EXPANSION = 2;  //未展开
    public static final int EXPANSION_STATUS_EXPANSION = 3; //展开
    public static final int EXPANSION_STATUS_CLOSE = 4;     //闭合
    private String Name;
    private int SortIndex;
    private String Icon;
    private boolean CanFold;
    private int MaxFoldedNum;
    /**
     * Stored and returned as the same list reference, and null until the setter runs.
     */
    private List<DeputyCategory> DeputyCategoryList;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getSortIndex() {
        return SortIndex;
    }

    public void setSortIndex(int sortIndex) {
        SortIndex = sortIndex;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public boolean isCanFold() {
        return CanFold;
    }

    public void setCanFold(boolean canFold) {
        CanFold = canFold;
    }

    public int getMaxFoldedNum() {
        return MaxFoldedNum;
    }

    public void setMaxFoldedNum(int maxFoldedNum) {
        MaxFoldedNum = maxFoldedNum;
    }

    public List<DeputyCategory> getDeputyCategoryList() {
        return DeputyCategoryList;
    }

    public void setDeputyCategoryList(List<DeputyCategory> deputyCategoryList) {
        DeputyCategoryList = deputyCategoryList;
    }
}
