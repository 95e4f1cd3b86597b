/*
 * Paged list of news for one setting and category. onCreate copies NewsSettingID, NewsCategoryID
 * and ShowType from the arguments, and getTitle reads Title from them. requestData sends the
 * setting and category with the page and page size the base list passes, and setPage adds each
 * page. ShowType picks the row layout, and a tap routes the News through FunctionRouter.
 */
package com.syneren.module.home.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.bean.IFunctionItem;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.http.PagerParam;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.custom.view.SectionDividerDecoration;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.module.common.bean.News;
import com.syneren.module.home.HomeResources;
import com.syneren.module.home.api.HomeRepository;

@Route(path = "/module_home/fragment/news/list")
public class NewsListFragment extends BaseListFragment<News> {
    /**
     * Filled from the arguments in onCreate; with no arguments they stay null, and showType stays
     * 0.
     */
    String newsSettingId;
    String newsCategoryId;
    int showType;

    /**
     * Indexed by showType, so ShowType must be 0 to 3; 0 and 2 both give the text-and-image row.
     */
    int[] itemLayouts = new int[] {
            HomeResources.LayoutIds.module_common_item_news_text_and_img,
            HomeResources.LayoutIds.module_common_item_news_text,
            HomeResources.LayoutIds.module_common_item_news_text_and_img,
            HomeResources.LayoutIds.module_common_item_news_img
    };

    @Override
    protected void requestData(long page, int pageSize) {
        String params = new JsonParams.Builder()
                .put("NewsSettingID", newsSettingId)
                .put("NewsCategoryID", newsCategoryId)
                .build();

        RequestBuilder builder = RequestBuilder.forDataAndPager(
                params,
                JsonUtils.toJson(new PagerParam(page, pageSize)));

        mHttpHelper.requestAndShowLoading(HomeRepository.getInstance().getNewsPage(builder),
                this::setPage,
                (ErrorCallback) error -> showError(error.getMessage()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so the fields are already set for any base
        // setup that runs there.
        if (getArguments() != null) {
            newsSettingId = getArguments().getString("NewsSettingID");
            newsCategoryId = getArguments().getString("NewsCategoryID");
            showType = getArguments().getInt("ShowType", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getItemLayoutId() {
        // One layout is used for every row of the list.
        return itemLayouts[showType];
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Each tap is debounced, and the row's News is used as an IFunctionItem for routing.
        setOnItemClickListener(DebouncedListeners.debounce((adapter, view, position) -> {
                IFunctionItem item = (IFunctionItem)adapter.getItem(position);
                FunctionRouter.navigate(mContext, item);
        }));
        addItemDecoration(new SectionDividerDecoration());
    }

    @Override
    protected void convertItem(BaseViewHolder helper, News item) {
        helper.setText(HomeResources.ViewIds.tv_title, item.getNewsTitle());
        helper.setText(HomeResources.ViewIds.tv_time, item.getNewsTime());
        helper.setText(HomeResources.ViewIds.tv_type, item.getCategoryName());

        // Every layout binds title, time and category; the cover uses 5 dp rounded corners and the
        // empty placeholder.
        GlideUtils.loadRoundedImage(item.getCoverUrl(), DensityUtils.dp2px(5),(ImageView) helper.getView(HomeResources.ViewIds.img_biz),
                HomeResources.DrawableIds.ic_default_empty_img, HomeResources.DrawableIds.ic_default_empty_img);
    }

    @Override
    public String getTitle() {
        return getArguments().getString("Title");
    }
}
