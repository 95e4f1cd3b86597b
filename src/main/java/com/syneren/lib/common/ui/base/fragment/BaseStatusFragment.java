/*
 * Builds a fragment's view through a status layout manager. onCreateContentView inflates the
 * subclass's root layout and builds a manager with the subclass's content layout plus shared
 * empty, no-network, loading and error layouts. It attaches the manager at the placeholder found
 * inside that root and returns the root. The manager stays in mStatusLayoutManager so subclasses
 * can switch states, and the callback's onInflated forwards to the abstract retry.
 */
package com.syneren.lib.common.ui.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.ui.custom.view.statuslayout.StatusLayoutManager;

/**
 * 需要支持 StatusLayout 的 Fragment 建议使用此类作为基类
 */

public abstract class BaseStatusFragment extends com.syneren.lib.common.ui.base.BaseFragment {

    /**
     * Replaced on every onCreateContentView call, and null before the first one.
     */
    protected StatusLayoutManager mStatusLayoutManager;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is built before the builder so that contentPlaceholderId can be looked up
        // inside it for attachTo.
        ViewGroup rootView = rootLayout(getContext());

        mStatusLayoutManager = new StatusLayoutManager.Builder(getContext())
                .setContentLayoutId(contentLayoutId())
                .setEmptyLayoutId(LibResources.LayoutRes.layout_empty)
                .setNoNetworkLayoutId(LibResources.LayoutRes.layout_error)
                .setLoadingLayoutId(LibResources.LayoutRes.layout_loading)
                .setErrorLayoutId(LibResources.LayoutRes.layout_network_error)
                .setRetryViewId(LibResources.IdRes.rerty)
                .build()
                .setCallback(new StatusLayoutManager.StatusCallback() {
                    // Reported by a status layout's back view; this fragment has nothing to close.
                    @Override
                    public void onRetry() {

                    }

                    @Override
                    public void onInflated(View view) {
                        // Reported when the retry view of a status layout is tapped.
                        BaseStatusFragment.this.retry();
                    }
                })
                .attachTo((ViewGroup) rootView.findViewById(contentPlaceholderId()));

        return rootView;
    }

    // 设置布局根内容
    protected abstract ViewGroup rootLayout(Context context);

    // 设置 内容占位 id
    protected abstract int contentPlaceholderId();

    // 设置内容布局id
    protected abstract int contentLayoutId();

    // 重试
    protected abstract void retry();

}
