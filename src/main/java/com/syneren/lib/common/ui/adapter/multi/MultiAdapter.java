/*
 * RecyclerView adapter for FormItem2 cells: each cell's item type is registered against its
 * layout, and binding is handed to the cell itself.
 */
package com.syneren.lib.common.ui.adapter.multi;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 多Item的RecyclerView.Adapter。
 */

public class MultiAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Registers layouts only for the item types in the initial list, so data must not be null and
     * must hold FormItem2 objects.
     */
    public MultiAdapter(List data) {
        super(data);

        for (Object item : data){
            FormItem2 formItem = (FormItem2)item;
            addItemType(formItem.getItemType(), formItem.getLayoutId());
        }
    }

    /**
     * Only registers layouts; the items themselves must still be added to the adapter's data.
     */
    public void addItems(List<FormItem2> items){
        for (FormItem2 item : items){
            addItemType(item.getItemType(), item.getLayoutId());
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (FormItem2)item);
    }

    protected void bindItem(BaseViewHolder holder, FormItem2 item){
        item.bind(holder);
    }
}
