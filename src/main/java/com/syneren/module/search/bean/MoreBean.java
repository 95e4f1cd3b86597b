/*
 * Marks a view-more row for one result section; view type 9999 routes it to the more provider,
 * which opens the full list for this category.
 */
package com.syneren.module.search.bean;

import java.io.Serializable;

public class MoreBean implements SearchAllProviderViewType, Serializable {

    @Override
    public int getSearchViewType() {
        return 9999;
    }

    public MoreBean(AppSearchCategory category) {
        this.category = category;
    }

    public AppSearchCategory category;
}
