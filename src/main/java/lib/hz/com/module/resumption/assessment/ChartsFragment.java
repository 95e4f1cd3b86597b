/*
 * Shows a one-page ranking list of assessment entries. initViews turns off paging and
 * pull-to-refresh, adds a divider and a fixed picture header. requestData fetches all items in one
 * call and passes them to setData, and convertItem fills each row with name, rank, total score and
 * avatar. The cancel button sends a back press to the host activity.
 */
package lib.hz.com.module.resumption.assessment;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.GlideUtils;

import lib.hz.com.module.resumption.ResumptionResources;
import lib.hz.com.module.resumption.data.ResumptionRepository;
import lib.hz.com.module.resumption.bean.AssessmentItem;

@Route(path = "/module_resumption/fragment/assessment/charts")
public class ChartsFragment extends BaseListFragment<AssessmentItem> {
    @BindView(ResumptionResources.ResumptionId.iv_cancel)
    ImageView iv_cancel;

    @Override
    protected void initViews() {
        // Both switches are set before super.initViews() runs. Paging being off matches
        // requestData, which ignores offset and count.
        setLoadMoreEnabled(false);
        setPullEnabled(false);
        super.initViews();
        addDivider();

        iv_cancel.setOnClickListener(v -> getActivity().onBackPressed());
        ImageView headerView = new ImageView(getContext());
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(200)));
        headerView.setImageResource(ResumptionResources.ResumptionDrawable.ic_assessment_list);
        headerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addHeaderView(headerView);
    }

    @Override
    protected int contentLayoutId() {
        return ResumptionResources.ResumptionLayout.module_resumption_fragment_charts;
    }

    @Override
    protected void requestData(long offset, int count) {
        RequestBuilder builder = RequestBuilder.forData(null);
        mHttpHelper.request(ResumptionRepository.getInstance().fetchAssessmentItems(builder),
                this::setData, (ErrorCallback) error -> showError(error.getMessage()));
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    protected int getItemLayoutId() {
        return ResumptionResources.ResumptionLayout.module_resumption_item_charts;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, AssessmentItem item) {
        helper.setText(ResumptionResources.ResumptionId.tv_name, item.getName());
        // Rank reads "第N名" (N-th place), e.g. num 3 gives "第3名"; the score follows the "总得分:"
        // (total score:) label.
        helper.setText(ResumptionResources.ResumptionId.tv_num, "第" + item.getNum() + "名");
        helper.setText(ResumptionResources.ResumptionId.tv_score, "总得分:" + item.getScore());

        // The divider's visibility argument is the negation of isSelf, so the user's own row and
        // other rows get opposite states.
        helper.setGone(ResumptionResources.ResumptionId.view_line, !item.isSelf());

        // default_head fills both fallback image arguments.
        GlideUtils.loadRoundedImage(item.getHeaderUrl(), DensityUtils.dp2px(4), helper.getView(ResumptionResources.ResumptionId.iv_icon),
                ResumptionResources.ResumptionMipmap.default_head, ResumptionResources.ResumptionMipmap.default_head);
    }
}
