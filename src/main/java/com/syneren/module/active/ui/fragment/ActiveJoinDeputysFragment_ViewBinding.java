/*
 * Binds the deputy grid fragment's count label and recycler view from its inflated root view, and
 * clears both fields again on unbind, following the Butterknife Unbinder contract.
 */
package com.syneren.module.active.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.module.active.R;

public class ActiveJoinDeputysFragment_ViewBinding implements Unbinder {
    private ActiveJoinDeputysFragment target;

    public ActiveJoinDeputysFragment_ViewBinding(ActiveJoinDeputysFragment target, View source) {
        this.target = target;

        // Butterknife's findRequiredViewAsType throws if the id is missing from the layout or the
        // view has the wrong type, so a layout change fails here rather than later.
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ActiveJoinDeputysFragment target = this.target;
        // Unbinding can happen only once; target is nulled on the next line, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_count = null;
        target.recycler_view = null;
    }
}
