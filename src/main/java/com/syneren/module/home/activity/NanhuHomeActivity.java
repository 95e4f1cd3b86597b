/*
 * Shows a home screen with a banner carousel above a three-column grid of function tiles, both
 * filled from an app config fetched in showContent. initListeners builds the grid adapter and its
 * click handling, and shows a privacy dialog until the user agrees to it. The config result passes
 * through applyConfig into the adapter, and through a news request or a cached list into
 * showBanner. showBanner rebuilds the shared lists that the banner reads by position. Certain tile
 * clicks and type-5 events go to routeToLoginOrConfig, which chooses a route by session state.
 */
package com.syneren.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.arouter.RouterManager;
import com.syneren.lib.common.bean.Event;
import com.syneren.lib.common.bean.IFunctionItem;
import com.syneren.lib.common.bean.config.AppConfig;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.common.bean.config.page.home.CommonHomePage;
import com.syneren.lib.common.config.ApiHosts;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.http.PagerParam;
import com.syneren.lib.common.ui.base.activity.SimpleToolbarActivity;
import com.syneren.lib.common.update.AppUpdater;
import com.syneren.lib.log.ActivityHelper;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.LogUtils;
import com.syneren.lib.log.NetworkHelper;
import com.syneren.lib.log.SessionManager;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.module.common.bean.News;
import com.syneren.module.home.R;
import com.syneren.module.home.R2;
import com.syneren.module.home.api.HomeRepository;
import com.syneren.module.home.fragment.ServicePrivacyDialog;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module_home/activity/nanhu_home", extras = Integer.MAX_VALUE)
public class NanhuHomeActivity extends SimpleToolbarActivity {

    @BindView(R2.id.banner)
    Banner banner;
    @BindView(R2.id.rv_module)
    RecyclerView rv_module;

    //轮播图
    private ArrayList<String> coverUrls = new ArrayList<>();
    /**
     * showBanner keeps coverUrls, titles and newsList in the same order, so a banner position
     * indexes the matching entry in each list.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private List<News> newsList = new ArrayList<>();

    /**
     * The adapter is created in initListeners, and applyConfig calls setNewData on it, so
     * initListeners must run before any config arrives.
     */
    private BaseQuickAdapter<FunctionItem,BaseViewHolder> adapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.module_home_activity_nanhu_home;
    }



    @Override
    protected void initListeners() {
        super.initListeners();
        // Each tile shows its name and icon, and the tile at adapter position 3 swaps to the
        // banner image view.
        adapter = new BaseQuickAdapter<FunctionItem, BaseViewHolder>(R.layout.module_home_item_nanhu) {
            @Override
            protected void convert(BaseViewHolder helper, FunctionItem item) {
                helper.setText(R.id.tv_news,item.getName());
                GlideUtils.loadImage(item.icon.url,(ImageView) helper.getView(R.id.iv_icon));
                 // the item at position 3 is shown as a full-width image
                 if (helper.getAdapterPosition() ==3){
                     helper.setVisible(R.id.ll_item,false);
                     helper.setVisible(R.id.iv_banner,true);
                     GlideUtils.loadImage(item.icon.url,(ImageView) helper.getView(R.id.iv_banner));
                     helper.itemView.setBackgroundColor(getResources().getColor(R.color.transparent));
                 } else {
                     helper.setVisible(R.id.ll_item,true);
                     helper.getView(R.id.iv_banner).setVisibility(View.GONE);
                     helper.itemView.setBackgroundColor(getResources().getColor(R.color.white));
                 }
            }

            @Override
            public void onAttachedToRecyclerView(RecyclerView recyclerView) {
                super.onAttachedToRecyclerView(recyclerView);

                // The span lookup is installed only if a GridLayoutManager is already set when the
                // adapter is attached.
                final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof GridLayoutManager){
                    final GridLayoutManager gridManager = ((GridLayoutManager) manager);
                    gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {

                           int viewtype = gridManager.getSpanCount();

                            // With the 3-span grid set below, position 3 returns 3 and fills the
                            // whole row. Every other position returns 3 / 3 = 1, which gives three
                            // tiles per row.
                            if (position ==3){
                                return  viewtype;
                            }else {
                                return viewtype/3;
                            }
                      }
                    });

                }

            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tiles with funcType 6404 go through the login-or-config routing, and all other
                // tiles are opened by FunctionRouter.
                if (NanhuHomeActivity.this.adapter.getItem(position).funcType == 6404){
                    routeToLoginOrConfig();
                }else {
                    FunctionRouter.navigate(context, NanhuHomeActivity.this.adapter.getItem(position));
                }
            }
        });

        // The layout manager must be set before setAdapter, because onAttachedToRecyclerView reads
        // it at attach time.
        rv_module.setLayoutManager(new GridLayoutManager(context,3));
        rv_module.setAdapter(adapter);

        // The dialog appears again on each run until onAgree stores the flag. Disagreeing finishes
        // all activities.
        if (!SharedPrefs.getBoolean("isShowServicePrivateDialoged")) {
            new ServicePrivacyDialog().setListener(new ServicePrivacyDialog.AgreementListener() {
                @Override
                public void onAgree() {
                    SharedPrefs.putBoolean("isShowServicePrivateDialoged", true);
                }

                @Override
                public void onDisagree() {
                    ActivityHelper.finishAllActivities();
                }
            }).show(getSupportFragmentManager(), "ServicePrivateDialog");
        }
    }

    @Override
    protected void showContent() {
        super.showContent();

        // Subscribed Event objects of type 5 trigger the same routing as the special tile, and
        // other types are ignored.
        subscribeEvent(Event.class, event -> {
            switch (event.getType()){
                case 5:
                {
                    routeToLoginOrConfig();
                }
                    break;
            }
        });
        
        // A null config is ignored and a failure is only logged, so in either case the grid and
        // banner stay unfilled.
        httpHelper.requestAndShowLoading(HomeRepository.getInstance().getGuestAppConfig(RequestBuilder.create()),
                new ResultCallback<AppConfig>() {
                    @Override
                    public void onSuccess(AppConfig data) {
                        if (data != null) {
                            applyConfig(data, true);
                        }
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        LogUtils.logError(ex.getMessage());
                    }
                });
        // 检查更新
        AppUpdater.checkForUpdate(context, httpHelper, ApiHosts.HostConfig.buildUrl("/api/Home/UpdateAndroidApp"), false);

        
    }

    /**
     * A logged-out user is sent to the login route with mInterceptlogin set to 2, and the method
     * returns. A logged-in user goes to the config loading route instead.
     */
    private void routeToLoginOrConfig(){
        if (!SessionManager.isLoggedIn()) {
            RouterManager.getInstance().build("/module_login/activity/login").withInt("mInterceptlogin",2).navigate(activity);
            return;
        }

        RouterManager.getInstance().build("/module_assistant/activity/loading_config").navigation();
    }

    /**
     * Reads config entry 1 as a CommonHomePage, and nothing changes if it is absent. Otherwise the
     * center items replace the grid data, and the banner is filled from fresh news or from the
     * last cached list.
     */
    private void applyConfig(AppConfig config, boolean isServer) {
        CommonHomePage homePage = (CommonHomePage) config.getConfig(1);

        if (homePage == null) return;

        adapter.setNewData(homePage.center.items);


        // With a network, a successful fetch is cached under home.banner before it is shown. A
        // failed fetch shows an empty list, which showBanner turns into the default picture.
        // Without a network, or when isServer is false, the cached list is used, or an empty list
        // if nothing was stored.
        if (isServer && NetworkHelper.isNetworkConnected()) {
            loadNews(homePage.banner.getSettingID(), "[]", homePage.banner.showNum,
                    data -> {
                        SharedPrefs.putObject("home.banner", data.getPageItems());
                        showBanner(homePage, data.getPageItems());
                    }, error -> showBanner(homePage, new ArrayList<>()));
        } else {
            List<News> bannerNews = (List<News>) SharedPrefs.getObject("home.banner", new TypeToken<List<News>>() {}.getType());
            showBanner(homePage, bannerNews != null ? bannerNews : new ArrayList<>());
        }

    }



    /**
     * Requests one page of news for the given setting and category, with a PagerParam of 0 and
     * size serialised as JSON. Both callbacks are passed unchanged to httpHelper.
     */
    private void loadNews(String settingID, String categoryID,
                          int size,
                          ValueCallback2<Pager<News>> callback, ErrorCallback errorCallback) {
        RequestBuilder builder = RequestBuilder.forDataAndPager(
                new JsonParams.Builder()
                        .put("NewsSettingID", settingID)
                        .put("NewsCategoryID", categoryID)
                        .build(),
                JsonUtils.toJson(new PagerParam(0L, size)));
        httpHelper.requestAndShowLoading(HomeRepository.getInstance().getNewsPage(builder), callback, errorCallback);
    }

    /**
     * A null list returns before anything is cleared, which leaves the previous banner as it was.
     */
    private void showBanner(CommonHomePage homePage, List<News> news) {
        if (news == null) return;

        newsList.clear();
        newsList.addAll(news);
        coverUrls.clear();
        titles.clear();
        final int tv = 3000;

        // The configured interval is multiplied into milliseconds, so 5 gives 5000 ms. An interval
        // of 0 falls back to 3000 ms.
        int intervaltime = (homePage.banner.interval == 0 ? tv : homePage.banner.interval * 1000);

        int bannerStyle = 5;
        com.youth.banner.listener.OnBannerListener bannerListener = null;
        boolean autoPlayAble = true;
        // With no news, the banner shows only the config's default picture with an empty title,
        // autoplay off, style 0 instead of 5 and no click listener, because there is no news item
        // to open.
        if (news.isEmpty()) {
            coverUrls.add(homePage.banner.defaultPic.url);
            titles.add("");
            autoPlayAble = false;
            bannerStyle = 0;
        } else {
            for (News item : news) {
                coverUrls.add(item.getCoverUrl());
                titles.add(item.getNewsTitle());
            }

            // The click position indexes newsList, which is in the same order as the coverUrls
            // built just above.
            bannerListener = position -> {
                IFunctionItem item = newsList.get(position);
                FunctionRouter.navigate(context, item);
            };
        }
        banner.setBannerStyle(bannerStyle)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        loadImage(context, path, imageView);
                    }

                    public void loadImage(Context context, Object url, ImageView imageView) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        GlideUtils.loadImage(String.valueOf(url), imageView);
                    }
                })
                .setBannerTitles(titles)
                .setDelayTime(intervaltime)
                .setBannerAnimation(com.youth.banner.Transformer.Default)
                .isAutoPlay(autoPlayAble)
                .setImages(coverUrls)
                .setOnBannerListener(bannerListener)
                .start();
        // Fades and slides the title while pages scroll. With ti = 32 and splitRatio = 0.48, the
        // end offset is 32 × 0.48 = 15.36 dp.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (titles == null || titles.isEmpty()) return;
                int ti = 32;
                float splitRatio = 0.48f;
                float mEndStrokeTranslation = ti * splitRatio;
                TextView titleView = (TextView) banner.findViewById(R.id.bannerTitle);
                // In the second half of a swipe, the next title fades in from the right. At offset
                // 0.75, alpha is (0.75 − 0.5) × 2 = 0.5 and the shift is 15.36 × 0.5 = 7.68 dp. On
                // the last page, the next title wraps to index 0.
                if (positionOffset >= 0.5) {
                    final float translationAlpha = (positionOffset - 0.5f) * 2f;// [0.0, 1.0]
                    titleView.setAlpha(translationAlpha);
                    titleView.setTranslationX(DensityUtils.dp2px(mEndStrokeTranslation * (1.0f - translationAlpha)));
                    if (position == titles.size() - 1) {
                        titleView.setText(titles.get(0));
                    } else {
                        titleView.setText(titles.get(position + 1));
                    }
                } else if (positionOffset < splitRatio) {
                    // In the first part of a swipe, the current title fades out to the left. At
                    // offset 0.24, alpha is 1 − 0.24 / 0.48 = 0.5 and the shift is −0.24 × 32 =
                    // −7.68 dp.
                    final float translationAlpha = 1 - positionOffset / splitRatio; // [0.0, 1.0]
                    titleView.setAlpha(translationAlpha);
                    titleView.setTranslationX(DensityUtils.dp2px(-positionOffset * ti));
                    titleView.setText(titles != null ? titles.get(position) : "");
                } else {
                    // Offsets from 0.48 up to 0.5 keep the title invisible at the 15.36 dp end
                    // position.
                    titleView.setAlpha(0);
                    titleView.setTranslationX(DensityUtils.dp2px(mEndStrokeTranslation));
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
        // Together with onStop, this makes the banner cycle only while the activity is visible.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the device home screen instead of finishing the activity, so this activity
        // stays in the back stack and the key press is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
