/*
 * Shows the basic information of one proposal, identified by the ID that newInstance places in the
 * arguments. initData reads that ID and requests the proposal's base info, and the response is
 * handed to the title, content and check views in turn. Clicks on those views come back through
 * the listeners set in findViews. A deputy entry opens a dialog for that deputy, the signature
 * entry opens a signature page chosen by proposal type, and a document opens through
 * DocumentOpener.
 */
package com.syneren.module.proposal.fragment;

import android.os.Bundle;
import android.view.View;

import com.syneren.lib.common.bean.DocBean;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.ui.DocumentOpener;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.log.JsonParams;
import com.syneren.module.proposal.R;
import com.syneren.module.proposal.service.DeputyService;
import com.syneren.module.proposal.bean.DeputyInfo;
import com.syneren.module.proposal.bean.ProposalBaseInfo;
import com.syneren.module.proposal.dialog.DeputyInfoDialog;
import com.syneren.module.proposal.view.BaseInfoCheckView;
import com.syneren.module.proposal.view.BaseInfoContentView;
import com.syneren.module.proposal.view.BaseInfoTitleView;

public class BaseInfoFragment extends BaseFragment {
    BaseInfoTitleView titleView;
    BaseInfoContentView contentView;
    BaseInfoCheckView checkView;

    String proposalId;

    /**
     * The ID travels under the "ProposalID" key, the same key that initData reads back and
     * startDetailPage passes on.
     */
    public static BaseInfoFragment newInstance(String proposalId) {

        Bundle args = new Bundle();
        args.putString("ProposalID", proposalId);
        BaseInfoFragment fragment = new BaseInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.fragment_base_info;
    }

    @Override
    protected void findViews() {
        titleView = (BaseInfoTitleView) findViewById(R.id.base_info_title);
        contentView = (BaseInfoContentView) findViewById(R.id.base_info_content);
        checkView = (BaseInfoCheckView) findViewById(R.id.base_info_check);

        // Lambdas route each view's clicks back to this fragment's private handlers, which need
        // the fragment's activity, fragment manager and proposalId.
        titleView.setOnChildClickListener((childView, deputyInfo) -> showDeputyInfo(childView, deputyInfo));
        titleView.setOnSignatureClickListener(proposalType -> startDetailPage(proposalType));
        contentView.setOnDocClickListener(doc -> openDoc(doc));
    }

    private void openDoc(DocBean doc) {
        DocumentOpener.openDocument(getActivity(), doc);
    }

    /**
     * Type 101 opens SignatureFragment and type 201 opens PaperSignatureFragment, each in a
     * container activity with the same ProposalID. Any other type opens nothing.
     */
    private void startDetailPage(int proposalType) {
        Bundle bundle = new Bundle();
        bundle.putString("ProposalID", proposalId);

        if (proposalType == 101) {
            startContainerActivity(SignatureFragment.class.getCanonicalName(), bundle);
        } else if (proposalType == 201) {
            startContainerActivity(PaperSignatureFragment.class.getCanonicalName(), bundle);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // Without arguments, proposalId stays null and the request below still goes out with that
        // null ID.
        if (getArguments() != null) {
            proposalId = getArguments().getString("ProposalID");
        }
        loadBaseInfo();
    }

    private void loadBaseInfo() {
        RequestBuilder requestBuilder = RequestBuilder.forData(
                new JsonParams.Builder().put("ProposalID", proposalId).build());
        mHttpHelper.load(
                DeputyService.getInstance().getProposalBaseInfo(requestBuilder),
                new ValueCallback2<ProposalBaseInfo>() {
                    @Override
                    public void onValue(ProposalBaseInfo proposalBaseInfo) {
                        showBaseInfo(proposalBaseInfo);
                    }
                });
    }

    private void showBaseInfo(ProposalBaseInfo baseInfo) {
        titleView.setData(baseInfo);
        contentView.setData(baseInfo);
        checkView.setData(baseInfo);
    }

    private void showDeputyInfo(View childView, DeputyInfo deputyInfo) {
        // Only the deputy's ID reaches the dialog, which is shown under the tag "dialog".
        DeputyInfoDialog.newInstance(deputyInfo.getId()).show(getFragmentManager(), "dialog");
    }
}
