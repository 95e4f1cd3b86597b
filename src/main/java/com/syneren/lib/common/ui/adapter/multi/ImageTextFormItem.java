/*
 * Form cell that shows an icon, a title and a hint in a horizontal layout; bind copies the three
 * fields into the views each time the cell is bound.
 */
package com.syneren.lib.common.ui.adapter.multi;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.LibResources;

/**
 * 通用表单单元。
 */

public class ImageTextFormItem implements FormItem2 {
    private int iconRes;
    private String title;
    private String hint;
    private int sortOrder;

    public ImageTextFormItem(int sortOrder, int iconRes, String title, String hint){
        this.iconRes = iconRes;
        this.title = title;
        this.hint = hint;
        this.sortOrder = sortOrder;
    }

    /**
     * Leaves title and hint null and iconRes 0.
     */
    public ImageTextFormItem(){
    }

    @Override
    public int getLayoutId() {
        return LibResources.LayoutRes.item_form_image_text_h;
    }

    @Override
    public void bind(BaseViewHolder holder) {
        holder.setText(LibResources.IdRes.tv_title, title);
        holder.setText(LibResources.IdRes.tv_hint, hint);
        holder.setImageResource(LibResources.IdRes.iv_icon, iconRes);
    }

    /**
     * Only changes the field; the view shows the new hint once the cell is bound again.
     */
    public void setHint(String hint){
        this.hint = hint;
    }

    /**
     * sortOrder is stored for callers that order cells; bind never reads it.
     */
    public int getSortOrder(){
        return sortOrder;
    }

    @Override
    public int getItemType() {
        return 513;
    }
}
