/*
 * Binds SubmitDiscussActivity's table_view field to the TableView with id table_view in source,
 * and clears it on unbind. The lookup throws when the view is missing or is not a TableView.
 */
package com.syneren.module.people_situation.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.lib.common.ui.view.table.TableView;
import com.syneren.module.people_situation.ModuleResources;

public class SubmitDiscussActivity_ViewBinding implements Unbinder {

    private SubmitDiscussActivity target;

    public SubmitDiscussActivity_ViewBinding(SubmitDiscussActivity target, View source) {
        this.target = target;

        target.table_view = Utils.findRequiredViewAsType(source, ModuleResources.id.table_view, "field 'table_view'", TableView.class);
    }

    @Override
    public void unbind() {
        SubmitDiscussActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.table_view = null;
    }
}
