/*
 * Renders a Deputy row in the grouped selection list with its name, workplace and a checkbox that
 * reflects SelectionManager. The leader-sign and delete views the layout also holds are hidden.
 * Its view type, 200, is the value GroupAdapter returns for Deputy items.
 */
package com.syneren.module.active.ui.select;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.syneren.module.active.ActiveModuleResources;
import com.syneren.module.common.bean.Deputy;

public class PersonItemProvider extends BaseItemProvider {

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        bindItem(helper, (Deputy) data, position);
    }

    @Override
    public int layout() {
        return ActiveModuleResources.layout.module_active_item_mutil_level_person;
    }

    public void bindItem(BaseViewHolder helper, Deputy data, int position) {
        helper.setText(ActiveModuleResources.id.tv_name, data.getDeputyName());
        helper.setText(ActiveModuleResources.id.tv_position, data.getWorkPlace());
        helper.getView(ActiveModuleResources.id.tv_leader_sign_name).setVisibility(View.GONE);
        helper.getView(ActiveModuleResources.id.tv_delete).setVisibility(View.GONE);
        // Checkbox taps are reported to the adapter's item-child click listener.
        helper.addOnClickListener(ActiveModuleResources.id.checkBox);

        CheckBox checkBox = (CheckBox) helper.getView(ActiveModuleResources.id.checkBox);
        // isSelected returns true when the deputy's parent category is marked selected, and it
        // then records the deputy itself as selected. So a checked group checks each of its
        // deputies as they bind.
        checkBox.setChecked(SelectionManager.getInstance().isSelected(data));
        data.setChecked(checkBox.isChecked());
    }

    @Override
    public int viewType() {
        return 200;
    }
}
