/*
 * Builds the home screen: a horizontal row of function shortcuts, a banner carousel of news, a
 * one-line latest notice, a short news list and an unread marker in the search title bar. initData
 * first renders an AppConfig read from the RxCache, then listens for AppConfig and push events.
 * Each config goes through renderConfig, which fills the shortcuts and then either fetches the
 * banner and news pages from the server and saves them to SharedPrefs, or restores the saved lists
 * when offline. onShown and onResume reload the notice and unread count whenever the page becomes
 * visible, and onStart and onStop start and stop the banner's auto-play.
 */
package com.syneren.module.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syneren.lib.adapter.ItemViewHolder;
import com.syneren.lib.adapter.ListRecyclerAdapter;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.bean.IFunctionItem;
import com.syneren.lib.common.bean.PushMessageBean;
import com.syneren.lib.common.bean.config.AppConfig;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.common.bean.config.page.home.CommonHomePage;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.http.PagerParam;
import com.syneren.lib.common.rxjava.rxcache.data.CacheResult;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.common.ui.adapter.FunctionAdapter;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.custom.view.SectionDividerDecoration;
import com.syneren.lib.common.ui.view.TitleBar;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.LogUtils;
import com.syneren.lib.log.NetworkHelper;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.module.common.bean.News;
import com.syneren.module.home.HomeResources;
import com.syneren.module.home.api.HomeRepository;
import com.syneren.module.home.bean.Notice;
import com.syneren.module.home.bean.UnreadInfo;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("unchecked")
@Route(path = "/module_home/fragment/home")
public class HomeFragment extends BaseFragment {
    private TitleBar searchToolbar;// 带搜索栏的标题栏
    private Banner banner;
    private RecyclerView functionRecyclerView;
    private TextView newestNoticeText;
    private ImageView moreIcon;
    private RecyclerView newsRecyclerView;
    private ListRecyclerAdapter<News> newsAdapter;
    private FunctionAdapter functionAdapter;
    /**
     * imageUrls, bannerTitles and newsList are parallel lists rebuilt together by renderBanner, so
     * index i in each describes the same banner slide; the banner click listener and the title
     * animation read them by page position.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();//轮播图图片集合
    private ArrayList<String> bannerTitles = new ArrayList<>();//轮播图标题集合
    private List<News> newsList = new ArrayList<>();//轮播图对应的新闻集合

    @Override
    protected int contentLayoutId() {
        return HomeResources.LayoutIds.module_home_fragment_home;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // The title bar wraps an included toolbar layout rather than a single view; its
        // showNoticeSign and hideNoticeSign calls drive the unread marker.
        View rootAction = findViewById(HomeResources.ViewIds.fl_toolbar_with_search_no_navigation);
        searchToolbar = new TitleBar(rootAction);
        this.banner = (Banner) findViewById(HomeResources.ViewIds.banner);
        this.functionRecyclerView = (RecyclerView) findViewById(HomeResources.ViewIds.recycler_view_func_type);
        this.newestNoticeText = (TextView) findViewById(HomeResources.ViewIds.tv_newest_one);
        this.moreIcon = (ImageView) findViewById(HomeResources.ViewIds.iv_more);
        this.newsRecyclerView = (RecyclerView) findViewById(HomeResources.ViewIds.recycler_view_news);
        // The notice line starts with the no-message text so it is not blank before loadNotice
        // returns.
        newestNoticeText.setText(getString(HomeResources.StringIds.module_home_no_message));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Hides the soft keyboard when the screen opens and pans the window instead of resizing it
        // when the keyboard shows.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Both adapters are created here, so setListeners and renderConfig, which use
        // functionAdapter and newsAdapter, must run after initViews.
        setupAdapters();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Each shortcut tap is debounced, and the tapped item is cast to IFunctionItem and routed
        // through FunctionRouter.
        functionAdapter.setOnItemClickListener(DebouncedListeners.debounce((adapter, view, position) -> {
            IFunctionItem item = (IFunctionItem)adapter.getItem(position);
            FunctionRouter.navigate(mContext, item);
        }));

        // Builds a FunctionItem on the spot from a title and a fixed code and sends it through the
        // same router a shortcut tap uses.
        moreIcon.setOnClickListener(DebouncedListeners.debounce((View.OnClickListener) view -> {
            FunctionItem item = new FunctionItem("通知", 1281);

            FunctionRouter.navigate(mContext, item);
        }));
    }

    @Override
    protected void initData() {
        super.initData();

        // 1. show cached data
        mRxCache.load("data.AppConfig", AppConfig.class)
                .map(CacheResult::getData)
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(config -> {
                    // The cache read runs off the main thread after a 500 ms delay and renders on
                    // the main thread; it passes fromNetWork as true, so when online the banner
                    // and news are still fetched fresh, and a null config leaves the screen
                    // untouched.
                    if (config != null) {
                        renderConfig(config, true);
                    }
                }, error -> LogUtils.logError(error.toString()));

        // After the cached render, every AppConfig posted to the fragment re-runs renderConfig,
        // and each push message may reload the notice line.
        registe(AppConfig.class, this::onConfigChanged);
        registe(PushMessageBean.class, this::onPushReceived);
    }

    @Override
    public void onShown() {
        super.onShown();
        // Both onShown and onResume reload, so returning to this page refreshes the latest notice
        // and the unread marker.
        loadNotice();
        loadUnreadStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadNotice();
        loadUnreadStatus();
    }

    /**
     * Uses the config returned for 1, cast to CommonHomePage; null means no home page, and nothing
     * is drawn. The shortcuts are always replaced. Banner and news come from the network only when
     * fromNetWork is true and a connection exists; otherwise they come from the lists saved under
     * home.banner and home.news, and null restored lists become empty lists, so renderBanner and
     * the news adapter always get a list.
     */
    private void renderConfig(AppConfig config, boolean fromNetWork) {
        CommonHomePage homePage = (CommonHomePage)config.getConfig(1);

        if (homePage == null) {
            return;
        }

        functionAdapter.calcItemWidth(homePage.center.items.size(), 5);
        functionAdapter.setCompact(homePage.center.isHideIconLabel);
        functionAdapter.replaceData(homePage.center.items);

        // refresh banner and newest news
        if (fromNetWork && NetworkHelper.isNetworkConnected()) {
            // The banner request uses the configured setting ID, category "[]" and showNum as the
            // page size. On success the items are saved for offline use, and null items are drawn
            // as an empty banner; a failure also draws the empty banner, which shows the default
            // picture.
            loadNews(homePage.banner.getSettingID(), "[]", homePage.banner.showNum, pager -> {
                SharedPrefs.putObject("home.banner", pager.getPageItems());
                renderBanner(homePage, pager.getPageItems() == null ? new ArrayList<>() : pager.getPageItems());
            }, error -> renderBanner(homePage, new ArrayList<>()));

            // The bottom list always asks for 5 items, and a failure empties it instead of leaving
            // old rows.
            loadNews(homePage.bottom.getSettingID(), "[]", 5, pager -> {
                SharedPrefs.putObject("home.news", pager.getPageItems());
                newsAdapter.setItems(pager.getPageItems());
            }, error -> newsAdapter.setItems(new ArrayList<>()));
        } else {
            // load from shared preferences
            List<News> banners = (List<News>) SharedPrefs.getObject("home.banner", new com.google.gson.reflect.TypeToken<List<News>>(){}.getType());
            // This local newsList shadows the banner field of the same name and only feeds the
            // bottom list.
            List<News> newsList = (List<News>) SharedPrefs.getObject("home.news", new com.google.gson.reflect.TypeToken<List<News>>(){}.getType());

            //判断一下此处，否则首页新闻处会显示null
            if (newsList==null){
                newsList = new ArrayList<>();
            }

            // 轮播图渲染，这里如果没有的话，自己设置一个空的数组，后面统一处理
            renderBanner(homePage, banners==null? new ArrayList<>():banners);
            newsAdapter.setItems(newsList==null? new ArrayList<>():newsList);
        }
    }

    /**
     * Shortcuts scroll horizontally in one row. News rows use the shared text-and-image item
     * layout, bind title, category and time, and load the cover with 5 dp rounded corners and the
     * empty placeholder for both loading and error.
     */
    private void setupAdapters() {
        functionAdapter = new FunctionAdapter();
        functionRecyclerView.setAdapter(functionAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        functionRecyclerView.setLayoutManager(layoutManager);

        //首页新闻的adapter设置
        newsAdapter = new ListRecyclerAdapter<News>(HomeResources.LayoutIds.module_common_item_news_text_and_img) {
            @Override
            protected void convert(ItemViewHolder holder, News item, int position) {
                holder.setText(HomeResources.ViewIds.tv_title, item.getNewsTitle());
                holder.setText(HomeResources.ViewIds.tv_type, item.getCategoryName());
                holder.setText(HomeResources.ViewIds.tv_time, item.getNewsTime());

                GlideUtils.loadRoundedImage(item.getCoverUrl(), DensityUtils.dp2px(5), (ImageView) holder.getView(HomeResources.ViewIds.img_biz),
                        HomeResources.DrawableIds.ic_default_empty_img, HomeResources.DrawableIds.ic_default_empty_img);
            }
        }.setOnItemClickListener(DebouncedListeners.debounce((parent, view, position, id) -> {
            // The adapter holds News objects, which are used as IFunctionItem here, so a tap
            // routes to the article the same way a shortcut does.
            IFunctionItem item = (IFunctionItem) newsAdapter.getItem(position);
            FunctionRouter.navigate(mContext, item);
        }));
        newsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        newsRecyclerView.addItemDecoration(new SectionDividerDecoration());
        newsRecyclerView.setAdapter(newsAdapter);

    }

    /**
     * 轮播图的设置
     *
     * @param homePage 首页的配置
     * @param list     轮播图对象的集合
     */
    private void renderBanner(CommonHomePage homePage, List<News> list) {
        // Nothing is drawn after the fragment is detached or for a null list; callers pass an
        // empty list instead of null to get the default picture.
        if (!isAdded() || list == null) {
            return;
        }

        // update param
        newsList.clear();
        // Copies the entries into the field, so the click listener created below reads this
        // render's items by position.
        newsList.addAll(list);

        imageUrls.clear();
        bannerTitles.clear();
        //时间设置，后台取到的默认是秒，这里将其改为毫秒
        int intervalTime = homePage.banner.interval == 0 ? 3000 : homePage.banner.interval * 1000;

        /*使用分支语句，如果没有轮播图，自己设置一个空的数组，后面统一
         * */
        int bannerStyle;
        boolean isAutoPlay;
        com.youth.banner.listener.OnBannerListener bannerListener=null;
        // With no news, the banner shows only the configured default picture with an empty title,
        // style 0, no auto-play and no click handler. Otherwise each news item adds its cover and
        // title, auto-play is on, and a tap opens the news at that position. The interval above
        // turns a configured 4 into 4000 ms and 0 into the 3000 ms default.
        if (list.isEmpty()) {
            bannerStyle = 0;
            isAutoPlay = false;
            imageUrls.add(homePage.banner.defaultPic.url);
            bannerTitles.add("");
        } else {
            for (News news : list) {
                imageUrls.add(news.getCoverUrl());
                bannerTitles.add(news.getNewsTitle());
            }
            isAutoPlay = true;
            //点击轮播图跳转到对应的新闻
            bannerListener = position -> {
                // position indexes newsList, which matches imageUrls one to one in this branch.
                IFunctionItem item = newsList.get(position);
                FunctionRouter.navigate(mContext, item);
            };
            bannerStyle = 5;
        }

        banner.setBannerStyle(bannerStyle)//设置显示模式
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        loadImage(context, path, imageView);
                    }

                    public void loadImage(Context context, Object path, ImageView imageView) {
                        // Images load only while the fragment is added, so a late callback after
                        // detaching does nothing; each path is turned into a string and shown
                        // center-cropped.
                        if (HomeFragment.this.isAdded()) {
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            GlideUtils.loadImage(String.valueOf(path), imageView);
                        }
                    }
                })//设置imageloader
                .setBannerTitles(bannerTitles)
                .setDelayTime(intervalTime)
                .setBannerAnimation(com.youth.banner.Transformer.Default)
                .isAutoPlay(isAutoPlay)
                .setIndicatorGravity(7)
                .setImages(imageUrls)
                .setOnBannerListener(DebouncedListeners.debounce(bannerListener))
                .start();

        // 设置  动态监听导航标题
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Skips the animation until some titles are loaded; after any render there is at
                // least one, possibly empty, title.
                if (bannerTitles == null || bannerTitles.isEmpty()) {
                    return;
                }

                // The title fades and slides as the page moves. Offsets from 0 to 0.48 fade the
                // current title out and shift it left by up to 15.36 dp, offsets from 0.48 to 0.5
                // keep it hidden at +15.36 dp, and offsets from 0.5 fade the next title in as it
                // slides from +15.36 dp back to 0. For example, at 0.24 alpha is 0.5 and the shift
                // is -7.68 dp; at 0.75 alpha is 0.5 and the shift is 7.68 dp.
                float offSetOefSetX = 32;
                // Determine the offset that the text moves when turning the page
                float offSetLimitX = offSetOefSetX * 0.48f;
                //拿到标题textview控件
                TextView bannerTitle = (TextView) banner.findViewById(HomeResources.ViewIds.bannerTitle);

                if (positionOffset >= 0.5f) {
                    float titleAlphaProportion = (positionOffset - 0.5f) * 2.0f;
                    bannerTitle.setAlpha(titleAlphaProportion);
                    float tanslationX = offSetLimitX * (1 - titleAlphaProportion);
                    bannerTitle.setTranslationX(DensityUtils.dp2px(tanslationX));
                    // On the last page the next title wraps to index 0.
                    if (position == bannerTitles.size() - 1) {
                        bannerTitle.setText(bannerTitles.get(0));
                    } else {
                        bannerTitle.setText(bannerTitles.get(position + 1));
                    }
                } else if (positionOffset < 0.48f) {
                    float titleAlphaProportion = 1 - positionOffset / 0.48f;
                    bannerTitle.setAlpha(titleAlphaProportion);
                    float tanslationX = (offSetOefSetX * positionOffset);
                    bannerTitle.setTranslationX(DensityUtils.dp2px(-tanslationX));
                    bannerTitle.setText(bannerTitles.get(position));
                } else {
                    bannerTitle.setAlpha(0);
                    bannerTitle.setTranslationX(DensityUtils.dp2px(offSetLimitX));
                }
            }

            @Override
            public void onPageSelected(int state) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Pairs with onStop, so the carousel cycles only between the fragment's start and stop.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    /**
     * Every pushed config is treated as fresh, so it triggers the network branch of renderConfig.
     */
    public void onConfigChanged(AppConfig config) {
        renderConfig(config, true);
    }

    public void onPushReceived(PushMessageBean message) {
        // Only message type 0 reloads the notice line; other types are ignored here.
        if (message.getMsgType() == 0) {
            loadNotice();
        }
    }

    /**
     * Requests page 0 of the given news setting and category with the given page size, with a
     * loading indicator; callback receives the Pager and onError any failure.
     */
    private void loadNews(String newsSettingID, String newsCategoryID,
                          int pageSizeParam, ValueCallback2<Pager<News>> callback, ErrorCallback onError) {
        String data = new JsonParams.Builder()
                .put("NewsSettingID", newsSettingID)
                .put("NewsCategoryID", newsCategoryID)
                .build();

        RequestBuilder builder = RequestBuilder.forDataAndPager(data, JsonUtils.toJson(new PagerParam(0, pageSizeParam)));

        mHttpHelper.requestAndShowLoading(HomeRepository.getInstance().getNewsPage(builder), callback, onError);
    }

    /**
     * 加载最新的一条通知。
     */
    private void loadNotice() {
        // Returns quietly when no request helper is set, since this is reached from both onResume
        // and onShown.
        if (mHttpHelper == null) {
            return;
        }

        // Asks the server for one notice only.
        String data = new JsonParams.Builder()
                .put("Num", 1)
                .build();

        RequestBuilder builder = RequestBuilder.forData(data);

        mHttpHelper.request(HomeRepository.getInstance().getTopNotices(builder), (ValueCallback2<List<Notice>>) notices -> {
            // A null or empty reply restores the no-message text and removes the click handler, so
            // an older notice can no longer be opened.
            if (notices != null && notices.size() > 0) {
                Notice notice = notices.get(0);
                newestNoticeText.setText(notice.getNoticeContent());
                newestNoticeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The detail screen loads its notice from this ID argument.
                        bundle.putString("ID", notice.getID());
                        ContainerActivity.start(getContext(),
                                "/module_home/fragment/notice/detail",
                                bundle);
                    }
                });
            } else {
                newestNoticeText.setText(getString(HomeResources.StringIds.module_home_no_message));
                newestNoticeText.setOnClickListener(null);
            }
        });
    }

    /**
     * 加载新的通知状态，如果有新的通知，显示小红点
     */
    private void loadUnreadStatus() {
        if (mHttpHelper == null) {
            return;
        }

        RequestBuilder builder = RequestBuilder.forData("");

        mHttpHelper.request(HomeRepository.getInstance().getUnreadInfo(builder), (ValueCallback2<UnreadInfo>) unreadInfo -> {
            // A null reply or a count of 0 hides the marker, and any positive count shows it.
            if (unreadInfo != null && unreadInfo.unreadCount > 0) {
                searchToolbar.showNoticeSign();
            } else {
                searchToolbar.hideNoticeSign();
            }
        });
    }
}
