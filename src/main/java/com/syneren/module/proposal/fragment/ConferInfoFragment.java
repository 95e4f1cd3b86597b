/*
 * Shows a paged list of ConferInfo records for one assignment id, with pull-to-refresh turned off.
 * initData reads the id from the "ProposalID" argument. requestData sends that id under the key
 * "ProposalAssignOrgID" together with a serialized PagerParam, and setPage receives each page.
 * convertItem then copies six ConferInfo fields into the row's text views.
 */
package com.syneren.module.proposal.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.http.PagerParam;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.module.proposal.R;
import com.syneren.module.proposal.service.DeputyService;
import com.syneren.module.proposal.bean.ConferInfo;

@Route(path = "/module_proposal/fragment/conferinfo")
public class ConferInfoFragment extends BaseListFragment<ConferInfo> {

    /**
     * Stays null if the fragment has no arguments; requestData uses it as is, so arguments must be
     * set before the first request.
     */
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

        // Pull-to-refresh is off, so the user cannot reload this list by dragging.
        setPullEnabled(false);
    }

    @Override
    protected void requestData(long actionType, int pageSize) {
        String param = new JsonParams.Builder()
                .put("ProposalAssignOrgID", proposalId)
                .build();
        // The base class supplies actionType and pageSize; they go out as a separate JSON pager
        // string next to the data JSON.
        String pager = JsonUtils.toJson(new PagerParam(actionType, pageSize));

        RequestBuilder builder =
                RequestBuilder.forDataAndPager(param, pager);
        // Results go to setPage, so the base list handles them as one page of a paged load; any
        // failure only shows its message through showError.
        mHttpHelper.request(
                DeputyService.getInstance().getConferInfoList(builder),
                this::setPage,
                (ErrorCallback) e -> showError(e.getMessage())
        );
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_confer_info;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, ConferInfo conferInfo) {
        holder.setText(R.id.tv_date, conferInfo.getFaceToFaceTime());
        holder.setText(R.id.tv_type, conferInfo.getFaceToFaceTypeStr());
        holder.setText(R.id.tv_object, conferInfo.getOrganizationName());
        holder.setText(R.id.tv_content, conferInfo.getFaceToFaceContent());
        holder.setText(R.id.tv_status, conferInfo.getEvaluateTypeStr());
        holder.setText(R.id.tv_remark, conferInfo.getEvaluateContent());
    }

    @Override
    public String getTitle() {
        return "面商情况";
    }
}
