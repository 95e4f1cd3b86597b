/*
 * Shows a deputy's resumption archive for one term year in an expandable list loaded from
 * ResumptionRepository. afterCreateView reads DeputyID and an optional "year" parcelable from the
 * arguments, sets up the RecyclerView, and makes the first loadItems call. retry and the year
 * picker reload the list with selectedYear. The first tap on the menu's more item only fetches the
 * term years and caches them in termYears, so the picker appears on a later tap. Tapping an item
 * opens ContainerActivity on a proposal or activity list path, with a bundle holding its id, the
 * deputy and a title.
 */
package lib.hz.com.module.resumption.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.ui.share.ListDialogFragment;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.log.ClickGuard;
import com.syneren.lib.log.JsonParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import lib.hz.com.module.resumption.R;
import lib.hz.com.module.resumption.data.ResumptionRepository;
import lib.hz.com.module.resumption.adapter.ExpandableItemAdapter;
import lib.hz.com.module.resumption.bean.ResumptionArchivesItem;
import lib.hz.com.module.resumption.bean.ResumptionArchivesTermYear;

@Route(path = "/module_resumption/fragment/archives")
public class ArchivesFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView      recyclerView;
    private ExpandableItemAdapter adapter;

    private List<ResumptionArchivesTermYear> termYears;
    private ResumptionArchivesTermYear selectedYear;
    private String deputyId;

    /**
     * Backing list passed to the adapter constructor; later loads replace the data through
     * adapter.replaceData.
     */
    private List<MultiItemEntity> items = new ArrayList<>();

    @Override
    protected int contentLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void afterCreateView() {

        // getArguments must be non-null here. A missing DeputyID gives null, which is then sent as
        // DeputyTermID.
        deputyId = getArguments().getString("DeputyID");
        setHasOptionsMenu(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout_view);
        // Pull-to-refresh and load-more are both off because each year's list is loaded in one
        // request.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);

        adapter = new ExpandableItemAdapter(items);
        adapter.setListener((view, item) -> onItemClick(view, item));

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));

        // With no year argument, an empty ResumptionArchivesTermYear is used; if its id is null or
        // empty, loadItems sends an empty TermYearID.
        selectedYear = getArguments().getParcelable("year");
        if (selectedYear == null) {
            selectedYear = new ResumptionArchivesTermYear();
        }
        loadItems(selectedYear);
    }

    private void onItemClick(View v, ResumptionArchivesItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("ResumptionID", item.getId());
        bundle.putString("DeputyID", deputyId);
        bundle.putString("Title", item.getContent());
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        // isProposal decides which list fragment ContainerActivity hosts; both paths get the same
        // bundle.
        if (item.isProposal()) {
            intent.putExtra("fragment_path",
                    "/module_resumption/fragment/proposalList");
        } else {
            intent.putExtra("fragment_path",
                    "/module_resumption/fragment/actList");
        }
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    private void loadItems(ResumptionArchivesTermYear year) {

        // TextUtils.isEmpty turns a null id into "", so TermYearID is always a string.
        RequestBuilder builder = RequestBuilder.forData(new JsonParams.Builder()
                .put("TermYearID", TextUtils.isEmpty(year.getId()) ? "" : year.getId())
                .put("DeputyTermID", deputyId)
                .build());
        mHttpHelper.request(ResumptionRepository.getInstance().fetchResumptionList(builder),
                list -> {
                    // showContent runs first and showEmpty overrides it for an empty list. The
                    // adapter is replaced in both cases, so the previous year's rows go away; a
                    // null list leaves the old rows in place.
                    mStatusLayoutManager.showContent();
                    if (list != null) {
                        if (list.size() == 0) {
                            mStatusLayoutManager.showEmpty();
                        }
                        adapter.replaceData(list);
                        // Expands every group so child items are visible without tapping the
                        // headers.
                        adapter.expandAll();
                    }
                },
                (ErrorCallback) error -> {
                    mStatusLayoutManager.showError();
                });
    }

    @Override
    protected void retry() {
        super.retry();
        loadItems(selectedYear);
    }

    @Override
    public void dismissLoading() {

        // The state is chosen from the adapter's current data, not from the latest response.
        if (adapter.getData().size() == 0) {
            mStatusLayoutManager.showEmpty();
        } else {
            mStatusLayoutManager.showContent();
        }
    }

    @Override
    public String getTitle() {
        return getArguments().getString("Title");
    }

     @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.module_archives_year, menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Rapid repeat taps are consumed by returning true, and nothing else happens.
        if (ClickGuard.isRapidClick()) {
            return true;
        }
        if (item.getItemId() == R.id.menu_more) {
            // term years are fetched on the first tap; later taps show the picker
            if (termYears == null) {
                loadTermYears();
            } else {
                showYearDialog(termYears);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadTermYears() {
        RequestBuilder builder = RequestBuilder.forData(null);
        // Only a success callback is given. termYears stays null until a value arrives, so each
        // tap before then starts another fetch.
        mHttpHelper.requestSilently(ResumptionRepository.getInstance().fetchMoreYearList(builder),
                (ValueCallback2<List<ResumptionArchivesTermYear>>) value -> {
                    termYears = value;
                });
    }

    private void showYearDialog(List<ResumptionArchivesTermYear> list) {
        new ListDialogFragment<ResumptionArchivesTermYear>()
                .setTitle("请选择年份")
                .setDismissible(true)
                .setItems(list)
                .setListener(DebouncedListeners.wrap((text, position) -> {
                    // position indexes the same list given to setItems. The choice becomes
                    // selectedYear, so a later retry reloads this year.
                    selectedYear = list.get(position);
                    loadItems(selectedYear);
                }))
                .show(getChildFragmentManager(), "SelectRoleDialog");
    }
}
