/*
 * Draws a section heading row in the search-all list from an AppSearchCategory, hiding the
 * separator line on the very first row.
 */
package com.syneren.module.search.ui.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.syneren.module.search.R;
import com.syneren.module.search.bean.AppSearchCategory;

public class CategoryProvider extends BaseItemProvider {

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        bindCategory(helper, (AppSearchCategory) data, position);
    }

    @Override
    public int layout() {
        return R.layout.module_search_item_category;
    }

    public void bindCategory(BaseViewHolder baseViewHolder, AppSearchCategory category, int position) {
        // Only the row at adapter position 0 hides view_line, so the list doesn't open with a
        // separator; every later heading shows one.
        if (position == 0){
            baseViewHolder.setVisible(R.id.view_line, false);
        } else {
            baseViewHolder.setVisible(R.id.view_line, true);
        }
        baseViewHolder.setText(R.id.tv_category, category.name);
    }

    @Override
    public int viewType() {
        return 9998;
    }
}
