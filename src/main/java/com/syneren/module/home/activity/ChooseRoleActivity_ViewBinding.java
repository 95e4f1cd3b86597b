/*
 * Binds the activity's two TextView fields to views found in the given source view, failing if
 * either is missing or has the wrong type, and clears them again on unbind.
 */
package com.syneren.module.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.module.home.HomeResources;

public class ChooseRoleActivity_ViewBinding implements Unbinder {
    private ChooseRoleActivity target;

    public ChooseRoleActivity_ViewBinding(ChooseRoleActivity target, View source) {
        this.target = target;

        target.mTvVoter = Utils.findRequiredViewAsType(source, HomeResources.ViewIds.tv_voter, "field 'mTvVoter'", TextView.class);
        target.mTvDeputy = Utils.findRequiredViewAsType(source, HomeResources.ViewIds.tv_deputy, "field 'mTvDeputy'", TextView.class);
    }

    @Override
    public void unbind() {
        ChooseRoleActivity target = this.target;
        // Unbind may run only once: the first call sets target to null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvVoter = null;
        target.mTvDeputy = null;
    }
}
