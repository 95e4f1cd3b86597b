/*
 * Renders activity matches in the search-all list and opens the activity's detail screen on tap.
 * The adapter routes rows of view type 3 here, and convert and onClick cast them to activity
 * items. The title is drawn with the shared keyword highlighted. A tap navigates through ARouter
 * with the activity ID under "id".
 */
package com.syneren.module.search.ui.provider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.syneren.lib.log.TextHighlighter;
import com.syneren.module.search.R;
import com.syneren.module.search.bean.AppSearchActivityResult;
import com.syneren.module.search.bean.KeywordBean;

public class AppSearchActivityProvider extends BaseItemProvider {

    private KeywordBean keyword;

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // The cast relies on the adapter sending this provider only rows of view type 3, which
        // AppSearchActivityItem returns.
        bindActivityItem(helper, (AppSearchActivityResult.AppSearchActivityItem) data, position);
    }

    public AppSearchActivityProvider(KeywordBean keyword) {
        super();
        this.keyword = keyword;
    }

    @Override
    public void onClick(BaseViewHolder helper, Object data, int position) {
        openActivityDetail(helper, (AppSearchActivityResult.AppSearchActivityItem) data, position);
    }

    @Override
    public int layout() {
        return R.layout.module_search_item_textview;
    }

    public void bindActivityItem(BaseViewHolder baseViewHolder, AppSearchActivityResult.AppSearchActivityItem item, int position) {
        baseViewHolder.setText(R.id.tv_title, TextHighlighter.highlight(item.activityTitle, keyword.getKeyword()));
    }

    public void openActivityDetail(BaseViewHolder holder, AppSearchActivityResult.AppSearchActivityItem item, int position) {
        // Runs the base provider's click handling before navigating.
        super.onClick(holder, item, position);
        ARouter.getInstance()
                .build("/module_active/activity/NotebookList/details")
                .withString("id", item.activityID)
                .navigation();
    }

    @Override
    public int viewType() {
        // Must equal AppSearchActivityItem.getSearchViewType() (3), or the adapter finds no
        // provider for activity rows.
        return 3;
    }
}
