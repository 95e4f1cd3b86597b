/*
 * Home screen for visitors who are not logged in. initViews attaches click listeners to
 * funcAdapter, which only initListeners creates, so initListeners must run first. showContent
 * requests the guest app config and starts an update check. showHomeConfig fills the function row
 * from that config and either loads banner and news pages from the server, caching both in
 * SharedPrefs, or shows the cached lists when offline. showBanner rebuilds the carousel and
 * animates its title while paging, and the back key opens the device home screen.
 */
package com.syneren.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syneren.lib.adapter.ItemViewHolder;
import com.syneren.lib.adapter.ListRecyclerAdapter;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.arouter.RouterManager;
import com.syneren.lib.common.bean.IFunctionItem;
import com.syneren.lib.common.bean.config.AppConfig;
import com.syneren.lib.common.bean.config.page.home.CommonHomePage;
import com.syneren.lib.common.config.ApiHosts;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.http.PagerParam;
import com.syneren.lib.common.ui.adapter.FunctionAdapter;
import com.syneren.lib.common.ui.base.activity.SimpleToolbarActivity;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.custom.view.SectionDividerDecoration;
import com.syneren.lib.common.update.AppUpdater;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.LogUtils;
import com.syneren.lib.log.NetworkHelper;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.module.common.bean.News;
import com.syneren.module.home.HomeResources;
import com.syneren.module.home.R2;
import com.syneren.module.home.api.HomeRepository;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@Route(
        path = "/module_home/activity/guest_home",
        extras = Integer.MAX_VALUE
)
public class GuestHomeActivity extends SimpleToolbarActivity {
    @BindView(R2.id.recycler_view_func_type)
    RecyclerView recycler_view_func_type;
    @BindView(R2.id.recycler_view_news)
    RecyclerView recycler_view_news;
    @BindView(R2.id.banner)
    Banner banner;
    /**
     * Null until initListeners creates it.
     */
    private FunctionAdapter funcAdapter;
    private ListRecyclerAdapter newsAdapter;
    /**
     * bannerImageUrls and bannerTitles are parallel lists: index i of each describes the same
     * slide, and showBanner clears and refills both together.
     */
    private ArrayList<String> bannerImageUrls = new ArrayList();
    private ArrayList<String> bannerTitles = new ArrayList();
    /**
     * Holds the news items behind the current slides so the banner click listener can map a slide
     * position back to its item.
     */
    private List<News> newsList = new ArrayList();

    @Override
    protected int getContentLayoutId() {
        return HomeResources.LayoutIds.module_home_activity_guest_home;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Clicks are debounced, and the tapped entry is routed by FunctionRouter as an
        // IFunctionItem.
        funcAdapter.setOnItemClickListener(DebouncedListeners.wrap(
                (BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
                    IFunctionItem item = (IFunctionItem) adapter.getItem(position);
                    FunctionRouter.navigate(this.context, item);
                }));

        findViewById(HomeResources.ViewIds.btn_login).setOnClickListener(
                DebouncedListeners.wrap(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the login route with no extras, unlike the deputy path in
                        // ChooseRoleActivity, which adds an interception flag.
                        RouterManager.getInstance().build("/module_login/activity/login")
                                .navigate(GuestHomeActivity.this.context);
                    }
                })
        );
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The adapters are built here rather than in initViews, because initViews attaches
        // listeners to them.
        this.funcAdapter = new FunctionAdapter();
        recycler_view_func_type.setAdapter(funcAdapter);
        // A horizontal layout turns the function entries into a single scrolling row.
        final LinearLayoutManager manager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        recycler_view_func_type.setLayoutManager(manager);
        // Each news row shows title, category and time, plus a cover image with 5dp rounded
        // corners; the same placeholder drawable is passed for both fallback slots.
        newsAdapter = new ListRecyclerAdapter<News>(HomeResources.LayoutIds.module_common_item_news_text_and_img) {
            @Override
            protected void convert(ItemViewHolder holder, News item, int position) {
                holder.setText(HomeResources.ViewIds.tv_title, item.getNewsTitle());
                holder.setText(HomeResources.ViewIds.tv_type, item.getCategoryName());
                holder.setText(HomeResources.ViewIds.tv_time, item.getNewsTime());
                ImageView imageView = (ImageView) holder.getView(HomeResources.ViewIds.img_biz);
                GlideUtils.loadRoundedImage(item.getCoverUrl(), DensityUtils.dp2px(5.0F),
                        imageView, HomeResources.DrawableIds.ic_default_empty_img,
                        HomeResources.DrawableIds.ic_default_empty_img);
            }
        }.setOnItemClickListener(DebouncedListeners.wrap((parent, view, position, id) -> {
            // News is assignable to IFunctionItem (showBanner assigns it without a cast), so a
            // tapped article is routed like any function item.
            IFunctionItem item = (IFunctionItem) newsAdapter.getItem(position);
            FunctionRouter.navigate(this.context, item);
        }));
        recycler_view_news.setLayoutManager(new LinearLayoutManager(this.context));
        recycler_view_news.addItemDecoration(new SectionDividerDecoration());
        recycler_view_news.setAdapter(newsAdapter);
    }

    @Override
    protected void showContent() {
        super.showContent();
        // The config is requested on every showContent call; a null result leaves the screen as it
        // is, and a failure is only logged.
        httpHelper.request(
                HomeRepository.getInstance().getGuestAppConfig(RequestBuilder.create()),
                new ResultCallback<AppConfig>() {
                    @Override
                    public void onSuccess(AppConfig result) {
                        if (result == null) {
                            return;
                        }
                        // fetchData is true here, so showHomeConfig tries the network before it
                        // falls back to the cache.
                        showHomeConfig(result, true);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogUtils.logError(e.getMessage());
                    }
                }
        );
        // The update check runs alongside the config request and does not wait for its result.
        AppUpdater.checkForUpdate(this.context, httpHelper,
                ApiHosts.HostConfig.buildUrl("/api/Home/UpdateAndroidApp"), false);

    }

    private void showHomeConfig(AppConfig result, boolean fetchData) {
        // If the config holds no page in slot 1, the method returns before any adapter is touched.
        CommonHomePage homePage = (CommonHomePage) result.getConfig(1);
        if (homePage == null) {
            return;
        }
        // Item width is set from the item count before replaceData, so the new items are laid out
        // with it.
        funcAdapter.calcItemWidth(homePage.center.items.size(), 5);
        funcAdapter.setCompact(homePage.center.isHideIconLabel);
        funcAdapter.replaceData(homePage.center.items);

        // Fresh data is fetched only when asked for and when the network is connected; otherwise
        // the cached banner and news lists are shown, so an offline start still has content after
        // one earlier successful fetch.
        if (fetchData && NetworkHelper.isNetworkConnected()) {
            // The banner page uses the configured setting ID, category "[]" and the configured
            // showNum as page size; on failure an empty list makes showBanner fall back to the
            // default picture.
            loadNews(homePage.banner.getSettingID(), "[]", homePage.banner.showNum,
                    banners -> {
                        // The list is cached before it is shown so the offline branch can reuse it
                        // later.
                        SharedPrefs.putObject("home.banner", banners.getPageItems());
                        showBanner(homePage, banners.getPageItems());
                    },
                    e -> showBanner(homePage, new ArrayList<News>()));

            // The news list always asks for 5 items, and a failure empties the list rather than
            // keeping stale rows.
            loadNews(homePage.bottom.getSettingID(), "[]", 5,
                    notices -> {
                        SharedPrefs.putObject("home.news", notices.getPageItems());
                        newsAdapter.setItems(notices.getPageItems());
                    },
                    e -> newsAdapter.setItems(new ArrayList<>()));

        } else {
            // Gson TypeTokens keep the generic List<News> type, so the cached JSON is read back as
            // News objects.
            List<News> banners = SharedPrefs.getObject("home.banner",
                    new com.google.gson.reflect.TypeToken<List<News>>() {
                    }.getType());
            List<News> notices = SharedPrefs.getObject("home.news",
                    new com.google.gson.reflect.TypeToken<List<News>>() {
                    }.getType());
            if (notices == null) {
                notices = new ArrayList<>();
            }
            // A missing cache becomes an empty list, which showBanner turns into the single
            // default slide.
            showBanner(homePage, banners == null ? new ArrayList<>() : banners);
            newsAdapter.setItems(notices == null ? new ArrayList<>() : notices);
        }
    }

    /**
     * Builds a data-plus-pager request: the JSON body names the setting and category, the pager
     * always starts at 0 with pageSize items, and both callbacks go straight to httpHelper.
     */
    private void loadNews(String settingId, String categoryId,
                          int pageSize,
                          ValueCallback2<Pager<News>> success,
                          ErrorCallback error) {
        RequestBuilder builder = RequestBuilder.forDataAndPager(
                new JsonParams.Builder()
                        .put("NewsSettingID", settingId)
                        .put("NewsCategoryID", categoryId)
                        .build(),
                JsonUtils.toJson(new PagerParam(0L, pageSize)));
        httpHelper.request(HomeRepository.getInstance().getNewsPage(builder),
                success, error);
    }

    private void showBanner(CommonHomePage homePageSetting, List<News> newsList) {
        // A null list leaves the current banner untouched; an empty list is handled below.
        if (newsList == null) {
            return;
        }
        // All three lists are cleared and refilled together so slide positions stay aligned with
        // newsList.
        this.newsList.clear();
        this.newsList.addAll(newsList);
        this.bannerImageUrls.clear();
        this.bannerTitles.clear();

        // The interval is in seconds: an interval of 4 gives 4000 ms, while 0 keeps the 3000 ms
        // default.
        int delayTime = 3000;
        if (homePageSetting.banner.interval != 0) {
            delayTime = homePageSetting.banner.interval * 1000;
        }

        int bannerStyle;
        boolean isAutoPlay;
        com.youth.banner.listener.OnBannerListener listener;
        // With no news, the banner shows one slide of the configured default picture, with an
        // empty title, no autoplay and no click handler; otherwise each news item becomes one
        // slide with its cover and title.
        if (newsList.isEmpty()) {
            bannerStyle = 0;
            isAutoPlay = false;
            bannerImageUrls.add(homePageSetting.banner.defaultPic.url);
            bannerTitles.add("");
            listener = null;
        } else {
            bannerStyle = 5;
            isAutoPlay = true;
            for (News news : newsList) {
                bannerImageUrls.add(news.getCoverUrl());
                bannerTitles.add(news.getNewsTitle());
            }
            // The slide position indexes this.newsList, whose order matches bannerImageUrls.
            listener = position -> {
                IFunctionItem item = this.newsList.get(position);
                FunctionRouter.navigate(this.context, item);
            };
        }
        banner.setBannerStyle(bannerStyle).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                displayCoverImage(context, path, imageView);
            }

            public void displayCoverImage(Context context, Object path, ImageView imageView) {
                // Images are center-cropped and loaded from the string form of the path.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtils.loadImage(String.valueOf(path), imageView);
            }
        })
                .setBannerTitles(bannerTitles)
                .setDelayTime(delayTime)
                .setBannerAnimation(com.youth.banner.Transformer.Default)
                .isAutoPlay(isAutoPlay)
                .setIndicatorGravity(7)
                .setImages(bannerImageUrls)
                .setOnBannerListener(DebouncedListeners.debounce(listener))
                .start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The title animation needs at least one title to show.
                if (bannerTitles == null || bannerTitles.isEmpty()) {
                    return;
                }
                // translationValue is 32 × 0.48 = 15.36dp. From offset 0 to 0.48 the current title
                // fades out while shifting left by up to 15.36dp. From 0.48 to 0.5 it stays hidden
                // at +15.36dp. From 0.5 to 1 the next title fades in, with alpha = (offset − 0.5)
                // × 2, and slides from +15.36dp back to 0. For example, offset 0.75 gives alpha
                // 0.5 and a shift of 7.68dp.
                float animTextSize = 32;
                float translationRatio = 0.48f;
                float translationValue = animTextSize * translationRatio;
                TextView tvTitle = banner.findViewById(HomeResources.ViewIds.bannerTitle);
                if (positionOffset >= .5) {
                    float alpha = (positionOffset - .5f) * 2f;
                    tvTitle.setAlpha(alpha);
                    tvTitle.setTranslationX(DensityUtils.dp2px(
                            translationValue * (1 - alpha)));
                    // On the last slide the next title wraps to index 0.
                    if (position == bannerTitles.size() - 1) {
                        tvTitle.setText(bannerTitles.get(0));
                    } else {
                        tvTitle.setText(bannerTitles.get(position + 1));
                    }
                } else if (positionOffset < translationRatio) {
                    tvTitle.setAlpha(1 - positionOffset / translationRatio);
                    tvTitle.setTranslationX(DensityUtils.dp2px(
                            -positionOffset * animTextSize));
                    tvTitle.setText(bannerTitles.get(position));
                } else {
                    tvTitle.setAlpha(0);
                    tvTitle.setTranslationX(DensityUtils.dp2px(translationValue));
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        // Paired with onStart, so the carousel advances only between start and stop.
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //重写起始页面返回键后，直接跳转到app主页->桌面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The activity is not finished; the home intent is launched and returning true
            // consumes the back key.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
