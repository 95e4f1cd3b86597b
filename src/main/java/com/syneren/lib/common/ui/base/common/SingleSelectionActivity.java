/*
 * Single-choice version of the multi-choice screen: a tap selects exactly one item and returns it
 * at once, and no menu button is added.
 */
package com.syneren.lib.common.ui.base.common;

import android.view.Menu;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 单选
 */
@Route(path = "/module_common/activity/single_selection")
public class SingleSelectionActivity extends MultipleSelectionActivity {

    @Override
    protected void toggleItem(int position) {

        BaseSelectionAdapter adp = (BaseSelectionAdapter) adapter;
        // Clearing first leaves no positions, so the toggle always selects the tapped row, even
        // one that was chosen before.
        adp.clearSelection();
        adp.toggleSelection(position);
        submitSelection();
    }

    @Override
    protected void initMenu(Menu menu) {
    }
}
