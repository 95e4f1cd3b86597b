/*
 * Holds one news section of global search results: its heading category, matched news items and a
 * flag for more. Each item reports view type 4 for the news provider.
 */
package com.syneren.module.search.bean;

import java.io.Serializable;
import java.util.List;

public class AppSearchNewsResult implements Serializable {

    public AppSearchCategory category;

    public List<AppSearchNewsItem> items;

    public boolean hasMore;

    public class AppSearchNewsItem implements SearchAllProviderViewType, Serializable {

        public String newsID;

        public String newsTitle;

        @Override
        public int getSearchViewType() {
            return 4;
        }
    }
}
