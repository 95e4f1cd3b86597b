/*
 * Lists the evaluation results for one proposal on top of the shared list-fragment base class. The
 * proposal ID arrives through the arguments, requestData asks DeputyService for the results, and
 * convertItem fills each row from an EvaluationInfo. Pull-to-refresh is turned off in initViews.
 */
package com.syneren.module.proposal.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.JsonParams;
import com.syneren.module.proposal.R;
import com.syneren.module.proposal.bean.EvaluationInfo;
import com.syneren.module.proposal.service.DeputyService;

public class EvaluationResultFragment extends BaseListFragment<EvaluationInfo> {

    /**
     * Stays null when the fragment was created without arguments.
     */
    String proposalId;

    public static EvaluationResultFragment newInstance(String proposalID) {
        Bundle bundle = new Bundle();
        bundle.putString("ProposalID", proposalID);
        EvaluationResultFragment fragment = new EvaluationResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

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
    }

    @Override
    protected void requestData(long currentPage, int pageSize) {
        String params = new JsonParams.Builder()
                .put("ProposalID", proposalId)
                .build();
        RequestBuilder builder = RequestBuilder.forData(params);
        this.mHttpHelper.request(
                DeputyService.getInstance().getEvaluateResult(builder),
                this::setData,
                (ErrorCallback) e -> this.showError(e.getMessage())
        );
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_evaluation_result;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, EvaluationInfo item) {
        holder.setText(R.id.tv_orz, item.getOrganizationName());
        holder.setText(R.id.tv_status, item.getForJob());
        holder.setText(R.id.tv_date, item.getCreateTime());

        holder.setText(R.id.tv_format_status, item.getForFormat());
        holder.setText(R.id.tv_communicate_status, item.getForCommunicate());
        holder.setText(R.id.tv_measure_status, item.getForMeasure());
        holder.setText(R.id.tv_evaluate_status, item.getForEvaluateTime());
        holder.setText(R.id.tv_content, item.getContent());

        holder.setText(R.id.tv_handling_job_satisfaction, item.getForJobProcess());
    }
}
