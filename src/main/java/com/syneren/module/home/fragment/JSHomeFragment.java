/*
 * Builds the home tab in the BaseFragment steps: the RecyclerView is found, a FunctionAdapter is
 * attached with a horizontal layout, clicks are routed, and initData feeds the adapter from the
 * cache and from bus events. Both data paths end in renderConfig, which replaces the whole list,
 * so the latest AppConfig delivered decides what the bar shows.
 */
package com.syneren.module.home.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.bean.Event;
import com.syneren.lib.common.bean.IFunctionItem;
import com.syneren.lib.common.bean.config.AppConfig;
import com.syneren.lib.common.bean.config.AppPageType;
import com.syneren.lib.common.bean.config.page.home.JSHomePage;
import com.syneren.lib.common.rxjava.rxcache.data.CacheResult;
import com.syneren.lib.common.ui.adapter.FunctionAdapter;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.log.LogUtils;
import com.syneren.module.home.R;
import com.syneren.module.login.ConfigSync;

/**
 * Home tab of bottom-bar page type 33 (JS_HomePage): the configured top bar of functions, each
 * opened through FunctionRouter. The page comes from the cached AppConfig and follows config
 * changes; a RefreshJSHomePage event fetches it again.
 */
@Route(path = "/module_home/fragment/js_home")
public class JSHomeFragment extends BaseFragment {
    private RecyclerView functionRecyclerView;
    private FunctionAdapter functionAdapter;

    @Override
    protected int contentLayoutId() {
        return R.layout.module_home_fragment_js_home;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The layout must contain recycler_view_func_type as a RecyclerView. Otherwise the cast
        // fails, or a null view makes initViews throw when it sets the adapter.
        functionRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_func_type);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The adapter is created here, and setListeners and renderConfig both dereference it, so
        // initViews must run before them.
        functionAdapter = new FunctionAdapter();
        functionRecyclerView.setAdapter(functionAdapter);
        functionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // adapter.getItem(position) is cast to IFunctionItem, so every item placed in the adapter
        // must implement that interface, or a click throws ClassCastException.
        functionAdapter.setOnItemClickListener(DebouncedListeners.debounce((adapter, view, position) ->
                FunctionRouter.navigate(mContext, (IFunctionItem) adapter.getItem(position))));
    }

    @Override
    protected void initData() {
        super.initData();
        // A failed cache load is only logged. The bar then stays as it was until an AppConfig
        // arrives through the registered listener.
        mRxCache.load("data.AppConfig", AppConfig.class)
                .map(CacheResult::getData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(this::renderConfig, error -> LogUtils.logError(error.toString()));
        registe(AppConfig.class, this::renderConfig);
        // Event 3 (RefreshJSHomePage): the page's config is fetched again and shown as it comes.
        registe(Event.class, event -> {
            if (event.getType() == 3) ConfigSync.syncAppConfig(mContext);
        });
    }

    /** Shows the top bar of page config 33; nothing when the config has no such page. */
    private void renderConfig(AppConfig config) {
        JSHomePage page = (JSHomePage) config.getConfig(AppPageType.JS_HomePage);
        // A missing page or topBar returns early, which keeps whatever the adapter already shows
        // rather than clearing it.
        if (page == null || page.topBar == null) {
            return;
        }
        // The item width is computed from the entry count before replaceData, so the new items are
        // bound with the new width.
        functionAdapter.calcItemWidth(page.topBar.size(), 5);
        functionAdapter.setCompact(page.isHideIconLabel);
        functionAdapter.replaceData(page.topBar);
    }
}
