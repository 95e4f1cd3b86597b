/*
 * Entry search page that loads the searchable categories into a three-column grid and offers a
 * free-text box. Submitting text opens the all-categories results route with the text under
 * "keyword". Tapping a grid cell opens the single-category route with the tapped AppSearchCategory
 * under "AppSearchCategory"; these are the keys the two result fragments read. initData fetches
 * the categories through retry and then raises the keyboard after a delay.
 */
package com.syneren.module.search.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.log.ToastHelper;
import com.syneren.module.search.R;
import com.syneren.module.search.R2;
import com.syneren.module.search.adapter.GridDividerItemDecoration;
import com.syneren.module.search.adapter.SearchFilterAdapter;
import com.syneren.module.search.bean.AppSearchCategory;
import com.syneren.module.search.network.SearchRepository;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module_search/fragment/search/main")
public class SearchMainFragment extends BaseFragment {

    @BindView(R2.id.recycler_view_grid)
    RecyclerView recycler_view_grid;

    @BindView(R2.id.et_search)
    EditText et_search;

    private SearchFilterAdapter adapter;

    @Override
    protected int contentLayoutId() {
        return R.layout.module_search_fragment_search_main;
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the categories on first show; the keyboard is raised on the search box 500 ms
        // later.
        retry();
        et_search.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(et_search);
            }
        }, 500);
    }

    @Override
    protected void retry() {
        // The category list needs no request body; without an HTTP helper nothing is requested and
        // the grid keeps what it shows.
        RequestBuilder requestBuilder = RequestBuilder.forData(null);

        if (mHttpHelper == null) return;

        mHttpHelper.requestList(
                SearchRepository.getInstance().fetchCategories(requestBuilder),
                list -> showCategories(list),
                (ErrorCallback) e -> ToastHelper.showToast(e.toString())
        );
    }

    @Override
    protected void initViews() {
        // Starts empty; showCategories replaces its data once the response arrives.
        adapter = new SearchFilterAdapter(new ArrayList<>());
        recycler_view_grid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recycler_view_grid.addItemDecoration(new GridDividerItemDecoration(getContext()));
        recycler_view_grid.setAdapter(adapter);
    }

    @Override
    protected void setListeners() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send or Enter triggers the search. With a key event only ACTION_UP acts, so one
                // press opens one results page.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // IME actions may arrive without a key event
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        String content = et_search.getText().toString().trim();
                        // Blank text opens nothing, but the action is still consumed.
                        if (!TextUtils.isEmpty(content)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("keyword", content);

                            ContainerActivity.start(getContext(), "/module_search/fragment/search/allList", bundle);

                            KeyboardUtils.hideSoftInput(v);

                            // The box is cleared, so returning to this page starts with an empty
                            // field.
                            et_search.setText("");
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        adapter.setOnItemClickListener(
                DebouncedListeners.debounce(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tapped category is passed whole as a Serializable, and
                        // SearchListFragment reads it back under the same key.
                        AppSearchCategory category = (AppSearchCategory) adapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("AppSearchCategory", category);
                        ContainerActivity.start(getContext(), "/module_search/fragment/search/list", bundle);
                    }
                })
        );
    }

    private void showCategories(List<AppSearchCategory> categories) {
        // Replaces any earlier categories, so a retry does not duplicate cells.
        adapter.replaceData(categories);
    }

    @Override
    public String getTitle() {
        return "搜索";
    }
}
