/*
 * Renders news matches in the search-all list and opens a news detail page on tap. Rows of view
 * type 4 are cast to news items, and their titles are highlighted with the shared keyword. A tap
 * starts ContainerActivity on the news detail route with the news ID under "ID".
 */
package com.syneren.module.search.ui.provider;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.log.TextHighlighter;
import com.syneren.module.search.R;
import com.syneren.module.search.bean.AppSearchNewsResult;
import com.syneren.module.search.bean.KeywordBean;

public class NewsResultProvider extends BaseItemProvider {

    private KeywordBean keyword;

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // The cast relies on the adapter routing only view-type-4 rows here, which
        // AppSearchNewsItem returns.
        bindNewsItem(helper, (AppSearchNewsResult.AppSearchNewsItem) data, position);
    }

    public NewsResultProvider(KeywordBean keyword) {
        super();
        this.keyword = keyword;
    }

    @Override
    public void onClick(BaseViewHolder helper, Object data, int position) {
        openNewsDetail(helper, (AppSearchNewsResult.AppSearchNewsItem) data, position);
    }

    @Override
    public int layout() {
        return R.layout.module_search_item_textview;
    }

    public void bindNewsItem(BaseViewHolder baseViewHolder, AppSearchNewsResult.AppSearchNewsItem item, int position) {
        // Only the title is shown; newsID is used only on tap.
        baseViewHolder.setText(R.id.tv_title, TextHighlighter.highlight(item.newsTitle, keyword.getKeyword()));
    }

    public void openNewsDetail(BaseViewHolder holder, AppSearchNewsResult.AppSearchNewsItem item, int position) {
        // Runs the base click handling before starting the container activity.
        super.onClick(holder, item, position);
        Bundle bundle = new Bundle();
        bundle.putString("ID", item.newsID);
        ContainerActivity.start(mContext,
                "/module_home/fragment/news/detail",
                bundle);
    }

    @Override
    public int viewType() {
        // Must equal AppSearchNewsItem.getSearchViewType() (4) for news rows to reach this
        // provider.
        return 4;
    }

}
