/*
 * Lists the paper signature documents of one proposal and opens a document when it is tapped. The
 * proposal id from the "ProposalID" argument is the only data field sent, with no pager, and the
 * full result goes to setData. Each row shows the document name. A click takes that row's DocBean
 * from the adapter and passes it, with the host activity, to DocumentOpener.openDocument.
 */
package com.syneren.module.proposal.fragment;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.bean.DocBean;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.ui.DocumentOpener;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.JsonParams;
import com.syneren.module.proposal.R;
import com.syneren.module.proposal.service.DeputyService;

public class PaperSignatureFragment extends BaseListFragment<DocBean> {

    String proposalId;

    @Override
    protected void requestData(long actionType, int pageSize) {
        // actionType and pageSize are not used here: the request carries only the data JSON, so
        // the list arrives in one piece rather than page by page.
        String docJson = new JsonParams.Builder()
                .put("ProposalID", proposalId)
                .build();
        RequestBuilder builder = RequestBuilder.forData(docJson);
        mHttpHelper.request(
                DeputyService.getInstance().getPaperSignatureList(builder),
                this::setData,
                (ErrorCallback) e -> showError(e.getMessage())
        );
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.module_proposal_item_paper_signature;
    }

    @Override
    protected void convertItem(BaseViewHolder holder, DocBean docBean) {
        holder.setText(R.id.tv_name, docBean.getDocName());
        TextView tvName = holder.getView(R.id.tv_name);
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
        // The listener is wrapped by DebouncedListeners.wrap. The item is read from the adapter at
        // the clicked position i rather than captured at bind time.
        setOnItemClickListener(DebouncedListeners.wrap(
                (BaseQuickAdapter.OnItemClickListener) (baseQuickAdapter, view, i) -> {

            DocBean docBean = (DocBean) baseQuickAdapter.getItem(i);
            DocumentOpener.openDocument(getActivity(), docBean);
        }));
    }

    @Override
    public String getTitle() {
        return "查看签名";
    }
}
