/*
 * Renders deputy matches in the search-all list and opens the deputy's detail page on tap. Rows of
 * view type 1 are cast to deputy items, and the name is highlighted with the shared keyword. The
 * workplace line is a grey fixed label followed by the highlighted workplace text. A tap starts
 * ContainerActivity on the deputy detail route with the term ID under "ID".
 */
package com.syneren.module.search.ui.provider;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.log.TextHighlighter;
import com.syneren.module.search.R;
import com.syneren.module.search.bean.AppSearchDeputyResult;
import com.syneren.module.search.bean.KeywordBean;

public class DeputyResultProvider extends BaseItemProvider {

    private KeywordBean keyword;

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        bindDeputyItem(helper, (AppSearchDeputyResult.AppSearchDeputyItem) data, position);
    }

    public DeputyResultProvider(KeywordBean keyword) {
        super();
        this.keyword = keyword;
    }

    @Override
    public void onClick(BaseViewHolder helper, Object data, int position) {
        openDeputyDetail(helper, (AppSearchDeputyResult.AppSearchDeputyItem) data, position);
    }

    @Override
    public int layout() {
        return R.layout.module_search_item_deputy_result;
    }

    public void bindDeputyItem(BaseViewHolder baseViewHolder, AppSearchDeputyResult.AppSearchDeputyItem item, int position) {
        baseViewHolder.setText(R.id.tv_name, TextHighlighter.highlight(item.deputyName, keyword.getKeyword()));

        // Builds the position line as label plus value, so the label keeps its grey colour while
        // the appended value carries its own highlight spans.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("工作单位及职位：");
        // SPAN_INCLUSIVE_EXCLUSIVE covers only the label's characters; text appended at the end is
        // not pulled into the grey span.
        spannableStringBuilder.setSpan(CharacterStyle.wrap(new ForegroundColorSpan(Color.parseColor("#A7A7A7"))), 0, spannableStringBuilder.toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        Spanned span = TextHighlighter.highlight(item.workplace, keyword.getKeyword());
        // A null result from highlight leaves the line as the label alone.
        if (span != null) {
            spannableStringBuilder.append(span);
        }

        baseViewHolder.setText(R.id.tv_position, spannableStringBuilder);
    }

    public void openDeputyDetail(BaseViewHolder holder, AppSearchDeputyResult.AppSearchDeputyItem item, int position) {
        super.onClick(holder, item, position);

        //跳转到代表详情页面
        Bundle bundle = new Bundle();
        // The deputy term ID goes into the bundle for ContainerActivity under the key "ID".
        bundle.putString("ID", item.deputyTermID);
        ContainerActivity.start(mContext, "/module_me/fragment/deputyDetailWithContact", bundle);
    }

    @Override
    public int viewType() {
        // Must equal AppSearchDeputyItem.getSearchViewType() (1) for deputy rows to reach this
        // provider.
        return 1;
    }
}
