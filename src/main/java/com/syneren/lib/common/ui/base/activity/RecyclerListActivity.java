/*
 * Sets up a single-list screen inside the toolbar and status-layout frame. The content layout is a
 * shared refresh-plus-recycler layout. initView looks up its refresh layout and RecyclerView,
 * installs the subclass's adapter with a linear layout manager, and passes all of these plus the
 * status manager to RefreshListHelper. The retry hook then asks that helper to refresh.
 */
package com.syneren.lib.common.ui.base.activity;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.ui.base.RefreshListHelper;
import com.syneren.lib.common.ui.custom.view.LinearLayoutManagerWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class RecyclerListActivity extends ToolbarActivity  {
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;
    protected RefreshListHelper listPresenter;

    @Override
    protected int getContentLayoutId() {
        return LibResources.LayoutRes.layout_recyclerview;
    }

    @Override
    protected void onRetry() {
        // listPresenter is only assigned in initView, so this depends on initView having run
        // first.
        listPresenter.refresh();
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(LibResources.IdRes.SmartRefreshLayout);
        recyclerView = findViewById(LibResources.IdRes.RecyclerView);
        adapter = createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(activity));
        recyclerView.setAdapter(adapter);
        listPresenter = new RefreshListHelper(refreshLayout, recyclerView, statusLayoutManager, adapter);
    }

    // 设置适配器
    protected abstract BaseQuickAdapter createAdapter();
}
