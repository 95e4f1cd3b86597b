/*
 * Models one form row as a view type plus the child item that holds its content, for a multi-item
 * adapter. Each typed constructor copies the row id onto its child and sets that kind's default
 * view type, and getFormChildItem returns the child matching the current type. Equality and hash
 * code depend only on the id, so rows with the same id count as the same row whatever their
 * content.
 */
package com.syneren.lib.common.recycle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class FormItem implements MultiItemEntity, Serializable {

    public static final int ITEM_TYPE_VERTICAL_TEXT = 0x203;// 竖表格，文字
    public static final int ITEM_TYPE_VERTICAL_TEXT_SHOW_ALL = 0x204;// 竖表格，文字，显示全部
    public static final int ITEM_TYPE_VERTICAL_TITLE = 0x301;// 竖表格，标题

    public static final int ITEM_TYPE_HORIZONTAL_TEXT = 0x201;// 横表格，文字，内容为非图片
    public static final int ITEM_TYPE_HORIZONTAL_TEXT_SHOW_ALL = 0x202;// 横表格，文字，显示全部
    public static final int ITEM_TYPE_HORIZONTAL_TEXT_SHOW_ALL_1 = 0x207;// 横表格，文字，显示全部
    public static final int ITEM_TYPE_HORIZONTAL_IMG = 0x205;// 横表格，文字，内容为图片路径，需要显示图片
    public static final int ITEM_TYPE_HORIZONTAL_HEADER = 0x206;// 横表格，文字，内容为图片路径，需要显示图片
    public static final int ITEM_TYPE_HORIZONTAL_SELECT = 0x401;// 横表格，单选

    public static final int ITEM_TYPE_EMPTY = 0x101;// 空


    private int id;

    private FormTextValueItem formTextValueItem;
    private FormTitleSubItem formTitleSubItem;
    private FormSelectSubItem formSelectSubItem;

    /**
     * Empty row with no child item; getFormChildItem returns null for it.
     */
    public FormItem() {
        itemType = ITEM_TYPE_EMPTY;
    }

    public FormItem(int id, FormTextValueItem formTextValueItem) {
        this(id, formTextValueItem, ITEM_TYPE_HORIZONTAL_TEXT);
    }

    /**
     * The text child is read only when itemType is one of the text, image or header types. With
     * any other type the adapter looks for a different child and binds nothing. A null child
     * throws NullPointerException at setId.
     */
    public FormItem(int id, FormTextValueItem formTextValueItem, int itemType) {
        this.itemType = itemType;
        this.id = id;
        formTextValueItem.setId(id);
        this.formTextValueItem = formTextValueItem;
    }

    public FormItem(int id, FormTitleSubItem subItem) {
        this(id, subItem, ITEM_TYPE_VERTICAL_TITLE);
    }

    /**
     * The title child is read only with ITEM_TYPE_VERTICAL_TITLE.
     */
    public FormItem(int id, FormTitleSubItem subItem, int typeId) {
        this.itemType = typeId;
        this.id = id;
        subItem.setId(id);
        this.formTitleSubItem = subItem;
    }

    /**
     * Select rows always get ITEM_TYPE_HORIZONTAL_SELECT; there is no constructor that takes
     * another type.
     */
    public FormItem(int id, FormSelectSubItem selectSubItem) {
        this.itemType = ITEM_TYPE_HORIZONTAL_SELECT;
        this.id = id;
        selectSubItem.setId(id);
        this.formSelectSubItem = selectSubItem;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Set by each constructor and read by the adapter to choose layout and binding. Changing it
     * through setItemType changes which child getFormChildItem returns.
     */
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public FormTextValueItem getFormTextValueItem() {
        return formTextValueItem;
    }

    public void setFormTextValueItem(FormTextValueItem formTextValueItem) {
        this.formTextValueItem = formTextValueItem;
    }

    public FormTitleSubItem getFormTitleSubItem() {
        return formTitleSubItem;
    }

    public void setFormTitleSubItem(FormTitleSubItem formTitleSubItem) {
        this.formTitleSubItem = formTitleSubItem;
    }

    public FormSelectSubItem getFormSelectSubItem() {
        return formSelectSubItem;
    }

    public void setFormSelectSubItem(FormSelectSubItem formSelectSubItem) {
        this.formSelectSubItem = formSelectSubItem;
    }

    /**
     * All seven text, image and header types return the text child. ITEM_TYPE_EMPTY and any
     * unlisted type return null.
     */
    public Object getFormChildItem() {
        switch (itemType) {
            case ITEM_TYPE_HORIZONTAL_TEXT:
            case ITEM_TYPE_HORIZONTAL_TEXT_SHOW_ALL:
            case ITEM_TYPE_HORIZONTAL_TEXT_SHOW_ALL_1:
            case ITEM_TYPE_VERTICAL_TEXT_SHOW_ALL:
            case ITEM_TYPE_VERTICAL_TEXT:
            case ITEM_TYPE_HORIZONTAL_IMG:
            case ITEM_TYPE_HORIZONTAL_HEADER:
                return formTextValueItem;
            case ITEM_TYPE_HORIZONTAL_SELECT:
                return formSelectSubItem;
            case ITEM_TYPE_VERTICAL_TITLE:
                return formTitleSubItem;
        }
        return null;
    }

    /**
     * Rows with id 0 are equal only to other rows with id 0. Type and child content are never
     * compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof FormItem) {
            if (id == 0) {
                return ((FormItem) obj).getId() == 0;
            }
            return id == ((FormItem) obj).getId();
        }
        else {
            return false;
        }
    }

    /**
     * The id alone, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
