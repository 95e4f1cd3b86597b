/*
 * Renders a DeputyCategory row in the grouped selection list. The label combines the category name
 * with its deputy count, and the checkbox mirrors SelectionManager's state for that category. Its
 * view type, 100, is the value GroupAdapter returns for DeputyCategory items, so the adapter sends
 * category rows here.
 */
package com.syneren.module.active.ui.select;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.syneren.module.active.ActiveModuleResources;
import com.syneren.module.active.bean.DeputyCategory;

public class CategoryItemProvider extends BaseItemProvider {
    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        bindItem(helper, (DeputyCategory) data, position);
    }

    @Override
    public int layout() {
        return ActiveModuleResources.layout.module_active_item_mutil_level_group;
    }

    public void bindItem(BaseViewHolder helper, DeputyCategory data, int position) {
        String text = String.format(helper.itemView.getResources().getString(ActiveModuleResources.string.module_active_group_item), data.getName(), data.getDeputyCount());
        helper.setText(ActiveModuleResources.id.tv_name, text);

        CheckBox checkBox = (CheckBox) helper.getView(ActiveModuleResources.id.checkBox);
        // The checked state is read from the shared SelectionManager rather than the bean, so a
        // recycled view shows the current selection. Copying it back keeps the bean in step.
        checkBox.setChecked(SelectionManager.getInstance().isSelected(data));
        data.setChecked(checkBox.isChecked());
        helper.addOnClickListener(ActiveModuleResources.id.checkBox);
    }

    @Override
    public int viewType() {
        return 100;
    }
}
