/*
 * Shows, for one proposal, the organizations assigned to handle it, with their contacts and links
 * to progress, meetings and the answer page. newInstance stores the proposal id under
 * "ProposalID", initData reads it back, and requestData loads the whole list in one call into
 * setData. Each row registers three child views for clicks, and initViews routes those clicks to
 * onItemChildClick. That method opens DealProgressFragment or ConferInfoFragment in a container
 * activity, passing the row's ProposalAssignOrgID under the "ProposalID" key those fragments read.
 * It can also open the answer page in a WebView.
 */
package com.syneren.module.proposal.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.config.ApiHosts;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.ui.activity.WebViewActivity;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.module.proposal.R;
import com.syneren.module.proposal.service.DeputyService;
import com.syneren.module.proposal.bean.ContactInfo;
import com.syneren.module.proposal.bean.ProposalHostInfo;
import com.syneren.module.proposal.view.ContactInfoView;

/**
 * 主办信息
 */
public class ProposalHostInfoFragment extends BaseListFragment<ProposalHostInfo> {
    String proposalId;

    /**
     * Puts the proposal id into the fragment arguments so that initData can read it back under the
     * same key.
     */
    public static ProposalHostInfoFragment newInstance(String proposalId) {
        Bundle bundle = new Bundle();
        bundle.putString("ProposalID", proposalId);

        ProposalHostInfoFragment f = new ProposalHostInfoFragment();
        f.setArguments(bundle);
        return f;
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
        setOnItemChildClickListener((adapter, view, i) -> onItemChildClick(adapter, view, i));
    }

    @Override
    protected void requestData(long actionType, int pageSize) {
        String param = new JsonParams.Builder()
            .put("ProposalID", proposalId)
            .build();
        RequestBuilder builder = RequestBuilder.forData(param);
        mHttpHelper.request(
            DeputyService.getInstance().getHostInfoList(builder),
                this::setData,
                (ErrorCallback) e -> showError(e.getMessage())
        );
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_host_info;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, ProposalHostInfo info) {
        holder.setText(R.id.tv_title, info.getOrganizationName());
        // A ProposalAssignOrgType of exactly 101 selects ic_under_orz; every other value selects
        // ic_union_orz.
        holder.setImageResource(R.id.image_view, info.getProposalAssignOrgType() == 101
                ? R.drawable.ic_under_orz : R.drawable.ic_union_orz);
        // The counts come straight from the item: a SituationCount of 3, for example, renders the
        // progress label followed by (3).
        holder.setText(R.id.tv_situation, String.format("办理进度(%d)", info.getSituationCount()));
        holder.setText(R.id.tv_face, String.format("面商情况(%d)", info.getFaceToFaceCount()));
        holder.setText(R.id.tv_answer, "答复情况");

        // The answer label's border and text colour are set in code on every bind.
        TextView tvAnswer = holder.getView(R.id.tv_answer);
        tvAnswer.setBackgroundResource(R.drawable.bg_round_oragnge_border);
        tvAnswer.setTextColor(getResources().getColor(R.color.orange));

        // Registering these three ids is what lets taps on them reach onItemChildClick; other
        // views in the row are not routed there.
        holder.addOnClickListener(R.id.tv_answer);
        holder.addOnClickListener(R.id.tv_situation);
        holder.addOnClickListener(R.id.tv_face);

        LinearLayout llContact = holder.getView(R.id.ll_contact);
        // recycled rows must not keep the contacts of a previous item
        llContact.removeAllViews();
        // A null contact list leaves the area empty, because of the clear above. Otherwise one
        // ContactInfoView is built per contact, filled with setData and given the host activity
        // through setPhoneClick.
        if (info.getContactList() != null) {

            for (ContactInfo contactInfo : info.getContactList()) {
                ContactInfoView view = new ContactInfoView(holder.itemView.getContext());
                view.setData(contactInfo);
                view.setPhoneClick(getActivity());
                llContact.addView(view);
            }
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View v, int i) {
        Bundle bundle = new Bundle();
        // The row is fetched with getItem at the clicked position. A tap on any view other than
        // the three ids does nothing beyond building the unused Bundle.
        ProposalHostInfo info = getItem(i);
        if (v.getId() == R.id.tv_situation) {
            bundle.putString("ProposalID", info.getProposalAssignOrgID());
            startContainerActivity(DealProgressFragment.class.getCanonicalName(), bundle);
        } else if (v.getId() == R.id.tv_face) {
            bundle.putString("ProposalID", info.getProposalAssignOrgID());
            startContainerActivity(ConferInfoFragment.class.getCanonicalName(), bundle);
        } else if (v.getId() == R.id.tv_answer) {
            // The path is filled with the row's assignment id and the Token stored in SharedPrefs,
            // then turned into a full address by ApiHosts.HostConfig.buildUrl.
            String answerUrl = "/ProposalManage/Proposal/Reply?ProposalAssignOrgID=%s" +
                    "&DeviceType=1&Token=%s";
            String url = ApiHosts.HostConfig.buildUrl(String.format(answerUrl,
                    info.getProposalAssignOrgID(), SharedPrefs.getString("Token")));
            WebViewActivity.start(mContext, url, "答复情况");
        }
    }
}
