/*
 * Renders the view-more row at the end of a result section and opens the full search list for that
 * section on tap. The row reuses the plain text layout and restyles tv_title on each bind. A tap
 * sends the section's category and the current keyword to the search list route through
 * ContainerActivity.
 */
package com.syneren.module.search.ui.provider;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.module.search.R;
import com.syneren.module.search.bean.KeywordBean;
import com.syneren.module.search.bean.MoreBean;

public class MoreProvider extends BaseItemProvider {

    private KeywordBean keyword;

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        bindMore(helper, (MoreBean) data, position);
    }

    public MoreProvider(KeywordBean keyword) {
        super();
        this.keyword = keyword;
    }

    @Override
    public void onClick(BaseViewHolder helper, Object data, int position) {
        openSearchList(helper, (MoreBean) data, position);
    }

    @Override
    public int layout() {
        return R.layout.module_search_item_textview;
    }

    /**
     * Ignores the bean; the text, red colour, 14sp size and centring are fixed, so every more row
     * looks the same whichever section it closes.
     */
    public void bindMore(BaseViewHolder baseViewHolder, MoreBean bean, int position) {
        TextView textView = baseViewHolder.getView(R.id.tv_title);
        textView.setText("查看更多");
        textView.setTextColor(Color.parseColor("#CF1A09"));
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
    }

    public void openSearchList(BaseViewHolder holder, MoreBean item, int position) {
        super.onClick(holder, item, position);
        Bundle bundle = new Bundle();
        // putSerializable needs AppSearchCategory to be Serializable; the keyword is read at tap
        // time from the shared bean, so it reflects the bean's current value.
        bundle.putSerializable("AppSearchCategory", item.category);
        bundle.putString("keyword", keyword.getKeyword());
        ContainerActivity.start(mContext,
                "/module_search/fragment/search/list",
                bundle);
    }

    @Override
    public int viewType() {
        // Must equal MoreBean.getSearchViewType() (9999) for more rows to reach this provider.
        return 9999;
    }
}
