/*
 * Builds the activity's content through a status layout manager. initData asks the subclass for a
 * root layout and builds a manager whose content layout comes from getContentLayoutId, while its
 * empty, no-network, loading and error layouts come from shared library resources. It attaches the
 * manager to the placeholder found by getContentPlaceholderId inside that root, and only then sets
 * the root as the content view. The abstract layout hooks are therefore all called during
 * initData, before any content view exists.
 */
package com.syneren.lib.common.ui.base.activity;

import android.view.View;
import android.view.ViewGroup;

import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.ui.base.BaseActivity;
import com.syneren.lib.common.ui.custom.view.statuslayout.StatusLayoutManager;

public abstract class BaseStatusActivity extends BaseActivity {
    /**
     * Assigned in initData and null before it runs, so subclasses must not use it earlier.
     */
    protected StatusLayoutManager statusLayoutManager;
    /**
     * The same manager as statusLayoutManager, under the names older screens use.
     */
    protected StatusLayoutManager stateView;
    protected StatusLayoutManager statusView;

    @Override
    protected void initData() {
        // The root is built first so that the placeholder lookup passed to attachTo can search
        // inside it.
        ViewGroup rootLayout = createRootLayout();

        statusLayoutManager = new StatusLayoutManager.Builder(BaseStatusActivity.this)
                .setContentLayoutId(getContentLayoutId())
                .setEmptyLayoutId(LibResources.LayoutRes.layout_empty)
                .setNoNetworkLayoutId(LibResources.LayoutRes.layout_activity_error)
                .setLoadingLayoutId(LibResources.LayoutRes.layout_loading)
                .setErrorLayoutId(LibResources.LayoutRes.layout_network_error)
                .setRetryViewId(LibResources.IdRes.rerty)
                .build()
                .setCallback(new StatusLayoutManager.StatusCallback() {
                    // The back view of a status layout closes this activity.
                    @Override
                    public void onRetry() {
                        BaseStatusActivity.this.finish();
                    }

                    // The subclass's onRetry runs when the retry view of a status layout is tapped.
                    @Override
                    public void onInflated(View view) {
                        BaseStatusActivity.this.onRetry();
                    }
                })
                .attachTo((ViewGroup) rootLayout.findViewById(getContentPlaceholderId()));
        stateView = statusLayoutManager;
        statusView = statusLayoutManager;
        // setContentView comes last, after attachTo has already placed the content layout into the
        // placeholder.
        setContentView(rootLayout);
    }

    protected abstract void onRetry();

    // 设置布局根内容
    protected abstract ViewGroup createRootLayout();

    // 设置 内容占位 id
    protected abstract int getContentPlaceholderId();

    // 设置内容布局id
    protected abstract int getContentLayoutId();

}
