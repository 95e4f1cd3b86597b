/*
 * Builds a news page whose layout depends on the FuncType argument. With 0, it shows a titled
 * marquee of top news, a horizontal row of category entries and an auto-playing banner of bottom
 * news. With any other value, it hides the top area and lists the bottom news vertically under a
 * title header. findViews reads the arguments, starts loadData and then sets up the adapters; the
 * request callbacks later fill topNewsList, newsList and the category row. Tapping a news item
 * routes through FunctionRouter, while a category entry or a "more" link opens NewsListFragment in
 * a container activity.
 */
package com.syneren.module.home.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.bean.IFunctionItem;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.ui.adapter.FunctionAdapter;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.custom.view.SectionDividerDecoration;
import com.syneren.lib.common.ui.view.UPMarqueeView;
import com.syneren.lib.common.ui.view.banner.BannerHelper;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.module.common.bean.News;
import com.syneren.module.home.HomeResources;
import com.syneren.module.home.R2;
import com.syneren.module.home.api.HomeRepository;
import com.syneren.module.home.bean.NewManage;
import com.syneren.module.home.bean.NewsTemplateAM;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module_home/fragment/news/manage")
public class NewsManageFragment extends BaseFragment {

    @BindView(R2.id.et_search)
    EditText tvSearch;
    @BindView(R2.id.ll_search)
    LinearLayout llSearch;
    @BindView(R2.id.ll_top)
    LinearLayout llTop;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_more)
    TextView tvMore;
    @BindView(R2.id.upview)
    UPMarqueeView upview;
    @BindView(R2.id.gv_function)
    RecyclerView gvFunction;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    BaseQuickAdapter<News, BaseViewHolder> newsAdapter;

    FunctionAdapter functionAdapter;
    List<News> topNewsList = new ArrayList<>();
    List<News> newsList = new ArrayList<>();
    int funcType;//服务查询类型：0：新闻;1:服务
    /**
     * Read from the arguments in findViews; newsCategoryId is a single id, which loadData wraps
     * into a JSON array.
     */
    String newsSettingId;
    String newsCategoryId;
    /**
     * Index into itemLayouts for the list rows when funcType is not 0, so it must be 0 to 3; it is
     * also passed on when opening the full list.
     */
    int showType;
    /**
     * Row layouts indexed by showType; indexes 0 and 2 share the same text-and-image layout.
     */
    int[] itemLayouts = {
            HomeResources.LayoutIds.module_common_item_news_text_and_img,
            HomeResources.LayoutIds.module_common_item_news_text,
            HomeResources.LayoutIds.module_common_item_news_text_and_img,
            HomeResources.LayoutIds.module_common_item_news_img,
    };
    /**
     * Title and category ids of the top-news block, set by showTopNews and read by the tvMore
     * link.
     */
    String topTitle;
    List<String> topCategoryIds;
    /**
     * Views of the header made by createMoreView; they exist only after onNewsTemplateLoaded has
     * added that header, which it does only when funcType is not 0.
     */
    TextView headerTitle;
    TextView headerMore;
    /**
     * Title and category ids of the bottom block, read by the header's more link when it is
     * clicked.
     */
    String title;
    List<String> categoryIds;

    @Override
    protected int contentLayoutId() {
        return HomeResources.LayoutIds.fragment_news_manage;
    }

    @Override
    protected void findViews() {
        // Without arguments no id is read and no request starts, and funcType stays 0, so the top
        // layout is used.
        if (getArguments() != null) {
            newsSettingId = getArguments().getString("NewsSettingID");
            newsCategoryId = getArguments().getString("NewsCategoryID");
            showType = getArguments().getInt("ShowType");
            funcType = getArguments().getInt("FuncType", 0);
            // loadData reads the fields set just above, so it must run after them.
            loadData();
        }

        functionAdapter = new FunctionAdapter();
        gvFunction.setAdapter(functionAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL,
                false);
        gvFunction.setLayoutManager(layoutManager);

        // FuncType 0 shows the top area and shows the bottom news as cover images only.
        if (funcType == 0) {
            llTop.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);

            newsAdapter = new BaseQuickAdapter<News, BaseViewHolder>(HomeResources.LayoutIds.item_news_manage_bottom) {
                @Override
                protected void convert(BaseViewHolder helper, News item) {
                    bindNews(helper, item);
                }

                protected void bindNews(BaseViewHolder helper, News item) {
                    helper.setText(HomeResources.ViewIds.tv_title, item.getNewsTitle());
                    GlideUtils.loadImageCenterCrop(item.getCoverUrl(),
                            ((ImageView) helper.getView(HomeResources.ViewIds.iv_cover)),
                            HomeResources.MipmapIds.ic_video_default,
                            HomeResources.MipmapIds.ic_video_default);
                }
            };

            newsAdapter.setOnItemClickListener(DebouncedListeners.wrap(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row's News is cast to IFunctionItem for the router, which works only if
                    // News implements that interface.
                    IFunctionItem functionItem = (IFunctionItem) adapter.getItem(position);
                    FunctionRouter.navigate(mContext
                            , functionItem);
                }
            }));

            // The bottom list is driven by BannerHelper with auto-play instead of the vertical
            // list used in the other branch.
            BannerHelper.with(recyclerView).adapter(newsAdapter).build().setAutoPlay(true);

        } else {
            llTop.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
            // The row layout is picked by showType, e.g. showType 1 gives the text-only row; a
            // value outside 0..3 throws ArrayIndexOutOfBoundsException.
            newsAdapter = new BaseQuickAdapter<News, BaseViewHolder>(itemLayouts[showType]) {
                @Override
                protected void convert(BaseViewHolder helper, News item) {

                    bindNews(helper, item);
                }

                protected void bindNews(BaseViewHolder helper, News item) {
                    helper.setText(HomeResources.ViewIds.tv_title, item.getNewsTitle());
                    helper.setText(HomeResources.ViewIds.tv_time, item.getNewsTime());
                    helper.setText(HomeResources.ViewIds.tv_type, item.getCategoryName());
                    // The cover corners are rounded by 5dp, converted to pixels for the current
                    // screen.
                    GlideUtils.loadRoundedImage(item.getCoverUrl(),
                            DensityUtils.dp2px(5.0F),
                            ((ImageView) helper.getView(HomeResources.ViewIds.img_biz)),
                            HomeResources.DrawableIds.ic_default_empty_img,
                            HomeResources.DrawableIds.ic_default_empty_img);
                }
            };

            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(newsAdapter);

            recyclerView.addItemDecoration(new SectionDividerDecoration());

            newsAdapter.setOnItemClickListener(DebouncedListeners.wrap((adapter, view, position) -> {
                IFunctionItem item = (IFunctionItem) adapter.getItem(position);
                FunctionRouter.navigate(mContext
                        , item);
            }));
        }
    }

    /**
     * The more link reads title, categoryIds and showType when clicked, so it sees the values
     * onNewsTemplateLoaded stores after creating this header.
     */
    private View createMoreView() {
        View headerView = LayoutInflater.from(mContext).inflate(HomeResources.LayoutIds.module_home_news_more, null);
        headerTitle = headerView.findViewById(HomeResources.ViewIds.tv_title);
        headerMore = headerView.findViewById(HomeResources.ViewIds.tv_more);
        headerMore.setOnClickListener(v -> openNewsList(title, newsSettingId, categoryIds, showType));
        return headerView;
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // Each category entry opens the full list with its own name, setting id, category ids and
        // show type rather than the fragment's.
        functionAdapter.setOnItemClickListener(DebouncedListeners.wrap((adapter, view, position) -> {
                    NewManage item = (NewManage) adapter.getItem(position);

                    openNewsList(item.getCategoryName(), item.getNewsSettingID(), item.getCategoryIds(), item.getAppListShowType());
                }
        ));

        // topTitle and topCategoryIds stay null until showTopNews has run.
        tvMore.setOnClickListener(v -> openNewsList(topTitle, newsSettingId, topCategoryIds, showType));
    }

    /**
     * Packs the arguments NewsListFragment reads; the category ids travel as one JSON string.
     */
    private void openNewsList(String name, String newsSettingId, List<String> categoryIds, int showType) {
        Bundle args = new Bundle();
        args.putString("Title", name);
        args.putString("NewsSettingID", newsSettingId);
        args.putString("NewsCategoryID", JsonUtils.toJson(categoryIds));
        args.putInt("ShowType", showType);
        startContainerActivity(NewsListFragment.class.getCanonicalName(), args);
    }

    private void loadData() {
        // An empty or null newsCategoryId sends the literal "[]"; otherwise the id is wrapped in a
        // one-element array, e.g. "12" becomes ["12"]. Every request below shares this params
        // object.
        RequestBuilder params = RequestBuilder
                .forData(TextUtils.isEmpty(newsCategoryId) ?
                        new JsonParams.Builder()
                                .put("NewsSettingID", newsSettingId)
                                .put("NewsCategoryID", "[]")
                                .build()
                        : new JsonParams.Builder()
                        .put("NewsSettingID", newsSettingId)
                        .put("NewsCategoryID", JsonUtils.toJson(new String[]{newsCategoryId}))
                        .build());

        // FuncType 0 loads the top template and the middle category row, 1 loads a different
        // category row, and any other value loads neither.
        if (funcType == 0) {
            mHttpHelper.request(HomeRepository.getInstance()
                            .getNewsTemplate(params)
                    , (ValueCallback2<NewsTemplateAM>) value -> showTopNews(value)
            );

            mHttpHelper.request(HomeRepository.getInstance().getMiddleNewManages(
                    params
                    )
                    , (ValueCallback2<List<NewManage>>) value -> showFunctionItems(value));

        } else if (funcType == 1) {
            mHttpHelper.request(HomeRepository.getInstance().getNewManages(
                    params
                    )
                    , (ValueCallback2<List<NewManage>>) value -> showFunctionItems(value));
        }

        // The bottom template is requested whatever the funcType.
        mHttpHelper.request(HomeRepository.getInstance()
                        .getBottomNewsTemplate(params),
                (ValueCallback2<NewsTemplateAM>) value -> onNewsTemplateLoaded(value));

    }

    private void onNewsTemplateLoaded(NewsTemplateAM value) {
        // Cleared first so that a repeated load replaces the items rather than appending to them.
        newsList.clear();
        newsList.addAll(value.newsList);

        newsAdapter.replaceData(newsList);

        // Only the vertical list gets the titled header.
        if (funcType != 0) {
            newsAdapter.addHeaderView(createMoreView());
            title = value.name;
            headerTitle.setText(title);
            headerTitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "W9GB.ttc"));
            // Category ids come from the loaded items, so the more link covers only categories
            // present in this batch.
            categoryIds = collectCategoryIds(newsList);
            if (newsList.size() > 0)
                headerMore.setVisibility(View.VISIBLE);
            else
                headerMore.setVisibility(View.GONE);
        }
    }

    /**
     * Collects each item's non-empty CategoryID in list order, skipping null items and keeping
     * duplicates; an empty list gives an empty result. Observable.fromIterable with no scheduler
     * runs synchronously, so ids is complete before it is returned.
     */
    private List<String> collectCategoryIds(List<News> newsList) {
        List<String> ids = new ArrayList<>();
        Observable.fromIterable(newsList).subscribe(new Consumer<News>() {
            @Override
            public void accept(News news) {
                if (news != null && !TextUtils.isEmpty(news.getCategoryID()))
                    ids.add(news.getCategoryID());
            }
        });
        return ids;
    }

    private void showFunctionItems(List<NewManage> value) {
        // Entries are sized for the count before the data is set; the compact flag comes from the
        // first entry only and is left unchanged for an empty list.
        functionAdapter.calcItemWidth(value.size(), 5);
        if (!value.isEmpty())
            functionAdapter.setCompact(value.get(0).isHideIconLabel());
        functionAdapter.replaceData(value);
    }

    private void showTopNews(NewsTemplateAM value) {
        topNewsList.clear();
        topNewsList.addAll(value.newsList);
        // Marquee pages are rebuilt from the refreshed list, three titles per page.
        upview.setViews(buildTopViews());
        topTitle = value.name;
        tvTitle.setText(topTitle);
        tvTitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "W9GB.ttc"));
        tvTitle.setVisibility(View.VISIBLE);
        // topCategoryIds is refreshed only when there are items; with an empty list it keeps its
        // previous value and the more link is hidden.
        if (topNewsList.size() > 0) {
            topCategoryIds = collectCategoryIds(topNewsList);
            tvMore.setVisibility(View.VISIBLE);
        } else
            tvMore.setVisibility(View.GONE);
    }

    @Override
    public String getTitle() {
        // Reads the Title argument, the same key openNewsList sets for NewsListFragment.
        return getArguments().getString("Title");
    }

    /**
     * Groups the top news into marquee pages of three as i steps 0, 3, 6 and so on. For example, 7
     * items give pages 0-2, 3-5 and 6, and the last page hides its second and third slots.
     */
    private List<View> buildTopViews() {
        ArrayList<View> views = new ArrayList<>();

        for (int i = 0; i < topNewsList.size(); i += 3) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(HomeResources.LayoutIds.item_news_manage_top, null);

            TextView tvTitle1 = view.findViewById(HomeResources.ViewIds.tv_title1);
            TextView tvTitle2 = view.findViewById(HomeResources.ViewIds.tv_title2);
            TextView tvTitle3 = view.findViewById(HomeResources.ViewIds.tv_title3);

            LinearLayout ll_view1 = view.findViewById(HomeResources.ViewIds.ll_view1);
            LinearLayout ll_view2 = view.findViewById(HomeResources.ViewIds.ll_view2);
            LinearLayout ll_view3 = view.findViewById(HomeResources.ViewIds.ll_view3);

            // Copied into an effectively final local so that each page's listeners capture that
            // page's own start index.
            int index = i;
            ll_view1.setOnClickListener(v -> {
                News news = topNewsList.get(index);
                FunctionRouter.navigate(mContext, news);
            });
            ll_view2.setOnClickListener(v -> {
                News news = topNewsList.get(index + 1);
                FunctionRouter.navigate(mContext, news);
            });
            ll_view3.setOnClickListener(v -> {
                News news = topNewsList.get(index + 2);
                FunctionRouter.navigate(mContext, news);
            });

            tvTitle1.setText(topNewsList.get(i).getNewsTitle());
            // With no second item, both later slots are hidden; the third slot is also hidden when
            // only two remain, e.g. 5 items leave page two showing items 3 and 4.
            if (topNewsList.size() > (i + 1))
                tvTitle2.setText(topNewsList.get(i + 1).getNewsTitle());
            else {
                ll_view2.setVisibility(View.GONE);
                ll_view3.setVisibility(View.GONE);
            }
            if (topNewsList.size() > (i + 2))
                tvTitle3.setText(topNewsList.get(i + 2).getNewsTitle());
            else
                ll_view3.setVisibility(View.GONE);
            views.add(view);
        }
        return views;
    }
}
