/*
 * Holds the proposal section of global search results: its heading category, matched proposals and
 * whether more exist. Each item reports view type 2, which routes it to the proposal provider.
 */
package com.syneren.module.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索提案的结果
 */
public class AppSearchProposalResult implements Serializable {

    public AppSearchCategory category;

    public List<AppSearchProposalItem> items;

    public boolean hasMore;

    public class AppSearchProposalItem implements SearchAllProviderViewType, Serializable {

        public String proposalID;

        public String proposalTitle;

        @Override
        public int getSearchViewType() {
            return 2;
        }
    }
}
