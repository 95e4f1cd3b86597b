/*
 * Binds DocumentViewActivity's progress bar field for ButterKnife: the constructor looks up the
 * required view in source and assigns it, and unbind clears it once and throws on a second call.
 */
package com.syneren.lib.common.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dona278.numberprogressbar.NumberProgressBar;
import com.syneren.lib.common.LibResources;

public class DocumentViewActivity_ViewBinding implements Unbinder {
    private DocumentViewActivity target;

    @UiThread
    public DocumentViewActivity_ViewBinding(DocumentViewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name when the view is missing or has
        // another type.
        target.mProgressBar = Utils.findRequiredViewAsType(source, LibResources.IdRes.NumberProgressBar, "field 'mProgressBar'", NumberProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DocumentViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
    }
}
