package com.syneren.module.search.bean;

/**
 * A row of the search results; its view type picks the item provider that shows it.
 */
public interface SearchAllProviderViewType {

    int getSearchViewType();
}
