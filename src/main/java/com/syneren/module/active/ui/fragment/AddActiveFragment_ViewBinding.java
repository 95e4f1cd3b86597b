/*
 * Binds the add-activity fragment's table view from the inflated root and clears it on unbind; a
 * second unbind throws because target is nulled the first time.
 */
package com.syneren.module.active.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.lib.common.ui.view.table.TableView;
import com.syneren.module.active.R;

public class AddActiveFragment_ViewBinding implements Unbinder {
    private AddActiveFragment target;

    public AddActiveFragment_ViewBinding(AddActiveFragment target, View source) {
        this.target = target;

        // Fails right away through Butterknife if the layout has no table_view of type TableView.
        target.table_view = Utils.findRequiredViewAsType(source, R.id.table_view, "field 'table_view'", TableView.class);
    }

    @Override
    public void unbind() {
        AddActiveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.table_view = null;
    }
}
