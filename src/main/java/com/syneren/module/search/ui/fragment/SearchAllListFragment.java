/*
 * Runs one keyword search across all categories and shows the hits as a single sectioned list. The
 * keyword arrives as a route argument: initData puts it in the search box and calls retry, which
 * searches with that argument, while the box's send or Enter key searches with whatever text is
 * typed. loadSearchResults flattens the response into results as a header, items and an optional
 * "more" row for each non-empty section. It then stores the searched text in keywordBean and
 * refreshes the adapter. The adapter is built in initViews from the same keywordBean and results
 * objects that the response handler later changes.
 */
package com.syneren.module.search.ui.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.common.ui.custom.view.SectionDividerDecoration;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.ToastHelper;
import com.syneren.module.search.R;
import com.syneren.module.search.R2;
import com.syneren.module.search.adapter.SearchAllListAdapter;
import com.syneren.module.search.bean.AppSearchGlobalResult;
import com.syneren.module.search.bean.AppSearchNewsResult;
import com.syneren.module.search.bean.KeywordBean;
import com.syneren.module.search.bean.MoreBean;
import com.syneren.module.search.bean.SearchAllProviderViewType;
import com.syneren.module.search.network.SearchRepository;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module_search/fragment/search/allList")
public class SearchAllListFragment extends BaseFragment {

    @BindView(R2.id.et_search)
    EditText et_search;

    @BindView(R2.id.recycler_view)
    RecyclerView recycler_view;

    @Autowired(name = "keyword")
    String keyword;

    /**
     * Holds the keyword of the last finished search; it starts empty and is set in onValue after
     * each response.
     */
    private KeywordBean keywordBean;

    /**
     * Flat row list in which each section adds its category header, its items, and a MoreBean when
     * the server reports more; it is cleared and refilled on each response.
     */
    private List<SearchAllProviderViewType> results = new ArrayList<>();

    private SearchAllListAdapter adapter;

    @Override
    protected ViewGroup rootLayout(Context context) {
        return (ViewGroup) View.inflate(
                context,
                R.layout.module_search_fragment_search_all_root_view,
                null
        );
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.module_search_fragment_search_all_list;
    }

    @Override
    protected void initViews() {
        super.initViews();

        keywordBean = new KeywordBean();

        // Receives the keywordBean and results list that onValue later refills before calling
        // notifyDataSetChanged.
        adapter = new SearchAllListAdapter(keywordBean, results);

        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));

        recycler_view.setAdapter(adapter);

        recycler_view.addItemDecoration(
                new SectionDividerDecoration()
                        .setDividerHeight(DensityUtils.dp2px(1.0F))
        );
    }

    @Override
    protected void initData() {
        super.initData();
        // With no keyword argument nothing is requested, and the list stays empty until the user
        // searches.
        if (!TextUtils.isEmpty(keyword)) {
            et_search.setText(keyword);
            et_search.setSelection(keyword.length());
            retry();
        }
    }

    @Override
    protected void retry() {
        // Always searches with the keyword field, which only the route argument sets; text typed
        // into the box is not stored there.
        loadSearchResults(keyword);
    }

    private void loadSearchResults(String keyword) {
        RequestBuilder requestBuilder = RequestBuilder.forData(
                new JsonParams.Builder()
                        .put("keyword", keyword)
                        .build()
        );

        // The request body is built first, but without an HTTP helper no request goes out and the
        // list keeps its old rows.
        if (mHttpHelper == null) return;

        mHttpHelper.request(
                SearchRepository.getInstance().fetchGlobalResult(requestBuilder),
                new ValueCallback2<AppSearchGlobalResult>() {
                    @Override
                    public void onValue(AppSearchGlobalResult result) {
                        // Cleared first, so rows from an earlier search do not pile up with these.
                        results.clear();
                        // A section counts only when it and its items are non-null and it has at
                        // least one item. For example, 2 deputy items with hasMore true add 4
                        // rows: the header, the 2 items and a MoreBean.
                        if (result.deputyResult != null && result.deputyResult.items != null && !result.deputyResult.items.isEmpty()) {
                            results.add(result.deputyResult.category);
                            results.addAll(result.deputyResult.items);
                            if (result.deputyResult.hasMore) {
                                results.add(new MoreBean(result.deputyResult.category));
                            }
                        }

                        if (result.proposalResult != null && result.proposalResult.items != null && !result.proposalResult.items.isEmpty()) {
                            results.add(result.proposalResult.category);
                            results.addAll(result.proposalResult.items);
                            if (result.proposalResult.hasMore) {
                                results.add(new MoreBean(result.proposalResult.category));
                            }
                        }

                        if (result.activityResult != null && result.activityResult.items != null && !result.activityResult.items.isEmpty()) {
                            results.add(result.activityResult.category);
                            results.addAll(result.activityResult.items);
                            if (result.activityResult.hasMore) {
                                results.add(new MoreBean(result.activityResult.category));
                            }
                        }

                        // News can have several sections; each non-empty one is added in server
                        // order after deputies, proposals and activities.
                        if (result.newsResultList != null) for (AppSearchNewsResult newsResult : result.newsResultList) {
                            if (newsResult != null && newsResult.items != null && !newsResult.items.isEmpty()) {
                                results.add(newsResult.category);
                                results.addAll(newsResult.items);
                                if (newsResult.hasMore) {
                                    results.add(new MoreBean(newsResult.category));
                                }
                            }
                        }

                        // Empty only when every section was missing or had no items.
                        if (results.isEmpty()) {
                            mStatusLayoutManager.showEmpty(getString(R.string.search_no_result));
                        } else {
                            mStatusLayoutManager.showContent();
                        }

                        // This keyword is the method parameter, so the adapter gets the text
                        // searched here, whether typed or from the argument.
                        keywordBean.setKeyword(keyword);
                        adapter.notifyDataSetChanged();
                    }
                },
                throwable -> ToastHelper.showToast(throwable.getMessage())
        );
    }

    @Override
    protected void setListeners() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send or Enter both trigger a search. With a key event only ACTION_UP searches,
                // so one key press searches once, and returning true consumes the down event as
                // well.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // IME actions may arrive without a key event
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        String content = et_search.getText().toString().trim();
                        // Blank input after trimming is ignored, but the action is still consumed.
                        if (!TextUtils.isEmpty(content)) {
                            loadSearchResults(content);

                            KeyboardUtils.hideSoftInput(v);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public String getTitle() {
        return "搜索";
    }
}
