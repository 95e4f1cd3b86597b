/*
 * Carries the deputy section of global search results: its heading category, the matched deputies
 * and a flag for more results. Each deputy reports view type 1 so the deputy provider binds it.
 */
package com.syneren.module.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索代表的结果
 */
public class AppSearchDeputyResult implements Serializable {

    public AppSearchCategory category;

    public boolean hasMore;

    public List<AppSearchDeputyItem> items;

    public class AppSearchDeputyItem implements SearchAllProviderViewType, Serializable {

        public String deputyTermID;

        public String deputyName;

        public String workplace;

        @Override
        public int getSearchViewType() {
            return 1;
        }
    }
}
