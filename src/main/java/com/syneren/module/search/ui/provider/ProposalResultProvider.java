/*
 * Renders proposal matches in the search-all list and opens a proposal detail screen on tap. Rows
 * of view type 2 are cast to proposal items and shown as keyword-highlighted titles. Navigation
 * goes through ARouter with the proposal ID under "ProposalID"; the news and deputy providers use
 * ContainerActivity with "ID" instead.
 */
package com.syneren.module.search.ui.provider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.syneren.lib.log.TextHighlighter;
import com.syneren.module.search.R;
import com.syneren.module.search.bean.AppSearchProposalResult;
import com.syneren.module.search.bean.KeywordBean;

public class ProposalResultProvider extends BaseItemProvider {

    private KeywordBean keyword;

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        bindProposalItem(helper, (AppSearchProposalResult.AppSearchProposalItem) data, position);
    }

    public ProposalResultProvider(KeywordBean keyword) {
        super();
        this.keyword = keyword;
    }

    @Override
    public void onClick(BaseViewHolder helper, Object data, int position) {
        openProposalDetail(helper, (AppSearchProposalResult.AppSearchProposalItem) data, position);
    }

    @Override
    public int layout() {
        return R.layout.module_search_item_textview;
    }

    public void bindProposalItem(BaseViewHolder baseViewHolder, AppSearchProposalResult.AppSearchProposalItem item, int position) {
        baseViewHolder.setText(R.id.tv_title, TextHighlighter.highlight(item.proposalTitle, keyword.getKeyword()));
    }

    /**
     * toTop carries the adapter position handed in by onClick and is only forwarded to the base
     * handler.
     */
    public void openProposalDetail(BaseViewHolder holder, AppSearchProposalResult.AppSearchProposalItem item, int toTop) {
        super.onClick(holder, item, toTop);
        ARouter.getInstance()
                .build("/module_proposal/activity/detail")
                .withString("ProposalID", item.proposalID)
                .navigation();
    }

    @Override
    public int viewType() {
        // Must equal AppSearchProposalItem.getSearchViewType() (2) for proposal rows to reach this
        // provider.
        return 2;
    }
}
