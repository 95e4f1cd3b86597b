/*
 * Opens a news item by ID without showing any content of its own. It fetches the News detail for
 * the ID argument, routes it through FunctionRouter and then finishes its own activity.
 */
package com.syneren.module.home.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.ui.base.RequestHelper;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.ToastHelper;
import com.syneren.module.common.api.CommonRepository;
import com.syneren.module.common.bean.News;
import com.syneren.module.home.HomeResources;

@Route(path = "/module_home/fragment/news/detail")
public class NewsDetailFragment extends BaseFragment {
    String newsId;

    @Override
    protected int contentLayoutId() {
        return HomeResources.LayoutIds.module_home_fragment_news_detail;
    }

    @Override
    public void afterCreateView() {
        // Without arguments, the hosting activity is finished at once and a toast reports the bad
        // input.
        if (getArguments() != null) {
            newsId = getArguments().getString("ID");
            loadNews(newsId);
        } else {
            getActivity().finish();
            ToastHelper.showToast("传值有误！");
        }
    }

    private void loadNews(String id) {
        String params = new JsonParams.Builder()
                .put("ID", id)
                .build();

        RequestBuilder builder= RequestBuilder.forData(params);

        // Creates the request helper here if the base fragment has not set one yet.
        if (mHttpHelper == null) {
            mHttpHelper = new RequestHelper(this, this);
        }

        // On success the News is routed first and the activity is finished after.
        mHttpHelper.request(CommonRepository.getInstance().getNewsDetail(builder), (ValueCallback2<News>) newsEntity -> {
            FunctionRouter.navigate(mContext, newsEntity);
            getActivity().finish();
        });
    }

    @Override
    public String getTitle() {
        return null;
    }
}
