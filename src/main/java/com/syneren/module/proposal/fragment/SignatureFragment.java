/*
 * Lists the deputies who signed one proposal, each with a name, a leader marker and a signature
 * image. The proposal id from the "ProposalID" argument is the only request field and no pager is
 * sent, so the full result goes to setData. Pull-to-refresh is off and rows are separated by
 * dividers.
 */
package com.syneren.module.proposal.fragment;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.module.proposal.R;
import com.syneren.module.proposal.service.DeputyService;
import com.syneren.module.proposal.bean.Signature;

public class SignatureFragment extends BaseListFragment<Signature> {

    String proposalId;

    @Override
    protected void requestData(long actionType, int pageSize) {
        String data = new JsonParams.Builder()
                .put("ProposalID", proposalId)
                .build();
        RequestBuilder builder = RequestBuilder.forData(data);
        mHttpHelper.request(
                DeputyService.getInstance().getSignatureList(builder),
                this::setData,
                (ErrorCallback) e -> showError(e.getMessage())
        );
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.module_proposal_item_signature;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, Signature signature) {
        holder.setText(R.id.tv_name, signature.getDeputyName());
        // Non-leaders get an empty string rather than no call, so a recycled row drops a marker
        // left from an earlier item.
        holder.setText(R.id.tv_status, signature.isIsLeader() ? "【领衔】" : "");

        ImageView imageView = holder.getView(R.id.iv_icon);
        // The image is loaded on every bind, so a recycled row switches to the current signature
        // URI, with ic_image_error passed alongside it.
        GlideUtils.loadImage(signature.getDeputySignatureUri(),
                R.drawable.ic_image_error, imageView);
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
        addDivider();
    }

    @Override
    public String getTitle() {
        return "查看签名";
    }
}
