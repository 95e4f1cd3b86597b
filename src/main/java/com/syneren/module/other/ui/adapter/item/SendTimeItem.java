/*
 * Form row titled 发送时间 (send time) that uses the radio layout. Bind only sets the title and no
 * choice is read back from it, while the fragment always sends SendTimeType 1.
 */
package com.syneren.module.other.ui.adapter.item;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.ui.adapter.multi.FormItem2;
import com.syneren.module.other.OtherResources;

public class SendTimeItem implements FormItem2 {
    @Override
    public int getLayoutId() {
        return OtherResources.Layout.module_other_item_radio;
    }

    @Override
    public void bind(BaseViewHolder helper) {
        helper.setText(OtherResources.Id.tv_title,"发送时间");
    }

    @Override
    public int getItemType() {
        return OtherResources.Layout.module_other_item_radio;
    }
}
