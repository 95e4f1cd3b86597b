/*
 * Shows a paged list of proposals linked to one resumption record and deputy term, and opens a
 * proposal detail screen when a row is tapped. initData copies the ResumptionID and DeputyID
 * arguments into queryParams. Each requestData call then serializes that filter with the page
 * number and page size and passes the returned page to setPage. Each row shows labelled proposal
 * fields, and its click handler is attached per item while the row is bound.
 */
package lib.hz.com.module.resumption.fragment;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.http.PagerParam;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.JsonUtils;

import lib.hz.com.module.resumption.R;
import lib.hz.com.module.resumption.data.ResumptionRepository;
import lib.hz.com.module.resumption.bean.ArchivesProposalItem;

@Route(path = "/module_resumption/fragment/proposalList")
public class ArchivesProposalFragment extends BaseListFragment<ArchivesProposalItem> {
    int pageIndex = 0;
    /**
     * Filter sent with every page request. The DeputyID argument is sent under the key
     * DeputyTermID.
     */
    ArrayMap<String, Object> queryParams = new ArrayMap<>();
    private int currentIndex = -1;
    private String keyword = "";

    @Override
    protected void requestData(long p, int ps) {
        RequestBuilder requestBuilder =
                RequestBuilder.forDataAndPager(
                        JsonUtils.toJson(queryParams),
                        JsonUtils.toJson(new PagerParam(p, ps))
                );
        // Uses requestWithLoading, so every page request, including load-more, shows a loading
        // indicator.
        mHttpHelper.requestWithLoading(ResumptionRepository.getInstance().fetchProposalList(requestBuilder),
                (ValueCallback2<Pager<ArchivesProposalItem>>) this::setPage);
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_proposal_list;
    }

    @Override
    protected void convertItem(BaseViewHolder h, final ArchivesProposalItem item) {
        h.setText(R.id.tv_title, item.getProposalTitle());
        // Each labelled field goes through String.format with "%s", so a null getter result is
        // shown as the text "null".
        h.setText(R.id.tv_code, String.format("编号: %s", item.getProposalCode()));
        h.setText(R.id.tv_led, String.format("领衔人: %s", item.getProposalLeader()));
        // Joins both category levels with a slash. For example, level names A and B produce the
        // category label followed by A/B.
        h.setText(R.id.tv_category, String.format("分类: %s/%s", item.getClassificationLV1Name(), item.getClassificationLV2Name()));
        h.setText(R.id.tv_host, String.format("主办单位: %s", item.getProposalHostOrg()));
        h.setText(R.id.tv_status, item.getProposalStatusStr());
        h.setText(R.id.tv_date, item.getProposalSubmitTime());

        // Set again on every bind, so a recycled row's listener is replaced and always opens the
        // item now shown in that row.
        h.itemView.setOnClickListener(DebouncedListeners.debounce((View.OnClickListener) view -> openDetail(item)));
    }

    private void openDetail(ArchivesProposalItem item) {
        // The detail screen is reached by route path and receives the proposal's ID under the key
        // "ProposalID".
        ARouter.getInstance().build("/module_proposal/activity/detail")
                .withString("ProposalID", item.getProposalID())
                .navigation();
    }

    @Override
    protected void initData() {
        super.initData();
        // getArguments is called without a null check, so this fragment must be created with an
        // arguments bundle.
        String resumption = getArguments().getString("ResumptionID");
        String deputy = getArguments().getString("DeputyID");
        queryParams.put("ResumptionID", TextUtils.isEmpty(resumption) ? "" : resumption);
        queryParams.put("DeputyTermID", TextUtils.isEmpty(deputy) ? "" : deputy);
    }

    @Override
    public String getTitle() {
        // Returns the "Title" argument, which may be null.
        return getArguments().getString("Title");
    }
}
