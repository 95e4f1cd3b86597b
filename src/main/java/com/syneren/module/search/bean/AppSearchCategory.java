/*
 * Describes a search category, used both as a filter option and as a section heading row in global
 * results; as a row it reports view type 9998, which the category provider draws.
 */
package com.syneren.module.search.bean;

import java.io.Serializable;

/**
 * 代表搜索条件，这里也用于表示搜索条目的标题类型
 */
public class AppSearchCategory implements SearchAllProviderViewType, Serializable {

    /**
     * 搜索的这个条目的category类型
     */
    public int type;

    /**
     * 用于表示搜索的名称，在全局搜索中用于表示标题
     */
    public String name;

    public AppSearchCategory(String name, int type, String bizID) {
        this.name = name;
        this.type = type;
        this.bizID = bizID;
    }

    public AppSearchCategory(String name, int type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Set only by the three-argument constructor; the other two constructors leave it null.
     */
    public String bizID;

    public AppSearchCategory() {
    }

    @Override
    public int getSearchViewType() {
        return 9998;
    }
}
