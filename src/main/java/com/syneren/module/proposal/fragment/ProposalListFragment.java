/*
 * Displays a paged, filterable list of proposals and opens a proposal's detail route when a row is
 * tapped. initData sets funcType from the "FuncType" argument and fills filterParams with empty
 * defaults plus AppFuncType. requestData serializes that map, the pager and the stored Token into
 * the request, and setPage receives each page. The search menu item opens FilterFragment. An
 * ArrayMap passed to applyFilters is merged into filterParams before the list reloads, so filters
 * build up across searches.
 */
package com.syneren.module.proposal.fragment;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.http.PagerParam;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.ClickGuard;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.lib.log.TextHighlighter;
import com.syneren.module.proposal.R;
import com.syneren.module.proposal.service.DeputyService;
import com.syneren.module.proposal.bean.ProposalItem;

/**
 * 提案列表
 */
@Route(path = "/module_proposal/fragment/list")
public class ProposalListFragment extends BaseListFragment<ProposalItem> {

    /**
     * Stays 0 when there are no arguments; ProposalListWithAddFragment reads it after initData to
     * pick its permission entry.
     */
    protected int funcType = 0;
    /**
     * Sent in full as the data JSON on every request; keys are only added or overwritten, never
     * removed.
     */
    ArrayMap<String, Object> filterParams = new ArrayMap<>();

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_proposal_list;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, ProposalItem proposalItem) {
        holder.setText(R.id.tv_title, proposalItem.getProposalTitle());
        // emptyToSpace is applied to the code and the host organization, but not to the leader,
        // status or date.
        holder.setText(R.id.tv_code, String.format("编号: %s",
                TextHighlighter.emptyToSpace(proposalItem.getProposalCode())));
        holder.setText(R.id.tv_led, String.format("领衔人: %s", proposalItem.getProposalLeader()));
        holder.setText(R.id.tv_category, buildCategoryText(proposalItem));
        holder.setText(R.id.tv_host, String.format("主办单位: %s",
                TextHighlighter.emptyToSpace(proposalItem.getProposalHostOrg())));
        holder.setText(R.id.tv_status, proposalItem.getProposalStatus());
        holder.setText(R.id.tv_date, proposalItem.getProposalSubmitTime());

        // The listener is set again on every bind, so a recycled row opens the item it shows now.
        holder.itemView.setOnClickListener(DebouncedListeners.wrap(v -> openDetail(proposalItem)));
    }

    private String buildCategoryText(ProposalItem item) {
        // The level-two name decides the format. With LV1 "A" and LV2 "B" the text is the prefix
        // plus A/B. With an empty LV2 only "A" is shown, passed through emptyToSpace.
        return TextUtils.isEmpty(item.getClassificationLV2Name()) ?
                String.format("分类: %s", TextHighlighter.emptyToSpace(item.getClassificationLV1Name())) :
                String.format("分类: %s/%s", item.getClassificationLV1Name(), item.getClassificationLV2Name());
    }

    private void openDetail(ProposalItem item) {
        ARouter.getInstance()
                .build("/module_proposal/activity/detail")
                .withString("ProposalID", item.getProposalID())
                .navigation();
    }

    @Override
    protected void initData() {
        super.initData();
        // Without this the fragment's onCreateOptionsMenu is not called, and the search item would
        // not appear.
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            funcType = getArguments().getInt("FuncType");
        }

        // The defaults are written after funcType is read, so AppFuncType carries the argument
        // value rather than 0.
        filterParams.put("TermID", "");
        filterParams.put("TermMeetingID", "");
        filterParams.put("Keyword", "");
        filterParams.put("ProposalType", "");
        filterParams.put("ProposalStatus", "");
        filterParams.put("AppFuncType", funcType);

        // registe is given ArrayMap.class with applyFilters as the handler.
        registe(ArrayMap.class, this::applyFilters);
    }

    @Override
    public String getTitle() {
        return getArguments().getString("Title");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Rapid repeat taps are consumed by returning true without opening anything.
        if (ClickGuard.isRapidClick()) return true;

        if (item.getItemId() == R.id.action_search) {
            startContainerActivity(FilterFragment.class.getCanonicalName());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void requestData(long actionType, int pageSize) {
        String data = JsonUtils.toJson(filterParams);
        String pager = JsonUtils.toJson(new PagerParam(actionType, pageSize));
        RequestBuilder builder = RequestBuilder.withParam("Token", SharedPrefs.getString("Token"))
                .addParam("DataParamString", data)
                .addParam("PagerParamString", pager);
        mHttpHelper.request(
                DeputyService.getInstance().getProposalList(builder),
                this::setPage,
                (ErrorCallback) e -> showError(e.getMessage())
        );
    }

    public void applyFilters(ArrayMap<String, Object> params) {
        // putAll overwrites only the keys present in params, so keys the filter leaves out keep
        // their earlier values; refresh then reloads the list with the merged map.
        filterParams.putAll(params);
        refresh();
    }
}
