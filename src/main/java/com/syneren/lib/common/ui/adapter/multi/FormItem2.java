/*
 * Contract for a form cell that supplies its own layout and binds its own views, with getItemType
 * choosing that layout in MultiAdapter.
 */
package com.syneren.lib.common.ui.adapter.multi;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 通用表单单元格。
 */

public interface FormItem2 extends MultiItemEntity {
    int getLayoutId();
    void bind(BaseViewHolder holder);
}
