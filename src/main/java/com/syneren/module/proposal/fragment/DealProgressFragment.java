/*
 * Lists the processing-progress entries for one assignment id as a timeline. Reading the arguments
 * and making the paged request work as in ConferInfoFragment. The id from "ProposalID" is sent as
 * "ProposalAssignOrgID", and pages are delivered to setPage. Each row shows the situation time and
 * hands the whole DealProgressInfo to a DealProgressView card.
 */
package com.syneren.module.proposal.fragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.http.PagerParam;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.module.proposal.R;
import com.syneren.module.proposal.service.DeputyService;
import com.syneren.module.proposal.bean.DealProgressInfo;
import com.syneren.module.proposal.view.DealProgressView;

public class DealProgressFragment extends BaseListFragment<DealProgressInfo> {

    String proposalId;

    @Override
    protected void initData() {
        super.initData();
        if (getArguments() != null) {
            proposalId = getArguments().getString("ProposalID");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setPullEnabled(false);
        setBackgroundColorRes(R.color.white);
    }

    @Override
    protected void requestData(long actionType, int pageSize) {
        String param = new JsonParams.Builder()
                .put("ProposalAssignOrgID", proposalId)
                .build();
        String pager = JsonUtils.toJson(new PagerParam(actionType, pageSize));

        RequestBuilder builder =
                RequestBuilder.forDataAndPager(param, pager);
        mHttpHelper.request(
                DeputyService.getInstance().getDealProgressList(builder),
                this::setPage,
                (ErrorCallback) e -> showError(e.getMessage())
        );
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_deal_progress;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, DealProgressInfo info) {
        // The first row hides its top connector line so the timeline starts at the first entry,
        // and later rows show it. Both branches set the value because a recycled holder may still
        // carry the visibility from another position.
        if (holder.getAdapterPosition() == 0) {
            holder.setVisible(R.id.line_top, false);
        } else {
            holder.setVisible(R.id.line_top, true);
        }
        holder.setText(R.id.tv_date, info.getSituationTime());

        // The card fills itself from the whole info object through setData; the fragment itself
        // sets only the date text.
        DealProgressView card = holder.getView(R.id.card);
        card.setData(info);
    }

    @Override
    public String getTitle() {
        return "办理进度";
    }
}
