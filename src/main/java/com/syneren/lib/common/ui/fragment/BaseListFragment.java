/*
 * Base for paged list screens: a pull-to-refresh layout wraps a RecyclerView whose
 * BaseQuickAdapter draws each item through convertItem. afterCreateView builds the views and asks
 * requestData for the first page; refresh and retry request offset 0 again, while load-more asks
 * for rows starting at the number already shown. Subclasses answer through setPage or
 * setPageWithMode, which replace the data for a first page and append otherwise, or through
 * showError. A response takes the branch chosen by whatever value isFirstPage holds when it
 * arrives.
 */
package com.syneren.lib.common.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.common.ui.custom.view.SectionDividerDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public abstract class BaseListFragment<T> extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * Total from the last page received; it is compared with the adapter size to decide whether
     * more data remains.
     */
    long totalCount;
    /**
     * Set true by afterCreateView, refresh and markFirstPage, and false by load-more.
     */
    boolean isFirstPage;
    /**
     * Default page size; subclasses may change it or override getPageSize.
     */
    int pageSize = 10;

    @Override
    protected int contentLayoutId() {
        return LibResources.LayoutRes.fragment_common_list;
    }

    @Override
    protected void findViews() {
        refreshLayout = (SmartRefreshLayout) findViewById(LibResources.IdRes.smart_refresh_layout_view);
        recyclerView = (RecyclerView) findViewById(LibResources.IdRes.recycler_view);
    }


    /**
     * -1 keeps the current background; otherwise the color id is resolved through the resources.
     */
    protected void setBackgroundColorRes(int colorId) {
        if (colorId != -1) {
            refreshLayout.setBackgroundColor(getResources().getColor(colorId));
        }
    }

    private View emptyView;

    /**
     * The view is built once and cached, so the text and height computed on the first call stay
     * for every later empty state.
     */
    private View createEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(mContext).inflate(LibResources.LayoutRes.layout_empty, null);

            TextView view = emptyView.findViewById(LibResources.IdRes.rerty);
            view.setCompoundDrawablesWithIntrinsicBounds(0, LibResources.Drawable2.icon_empty, 0, 0);
            view.setText(getEmptyText());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // With a header, the empty view takes only the space below it: a 1200 px list with a
            // 300 px header gives 900 px.
            if (adapter.getHeaderLayout() != null) {
                params.height = recyclerView.getHeight() - adapter.getHeaderLayout().getHeight();
            } else
                params.height = recyclerView.getHeight();
            // A zero height, as when nothing is laid out yet, falls back to MATCH_PARENT.
            if (params.height == 0) params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            emptyView.setLayoutParams(params);
        }
        return emptyView;
    }

    private View errorView;

    /**
     * Cached like the empty view, so only the first error text is ever shown; later calls reuse
     * the view with its old message.
     */
    private View createErrorView(String error) {
        if (errorView == null) {
            errorView = LayoutInflater.from(mContext).inflate(LibResources.LayoutRes.layout_empty, null);

            TextView view = errorView.findViewById(LibResources.IdRes.rerty);
            view.setCompoundDrawablesWithIntrinsicBounds(0, LibResources.Drawable2.ic_error_network_no_network, 0, 0);
            // A null or empty error text falls back to a fixed unknown-error label.
            if (TextUtils.isEmpty(error))
                view.setText("未知错误");
            else
                view.setText(error);
            // Tapping the error view switches the status layout to loading and requests the first
            // page again.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 显示加载状态
                    mStatusLayoutManager.showLoading();
                    // 重新加载数据
                    retry();
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            if (adapter.getHeaderLayout() != null) {
                params.height = recyclerView.getHeight() - adapter.getHeaderLayout().getHeight();
            } else
                params.height = recyclerView.getHeight();
            if (params.height == 0) params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            errorView.setLayoutParams(params);
        }
        return errorView;
    }

    @Override
    public void afterCreateView() {
        findViews();
        initViews();
        setListeners();

        initData();

        isFirstPage = true;
        requestData(0, getPageSize());
    }

    @Override
    protected void retry() {
        // Requests offset 0 without changing isFirstPage.
        requestData(0, getPageSize());
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The anonymous adapter sends each bind to convertItem, so subclasses never extend the
        // adapter themselves.
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutId()) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                convertItem(helper, item);
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);


        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isFirstPage = false;
                // The offset is the number of items already held: with 10 loaded and page size 10,
                // the next call is requestData(10, 10).
                requestData(adapter.getData().size(), getPageSize());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isFirstPage = true;
                requestData(0, getPageSize());
            }
        });
    }

    public void addDivider() {
        recyclerView.addItemDecoration(new SectionDividerDecoration());
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /**
     * Switches pull-to-refresh and automatic load-more together; manual load-more is controlled
     * separately by setLoadMoreEnabled.
     */
    public void setPullEnabled(boolean enabled) {
        refreshLayout.setEnableAutoLoadMore(enabled);
        refreshLayout.setEnableRefresh(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    public void refresh() {
        refreshLayout.autoRefresh();
    }

    /**
     * Always shows content and ends a refresh as successful; a null list throws at the size check.
     * For an empty list the cached empty view is first detached from any earlier parent, since a
     * view can have only one, then set as the adapter's empty view.
     */
    public void setData(List<T> items) {
        mStatusLayoutManager.showContent();
        refreshLayout.finishRefresh(true);

        if (items.size() == 0) {
            ViewGroup parent = (ViewGroup) createEmptyView().getParent();
            if (parent != null) parent.removeView(createEmptyView());
            adapter.setEmptyView(createEmptyView());
            adapter.getHeaderLayoutCount();
        }
        adapter.replaceData(items);
    }

    /**
     * On a first page the failure turns the list area into the error view, using the same detach
     * step as setData; on later pages it only ends load-more as failed and keeps the items already
     * loaded.
     */
    public void showError(String error) {
        if (isFirstPage) {
            refreshLayout.finishRefresh(false);
            mStatusLayoutManager.showContent();
            View errorView = createErrorView(error);
            ViewGroup parent = (ViewGroup) errorView.getParent();
            if (parent != null) {
                parent.removeView(errorView);
            }
            adapter.setEmptyView(errorView);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Records the total, then replaces or appends as isFirstPage decides; load-more stops once the
     * adapter holds at least totalCount items. With a total of 25 and pages of 10, the third page
     * brings the count to 25 and sets no-more-data.
     */
    public void setPage(Pager<T> page) {
        totalCount = page.getTotal();
        if (isFirstPage) {
            setData(page.getPageItems());
        } else {
            refreshLayout.finishLoadMore(true);
            adapter.addData(page.getPageItems());
        }

        if (adapter.getData().size() >= totalCount)
            refreshLayout.setNoMoreData(true);
        else
            refreshLayout.setNoMoreData(false);
    }

    /**
     * Same as setPage, except the caller chooses replace or append; isFirstPage is neither read
     * nor changed.
     */
    public void setPageWithMode(Pager<T> page, boolean firstPage) {
        totalCount = page.getTotal();
        if (firstPage) {
            setData(page.getPageItems());
        } else {
            refreshLayout.finishLoadMore(true);
            adapter.addData(page.getPageItems());
        }

        if (adapter.getData().size() >= totalCount)
            refreshLayout.setNoMoreData(true);
        else
            refreshLayout.setNoMoreData(false);
    }

    public void removeItem(T item) {
        // Removes by equals and redraws the whole list, whereas removeItemAt removes by position
        // through the adapter.
        adapter.getData().remove(item);
        adapter.notifyDataSetChanged();
    }

    public void markFirstPage() {
        isFirstPage = true;
    }

    public List<T> getData() {
        return adapter.getData();
    }

    public void removeItemAt(int index) {
        adapter.remove(index);
    }

    public T getItem(int index) {
        return adapter.getItem(index);
    }

    protected int getPageSize() {
        return pageSize;
    }

    public void setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener listener) {
        adapter.setOnItemChildClickListener(listener);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public void addHeaderView(View view) {
        adapter.addHeaderView(view);
    }

    public void setHeaderView(View view) {
        adapter.setHeaderView(view);
    }

    public void removeAllHeaderViews() {
        adapter.removeAllHeaderView();
    }

    /**
     * Read only once, when the cached empty view is first built.
     */
    protected String getEmptyText() {
        return "暂无数据";
    }

    /**
     * Subclasses fetch pageSize rows starting at startRow and answer with setPage, setPageWithMode
     * or showError.
     */
    protected abstract void requestData(long startRow, int pageSize);

    protected abstract void convertItem(BaseViewHolder helper, T item);

    protected abstract int getItemLayoutId();
}
