/*
 * Binds a list of search categories to single-layout filter rows, writing each category's name
 * into tv_name.
 */
package com.syneren.module.search.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.module.search.R;
import com.syneren.module.search.bean.AppSearchCategory;

import java.util.List;

public class SearchFilterAdapter extends BaseQuickAdapter<AppSearchCategory, BaseViewHolder> {
    public SearchFilterAdapter(@Nullable List<AppSearchCategory> data) {
        super(R.layout.module_search_item_search_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AppSearchCategory o) {
        convertCategory(baseViewHolder, o);
    }

    /**
     * Overridable step that convert calls for each row; only the category's name reaches the view,
     * while type and bizID stay on the bean.
     */
    protected void convertCategory(BaseViewHolder baseViewHolder, AppSearchCategory category) {
        baseViewHolder.setText(R.id.tv_name, category.name);
    }
}
