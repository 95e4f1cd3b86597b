/*
 * Supplies BaseStatusFragment with the shared simple status root layout and its content
 * placeholder id, leaving the content layout and retry to subclasses.
 */
package com.syneren.lib.common.ui.base.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syneren.lib.common.LibResources;

public abstract class SimpleStatusFragment extends BaseStatusFragment {

    @Override
    protected ViewGroup rootLayout(Context context) {
        return (ViewGroup) View.inflate(context, LibResources.LayoutRes.layout_status_simple, null);
    }

    @Override
    protected int contentPlaceholderId() {
        return LibResources.IdRes.layout_content;
    }

}
