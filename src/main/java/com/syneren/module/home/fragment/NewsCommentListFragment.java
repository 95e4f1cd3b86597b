/*
 * Shows the comments on one news item in a list without pull-to-refresh. initData reads NewsID
 * from the arguments. Each requestData call fetches all comments for that ID in one request,
 * ignoring page and pageSize, and hands them to setData as a whole list.
 */
package com.syneren.module.home.fragment;

import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.module.home.HomeResources;
import com.syneren.module.home.api.HomeRepository;
import com.syneren.module.home.bean.NewsComment;

@Route(path = "/module_home/fragment/news/comment/list")
public class NewsCommentListFragment extends BaseListFragment<NewsComment> {
    /**
     * Null until initData copies the NewsID argument, and stays null if there are no arguments.
     */
    String newsId;

    @Override
    protected void requestData(long page, int pageSize) {
        String params = new JsonParams.Builder()
                .put("NewsID", newsId)
                .build();

        RequestBuilder builder = RequestBuilder.forData(params);

        // Failures pass their message to showError.
        mHttpHelper.requestAndShowLoading(HomeRepository.getInstance().getDiscussDetail(builder),
                this::setData,
                (ErrorCallback) error -> showError(error.getMessage()));
    }

    @Override
    protected int getItemLayoutId() {
        return HomeResources.LayoutIds.module_home_item_news_comment;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, NewsComment item) {
        helper.setText(HomeResources.ViewIds.tv_name, item.getDeputyName());
        helper.setText(HomeResources.ViewIds.tv_message, item.getCommentContent());
        helper.setText(HomeResources.ViewIds.tv_time, item.getDisplayTime());

        // Avatars get 4 dp rounded corners and the default head image while loading and on error.
        GlideUtils.loadRoundedImage(item.getCompressHeaderImg(),
                DensityUtils.dp2px(4),
                (ImageView) helper.getView(HomeResources.ViewIds.iv_icon),
                HomeResources.ImageIds.default_head, HomeResources.ImageIds.default_head);
    }

    @Override
    protected void initViews() {
        // Pull-to-refresh is turned off before the base list setup runs, and the divider is added
        // after it.
        setPullEnabled(false);
        super.initViews();
        addDivider();
    }

    @Override
    protected void initData() {
        super.initData();

        if (getArguments() != null) {
            newsId = getArguments().getString("NewsID");
        }
    }

    @Override
    public String getTitle() {
        return "查看评论";
    }
}
