/*
 * Feeds one mixed list of search-all rows into a multi-type RecyclerView adapter. Each row reports
 * its own view type, and the provider registered for that type binds the row and handles its
 * click. The numbers the beans return (1 deputy, 2 proposal, 3 activity, 4 news, 9998 category,
 * 9999 more) must match the viewType() of the providers registered here. Every provider except the
 * category one gets the shared keyword.
 */
package com.syneren.module.search.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.syneren.module.search.bean.KeywordBean;
import com.syneren.module.search.bean.SearchAllProviderViewType;
import com.syneren.module.search.ui.provider.AppSearchActivityProvider;
import com.syneren.module.search.ui.provider.CategoryProvider;
import com.syneren.module.search.ui.provider.DeputyResultProvider;
import com.syneren.module.search.ui.provider.MoreProvider;
import com.syneren.module.search.ui.provider.NewsResultProvider;
import com.syneren.module.search.ui.provider.ProposalResultProvider;

import java.util.List;

public class SearchAllListAdapter extends MultipleItemRvAdapter<SearchAllProviderViewType, BaseViewHolder> {

    /**
     * Shared by reference with the providers, which read the keyword when they bind rows and when
     * they open a tapped row.
     */
    private KeywordBean keywordBean;

    public SearchAllListAdapter(KeywordBean keywordBean, List<SearchAllProviderViewType> list) {
        super(list);
        this.keywordBean = keywordBean;
        // Must run after keywordBean is stored, because finishInitialize triggers
        // registerItemProvider and those providers capture the keyword; calling it earlier would
        // hand them null.
        finishInitialize();
    }

    @Override
    protected int getViewType(SearchAllProviderViewType t) {
        return resolveViewType(t);
    }

    /**
     * Hook a subclass can override to send a row to a different provider; by default it returns
     * the row's own getSearchViewType.
     */
    protected int resolveViewType(SearchAllProviderViewType searchAllProviderViewType) {
        return searchAllProviderViewType.getSearchViewType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new CategoryProvider());
        mProviderDelegate.registerProvider(new AppSearchActivityProvider(keywordBean));
        mProviderDelegate.registerProvider(new DeputyResultProvider(keywordBean));
        mProviderDelegate.registerProvider(new NewsResultProvider(keywordBean));
        mProviderDelegate.registerProvider(new ProposalResultProvider(keywordBean));
        mProviderDelegate.registerProvider(new MoreProvider(keywordBean));
    }
}
