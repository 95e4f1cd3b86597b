/*
 * Attaches the viewer's pager and counter views to ImageLookActivity's fields by id, and fails if
 * either view is missing or has the wrong type. unbind nulls both fields again.
 */
package com.syneren.lib.common.ui.base.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.ui.custom.view.viewpager.ViewPager2;

public class ImageLookActivity_ViewBinding implements Unbinder {
    private ImageLookActivity target;

    public ImageLookActivity_ViewBinding(ImageLookActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, LibResources.IdRes.ViewPager2, "field 'mViewPager'", ViewPager2.class);
        target.tv_postion = Utils.findRequiredViewAsType(source, LibResources.IdRes.tv_postion, "field 'tv_postion'", TextView.class);
    }

    @Override
    public void unbind() {
        ImageLookActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target before clearing the fields makes a second unbind throw instead of
        // running twice.
        this.target = null;

        target.mViewPager = null;
        target.tv_postion = null;
    }
}
