/*
 * Searches a single category with paged results. The category comes from the "AppSearchCategory"
 * argument, and its type, 1 to 4, picks both the repository call in requestData and the item
 * provider that createErrorView builds for layout, binding and clicks. A search starts from the
 * box's send or Enter key, which stores the typed keyword and requests the first page. Each loaded
 * page records that keyword in lastKeyword, which later binds use and which decides whether the
 * keyboard is shown. Without a category the hosting activity is finished during initViews.
 */
package com.syneren.module.search.ui.fragment;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.http.PagerParam;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.ToastHelper;
import com.syneren.module.search.R;
import com.syneren.module.search.R2;
import com.syneren.module.search.bean.AppSearchCategory;
import com.syneren.module.search.bean.KeywordBean;
import com.syneren.module.search.bean.SearchAllProviderViewType;
import com.syneren.module.search.network.SearchRepository;
import com.syneren.module.search.ui.provider.AppSearchActivityProvider;
import com.syneren.module.search.ui.provider.DeputyResultProvider;
import com.syneren.module.search.ui.provider.NewsResultProvider;
import com.syneren.module.search.ui.provider.ProposalResultProvider;

@Route(path = "/module_search/fragment/search/list")
public class SearchListFragment extends BaseListFragment<SearchAllProviderViewType> {

    @BindView(R2.id.et_search)
    EditText et_search;

    @Autowired(name = "keyword")
    String keyword;

    /**
     * Read from the arguments in initViews and again in getTitle; null means the page cannot work,
     * and it is closed.
     */
    private AppSearchCategory category;

    /**
     * Keyword of the last page that loaded, and null until then. convertItem passes it to
     * providers, and the delayed task in initViews checks it.
     */
    String lastKeyword;

    @Override
    protected int contentLayoutId() {
        return R.layout.module_search_fragment_search_list;
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.search_no_result);
    }

    @Override
    public void afterCreateView() {
        super.afterCreateView();
        // Switches the status layout to content as soon as the view exists, whether or not a
        // search has run.
        mStatusLayoutManager.showContent();
    }

    @Override
    protected void initViews() {
        // Paging by scrolling is off, and pull-to-refresh is on only once a keyword exists.
        setLoadMoreEnabled(false);

        if (!TextUtils.isEmpty(keyword)) {
            setPullEnabled(true);
        } else {
            setPullEnabled(false);
        }

        // A category that is already set is kept; otherwise it is read from the arguments, if
        // there are any.
        if (category == null && getArguments() != null) category = (AppSearchCategory) getArguments().getSerializable("AppSearchCategory");

        if (category == null) {
            // Returns before super.initViews and before the hint, keyword and divider setup, so
            // none of them run for this page.
            getActivity().finish();
            ToastHelper.showToast("类型为空，请联系管理员！");
            return;
        }

        super.initViews();

        et_search.setHint("搜索" + category.name);

        if (!TextUtils.isEmpty(keyword)) {
            et_search.setText(keyword);
            et_search.setSelection(keyword.length());
        }

        addDivider();

        // After 500 ms the keyboard is shown if no page has loaded yet and hidden otherwise, so
        // results that arrived in that time are not covered.
        et_search.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(lastKeyword)) {
                    KeyboardUtils.showSoftInput(et_search);
                } else {
                    KeyboardUtils.hideSoftInput(et_search);
                }
            }
        }, 500);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Without a category initViews stopped before the adapter was made, and the page is closing.
        if (category == null) return;
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send or Enter triggers a search. With a key event only ACTION_UP searches, so
                // one press gives one request, and returning true consumes the down event too.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // IME actions may arrive without a key event
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        String s = et_search.getText().toString().trim();
                        if (!TextUtils.isEmpty(s)) {
                            // The typed text replaces the keyword field, so later requestData
                            // calls use it.
                            keyword = s;
                            setPullEnabled(true);
                            // Offset 0 marks the first page, so onPageLoaded gets isFinish true.
                            requestData(0, 20);

                            KeyboardUtils.hideSoftInput(v);
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        setOnItemClickListener(DebouncedListeners
                .debounce(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A provider with no keyword is built for each click; for a type outside 1
                        // to 4 it is null and the click is ignored. The click goes through a new
                        // view holder that wraps the tapped view.
                        BaseItemProvider provider = createErrorView(null);
                        if (provider != null)
                            provider.onClick(
                                    new BaseViewHolder(view),
                                    adapter.getItem(position),
                                    position
                            );
                    }
                })
        );
    }

    @Override
    protected void requestData(long offset, int pageSize) {
        // Without a keyword or a category nothing is sent, so a refresh before the first search
        // does nothing.
        if (TextUtils.isEmpty(keyword) || category == null) return;

        // The page size sent is always 20, whatever pageSize the caller passes; the category's
        // bizID goes in as newsSettingID.
        RequestBuilder requestBuilder = RequestBuilder
                .forDataAndPager(
                        new JsonParams.Builder()
                                .put("keyword", keyword)
                                .put("newsSettingID", category.bizID)
                                .build(),
                        JsonUtils.toJson(new PagerParam(offset, 20))
                );

        if (mHttpHelper == null) return;

        // True only for the first page (offset 0), and passed on to setPageWithMode through
        // onPageLoaded.
        boolean isFinish = offset == 0;
        // A type other than 1 to 4 sends no request.
        switch (category.type) {
            case 1:
                requestDeputies(requestBuilder, isFinish);
                break;
            case 2:
                requestProposals(requestBuilder, isFinish);
                break;
            case 3:
                requestActivities(requestBuilder, isFinish);
                break;
            case 4:
                requestNews(requestBuilder, isFinish);
                break;
        }
    }

    private void requestDeputies(RequestBuilder requestBuilder, boolean isFinish) {
        mHttpHelper.request(
                SearchRepository.getInstance().fetchDeputies(requestBuilder),
                pager -> onPageLoaded(pager, isFinish),
                (ErrorCallback) throwable -> showError(throwable)
        );
    }

    private void requestProposals(RequestBuilder requestBuilder, boolean isFinish) {
        mHttpHelper.request(
                SearchRepository.getInstance().fetchProposals(requestBuilder),
                pager -> onPageLoaded(pager, isFinish),
                (ErrorCallback) throwable -> showError(throwable)
        );
    }

    private void requestActivities(RequestBuilder requestBuilder, boolean isFinish) {
        mHttpHelper.request(
                SearchRepository.getInstance().fetchActivities(requestBuilder),
                pager -> onPageLoaded(pager, isFinish),
                (ErrorCallback) throwable -> showError(throwable)
        );
    }

    private void requestNews(RequestBuilder requestBuilder, boolean isFinish) {
        mHttpHelper.request(
                SearchRepository.getInstance().fetchNews(requestBuilder),
                pager -> onPageLoaded(pager, isFinish),
                (ErrorCallback) throwable -> showError(throwable)
        );
    }

    private void onPageLoaded(Pager pager, boolean isFinish) {
        // Set only after a page arrives, so bindings receive the keyword that produced the rows,
        // not text still being typed.
        lastKeyword = keyword;

        setPageWithMode(pager, isFinish);
    }

    private void showError(Throwable throwable) {
        // Errors only show a toast; nothing here changes the rows already loaded.
        ToastHelper.showToast(throwable.getMessage());
    }

    @Override
    protected int getItemLayoutId() {
        // The layout comes from a throwaway provider for the category type, and is 0 when the type
        // is outside 1 to 4.
        BaseItemProvider provider = createErrorView(null);
        if (provider != null) {
            return provider.layout();
        }
        return 0;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, SearchAllProviderViewType item) {
        // A new provider is made for every bind and carries lastKeyword; the position passed on is
        // always 0.
        BaseItemProvider provider = createErrorView(lastKeyword);
        if (provider != null) provider.convert(helper, item, 0);
    }

    @Override
    public String getTitle() {
        if (getArguments() != null) {
            // Re-reads the category and overwrites the field. Without one the plain title is
            // shown, and initViews closes the page.
            category = (AppSearchCategory) getArguments().getSerializable("AppSearchCategory");
            if (category != null) return "搜索" + category.name;
        }
        return "搜索";
    }

    // Picks the item provider that matches the category type
    private BaseItemProvider createErrorView(String keyword) {
        BaseItemProvider provider = null;
        KeywordBean keywordBean = new KeywordBean(keyword);
        // category must be set before any call, since its type is read without a check; the
        // keyword may be null.
        switch (category.type) {
            case 1:
                provider = new DeputyResultProvider(keywordBean);
                break;
            case 2:
                provider = new ProposalResultProvider(keywordBean);
                break;
            case 3:
                provider = new AppSearchActivityProvider(keywordBean);
                break;
            case 4:
                provider = new NewsResultProvider(keywordBean);
                break;
            default:
                break;
        }
        if (null != provider) {
            // Each provider is given the fragment's current context before it is returned.
            provider.mContext = getContext();
        }
        return provider;
    }
}
