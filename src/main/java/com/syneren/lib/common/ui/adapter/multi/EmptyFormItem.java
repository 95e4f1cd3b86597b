/*
 * Form cell with an empty layout and no data, so bind does nothing. Its item type, 257, differs
 * from ImageTextFormItem's, so MultiAdapter maps it to its own layout.
 */
package com.syneren.lib.common.ui.adapter.multi;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.LibResources;

/**
 * 空白表单项。
 */

public class EmptyFormItem implements FormItem2 {
    @Override
    public int getLayoutId() {
        return LibResources.LayoutRes.item_form_empty;
    }

    @Override
    public void bind(BaseViewHolder holder) {
    }

    @Override
    public int getItemType() {
        return 257;
    }
}
