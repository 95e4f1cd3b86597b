/*
 * Drives a paged list behind a pull-to-refresh layout. refresh and loadMore ask the LoadCallback
 * for a page, and the caller passes the result to onDataLoaded. That method replaces or appends
 * adapter data, switches the status layout and ends the refresh or load-more animation. isLoading
 * is set before each request and cleared only in onDataLoaded, so these methods start one request
 * at a time.
 */
package com.syneren.lib.common.ui.base;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syneren.lib.common.ui.custom.view.statuslayout.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 刷新列表辅助类。
 */
public class RefreshListHelper {
    private long currentPage = 0;
    private long pageCount = 0;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private StatusLayoutManager statusLayout;
    private BaseQuickAdapter adapter;
    private volatile  boolean isLoading;

    private LoadCallback loadCallback;

    public RefreshListHelper(SmartRefreshLayout refreshLayout, RecyclerView recyclerView, StatusLayoutManager statusLayout, BaseQuickAdapter adapter){
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.statusLayout = statusLayout;
        this.adapter = adapter;
    }

    /**
     * Must be called before refresh or loadMore, because loadCallback is used without a null
     * check. The listener's onLoadMore calls loadMore and onRefresh calls refresh.
     */
    public void setLoadCallback(LoadCallback callback){
        this.loadCallback = callback;
        this.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    public void refresh(){
        // A refresh while a request is running only stops the pull animation.
        if (isLoading){
            this.refreshLayout.finishRefresh();
            return;
        }
        // 布局 2 表示正在显示内容
        if (this.statusLayout.getCurrentLayoutId() != 2){
            this.statusLayout.showLoading();
        }

        // Refresh always asks for page 1, whatever currentPage holds.
        isLoading = true;
        loadCallback.load(true, 1);
    }

    public void loadMore(){
        // 不能太快
        if (isLoading || statusLayout.getCurrentLayoutId() != 2){
            // finishLoadMore() is still called so the layout is released even when nothing is loaded.
            this.refreshLayout.finishLoadMore();
            return;
        }
        isLoading = true;

        // After a refresh currentPage is 1, so the first loadMore asks for page 2, and
        // onDataLoaded then moves currentPage to 2.
        loadCallback.load(false, currentPage + 1);
    }

    public void onDataLoaded(boolean isRefresh, List data){
        // Must be called for every request, a failed one included, or isLoading stays true and
        // later refresh and loadMore calls only end their animations. data must not be null.
        isLoading = false;

        if (isRefresh){
            currentPage = 1;
            if (data.isEmpty()){
                // An empty first page shows the empty layout and leaves the adapter's old items in
                // place.
                statusLayout.showEmpty();
            }else {
                if (statusLayout.getCurrentLayoutId() != 2){
                    statusLayout.showContent();
                }
                this.adapter.setNewData(data);
            }
            this.refreshLayout.finishRefresh();
        }else{
            // The page counts up even when data is empty.
            currentPage++;
            this.adapter.addData(data);
            this.refreshLayout.finishLoadMore();
        }
    }


    public interface  LoadCallback{
        void load(boolean isRefresh, long page);
    }
}
