/*
 * Shows an assessment leaderboard with a decorated header. requestData fetches one
 * AssessmentCharts object. When its list has entries, the callback shows the background picture
 * and calls addHeader, which builds a header from the component's flags; the list then goes to
 * setData either way. convertItem styles each row by adapter position, marks ranks 1 to 3 with
 * medal images and shows other ranks as text. Paging and pull-to-refresh are off, and the cancel
 * button sends a back press to the host activity.
 */
package lib.hz.com.module.resumption.assessment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.custom.drawable.ShapeBuilder;
import com.syneren.lib.common.ui.custom.view.SectionDividerDecoration;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.GlideUtils;

import lib.hz.com.module.resumption.ResumptionResources;
import lib.hz.com.module.resumption.data.ResumptionRepository;
import lib.hz.com.module.resumption.bean.AssessmentCharts;
import lib.hz.com.module.resumption.bean.AssessmentItem;

@Route(path = "/module_resumption/fragment/assessment/chartsWithResumption")
public class ChartsWithResumptionFragment extends BaseListFragment<AssessmentItem> {
    @BindView(ResumptionResources.ResumptionId.iv_cancel)
    ImageView iv_cancel;
    @BindView(ResumptionResources.ResumptionId.iv_bg)
    ImageView iv_bg;
    @BindView(ResumptionResources.ResumptionId.iv_trophy)
    ImageView iv_trophy;

    @Override
    protected void initViews() {
        setLoadMoreEnabled(false);
        setPullEnabled(false);
        super.initViews();
        // Rows get light grey dividers with no side insets; header drawing is on and only section
        // type 273 is listed.
        addItemDecoration(new SectionDividerDecoration()
                .setInsets(0, 0)
                .setColor(Color.parseColor("#F7F7F7"))
                .setDrawHeader(true)
                .setSectionTypes(new int[]{273})
        );
        iv_cancel.setOnClickListener(view -> getActivity().onBackPressed());
    }

    /**
     * Runs from the request callback only when the list is non-empty. isShowMineInHead picks one
     * of two header layouts and sets the trophy's visibility. component.mine is read only on the
     * with-mine branch. tv_assessment and tv_score_info are looked up after the branch, so both
     * layouts must contain them.
     */
    private void addHeader(AssessmentCharts component) {
        AssessmentItem assessmentItem = component.mine;
        View headerView;
        if (!component.isShowMineInHead) {
            iv_trophy.setVisibility(View.VISIBLE);
            // Inflated with no parent, so the view is attached only later through addHeaderView.
            headerView = LinearLayout.inflate(getContext(), ResumptionResources.ResumptionLayout.module_resumption_item_charts_hearder, null);
        } else {
            iv_trophy.setVisibility(View.GONE);
            headerView = LinearLayout.inflate(getContext(), ResumptionResources.ResumptionLayout.module_resumption_item_charts_hearder_with_mine, null);
            ImageView iv_head = headerView.findViewById(ResumptionResources.ResumptionId.iv_head);
            TextView tv_ranking = headerView.findViewById(ResumptionResources.ResumptionId.tv_ranking);
            TextView tv_score = headerView.findViewById(ResumptionResources.ResumptionId.tv_score);
            TextView tv_name = headerView.findViewById(ResumptionResources.ResumptionId.tv_name);
            GlideUtils.loadCircleImage(assessmentItem.getHeaderUrl(), iv_head, ResumptionResources.ResumptionMipmap.default_head, ResumptionResources.ResumptionMipmap.default_head);
            // getNum and getScore are shown as they are here, while list rows add a label before
            // the score.
            tv_ranking.setText(assessmentItem.getNum());
            tv_score.setText(assessmentItem.getScore());
            tv_name.setText(assessmentItem.getName());
        }
        TextView tv_assessment = headerView.findViewById(ResumptionResources.ResumptionId.tv_assessment);
        // An enabled link is black with its normal icon and opens the "评估办法" (assessment method)
        // page through a debounced listener. A disabled link is grey with the _enable icon and
        // gets no click listener.
        if (component.isShowEstimateDoc) {
            tv_assessment.setTextColor(Color.BLACK);
            tv_assessment.setCompoundDrawablesRelativeWithIntrinsicBounds(ResumptionResources.ResumptionMipmap.ic_assessment, 0, 0, 0);
            tv_assessment.setOnClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FunctionRouter.navigate(getContext(), new FunctionItem("评估办法", 1796));
                }
            }));
        } else {
            tv_assessment.setTextColor(Color.parseColor("#AAAAAA"));
            tv_assessment.setCompoundDrawablesRelativeWithIntrinsicBounds(ResumptionResources.ResumptionMipmap.ic_assessment_enable, 0, 0, 0);
        }
        TextView tv_score_info = headerView.findViewById(ResumptionResources.ResumptionId.tv_score_info);
        // Same enabled/disabled pattern as above, opening the "得分明细" (score details) page.
        if (component.isShowEstimateDetail) {
            tv_score_info.setTextColor(Color.BLACK);
            tv_score_info.setCompoundDrawablesRelativeWithIntrinsicBounds(ResumptionResources.ResumptionMipmap.ic_score_info, 0, 0, 0);
            tv_score_info.setOnClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FunctionRouter.navigate(getContext(), new FunctionItem("得分明细", 1797));
                }
            }));
        } else {
            tv_score_info.setTextColor(Color.parseColor("#AAAAAA"));
            tv_score_info.setCompoundDrawablesRelativeWithIntrinsicBounds(ResumptionResources.ResumptionMipmap.ic_score_info_enable, 0, 0, 0);
        }
        addHeaderView(headerView);
    }

    @Override
    protected int contentLayoutId() {
        return ResumptionResources.ResumptionLayout.module_resumption_fragment_charts_with_resumption;
    }

    @Override
    protected void requestData(long offset, int count) {
        // offset and count are ignored: one call returns the whole chart, and errors go to
        // showError with their message.
        RequestBuilder builder = RequestBuilder.forData(null);
        mHttpHelper.request(ResumptionRepository.getInstance().fetchAssessmentCharts(builder),
                component -> {
                    // The header and background image appear only when there are entries. setData
                    // runs either way, so an empty list still reaches the adapter.
                    if (!component.list.isEmpty()) {
                        iv_bg.setVisibility(View.VISIBLE);
                        addHeader(component);
                    } else {
                        iv_bg.setVisibility(View.GONE);
                    }

                    setData(component.list);
                }, (ErrorCallback) error -> showError(error.getMessage()));
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    protected int getItemLayoutId() {
        return ResumptionResources.ResumptionLayout.module_resumption_item_charts_with_resumption;
    }

    @Override
    protected void convertItem(BaseViewHolder helper, AssessmentItem item) {
        // Background depends on adapter position. Position 0 is transparent, position 1 gets a
        // white shape with 8dp rounded top corners so the white block starts with a curved edge,
        // and later positions are plain white so they continue it.
        if (helper.getAdapterPosition() == 0) {
            helper.itemView.setBackgroundColor(Color.TRANSPARENT);
        } else if (helper.getAdapterPosition() == 1) {
            Drawable background = ShapeBuilder.create().setCornerRadiiPair(DensityUtils.dp2px(8), DensityUtils.dp2px(8), 0, 0).setSolidColor(Color.WHITE).build();
            helper.itemView.setBackground(background);

        } else {
            helper.itemView.setBackgroundColor(Color.WHITE);
        }
        ImageView iv_ranking = helper.getView(ResumptionResources.ResumptionId.iv_ranking);
        // getNum is a string, and parseInt throws NumberFormatException if it is not an integer.
        int num = Integer.parseInt(item.getNum());
        // Every branch sets both the medal image and the rank text, because recycled holders keep
        // the previous item's state.
        switch (num) {
            case 1:
                iv_ranking.setVisibility(View.VISIBLE);
                helper.setVisible(ResumptionResources.ResumptionId.tv_ranking, false);
                GlideUtils.loadImage(ResumptionResources.ResumptionMipmap.ic_ranking_1st, iv_ranking);
                break;
            case 2:
                iv_ranking.setVisibility(View.VISIBLE);
                helper.setVisible(ResumptionResources.ResumptionId.tv_ranking, false);
                GlideUtils.loadImage(ResumptionResources.ResumptionMipmap.ic_ranking_2nd, iv_ranking);
                break;
            case 3:
                iv_ranking.setVisibility(View.VISIBLE);
                helper.setVisible(ResumptionResources.ResumptionId.tv_ranking, false);
                GlideUtils.loadImage(ResumptionResources.ResumptionMipmap.ic_ranking_3rd, iv_ranking);
                break;
            default:
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                iv_ranking.setVisibility(View.INVISIBLE);
                helper.setVisible(ResumptionResources.ResumptionId.tv_ranking, true);
                // Ranks of 1000 or more show "-": "1000" becomes "-" while "57" shows as 57.
                if (num >= 1000) {
                    helper.setText(ResumptionResources.ResumptionId.tv_ranking, "-");
                } else {
                    helper.setText(ResumptionResources.ResumptionId.tv_ranking, item.getNum());
                }
                break;
        }
        // Avatar has 4dp rounded corners; default_head fills both fallback image arguments.
        GlideUtils.loadRoundedImage(item.getHeaderUrl(), DensityUtils.dp2px(4), helper.getView(ResumptionResources.ResumptionId.iv_icon),
                ResumptionResources.ResumptionMipmap.default_head, ResumptionResources.ResumptionMipmap.default_head);
        helper.setText(ResumptionResources.ResumptionId.tv_name, item.getName());
        // Score is prefixed with the "得分:" (score:) label.
        helper.setText(ResumptionResources.ResumptionId.tv_score, "得分:" + item.getScore());
    }
}
