/*
 * Holds the activity section of global search results: its heading category, the matched items and
 * whether more exist. Each item reports view type 3, which routes it to the activity provider.
 */
package com.syneren.module.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索活动的结果
 */
public class AppSearchActivityResult implements Serializable{

    public AppSearchCategory category;

    public List<AppSearchActivityItem> items;

    public boolean hasMore;

    public class AppSearchActivityItem implements SearchAllProviderViewType, Serializable {

        public String activityID;

        public String activityTitle;

        @Override
        public int getSearchViewType() {
            return 3;
        }
    }
}
