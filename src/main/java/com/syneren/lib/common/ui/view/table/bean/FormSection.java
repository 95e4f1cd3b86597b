/*
 * Groups FormItems under an ID and an optional head and foot title, built with chained setters
 * that return the section itself. Items are kept in insertion order in a list that the getter
 * returns directly, so changes made through that list change the section.
 */
package com.syneren.lib.common.ui.view.table.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FormSection implements Serializable {
    private String ID;
    private String headTitle;   // 头布局的标题内容
    private String footTitle;   // 尾部布局的标题内容
    private List<FormItem> formItemList = new ArrayList<>();

    public static FormSection newSection() {
        return new FormSection();
    }

    public String getID() {
        return ID;
    }

    public FormSection setID(String ID) {
        this.ID = ID;
        return this;
    }



    public String getHeadTitle() {
        return headTitle;
    }

    public FormSection setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
        return this;
    }

    public String getFootTitle() {
        return footTitle;
    }

    public FormSection setFootTitle(String footTitle) {
        this.footTitle = footTitle;
        return this;
    }

    public List<FormItem> getFormItemList() {
        return formItemList;
    }

    public FormSection setFormItemList(List<FormItem> formItemList) {
        this.formItemList = formItemList;
        return this;
    }

    public FormSection addItem(FormItem item) {
        // Recreates the list if setFormItemList(null) cleared it, so adding still works after
        // that.
        if (formItemList == null) {
            formItemList = new ArrayList<>();
        }
        formItemList.add(item);
        return this;
    }

    public FormSection addItem(boolean isAdd, FormItem item) {
        // With isAdd false the list is left as it was and the chain goes on; for example,
        // addItem(false, item) adds nothing.
        if (isAdd) {
            if (formItemList == null) {
                formItemList = new ArrayList<>();
            }
            formItemList.add(item);
        }
        return this;
    }

    /**
     * 当不便对链式编程处理时，可以最后调用此方法把自己添加到sectionList中
     * @param sectionList section列表
     */
    public void addTo(List<FormSection> sectionList) {
        // Returns void, so it can only be the last call in a chain.
        sectionList.add(this);
    }
}
