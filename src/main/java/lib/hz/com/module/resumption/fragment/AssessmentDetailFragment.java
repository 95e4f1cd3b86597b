/*
 * Shows the user's own assessment result. The screen has a total score, a level text, a read-only
 * seek bar between the minimum and maximum score, an animated wave filled to score divided by
 * maximum, and an expandable list of scored items. initData builds the wave animator and the
 * adapter, wires up the list, the item-rule dialog, a DeputyItemDetail handler and the close
 * button, then calls retry. retry fetches the detail and either fills all these views or, for a
 * user who is not assessed, hides the content and shows a status and a tip. onResume and onPause
 * start and stop the wave whenever the animator exists.
 */
package lib.hz.com.module.resumption.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.common.ui.custom.view.SectionDividerDecoration;
import com.syneren.lib.common.ui.view.wave.WaveView;
import com.syneren.lib.common.ui.view.wave.WaveViewAnimator;
import com.syneren.lib.log.JsonParams;
import com.warkiz.widget.IndicatorSeekBar;

import java.text.DecimalFormat;

import lib.hz.com.module.resumption.R;
import lib.hz.com.module.resumption.R2;
import lib.hz.com.module.resumption.adapter.AssessmentDetailAdapter;
import lib.hz.com.module.resumption.data.ResumptionRepository;
import lib.hz.com.module.resumption.bean.AssessDetailDesc;
import lib.hz.com.module.resumption.bean.AssessmentDetail;
import lib.hz.com.module.resumption.bean.DeputyItem;
import lib.hz.com.module.resumption.bean.DeputyItemDetail;
import lib.hz.com.module.resumption.dialog.AssessDetailDialog;
import lib.hz.com.module.resumption.dialog.ScoreRulesDialog;

@Route(path = "/module_resumption/fragment/assessment/detail")
public class AssessmentDetailFragment extends BaseFragment {
    @BindView(R2.id.content_view)
    ViewGroup content_view;
    @BindView(R2.id.wave_view)
    WaveView waveView;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_score)
    TextView tvScore;
    @BindView(R2.id.tv_status)
    TextView tvStatus;
    @BindView(R2.id.iv_cancel)
    ImageView ivCancle;
    @BindView(R2.id.seek_bar)
    IndicatorSeekBar seekBar;
    @BindView(R2.id.tv_progress)
    TextView isbProgress;
    /**
     * Created in initData and null before that, which is why onResume and onPause check it.
     */
    private WaveViewAnimator waveController;
    /**
     * Created in initData with no data. retry fills it with the assessment items.
     */
    private AssessmentDetailAdapter adapter;

    @Override
    protected int contentLayoutId() {
        return R.layout.module_resumption_fragment_assessment_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void retry() {
        super.retry();
        // The success handler uses waveController and adapter, so this request must start after
        // initData has created them.
        mHttpHelper.request(ResumptionRepository.getInstance().fetchAssessmentDetail(RequestBuilder.forData("")), (AssessmentDetail detail) -> {
            // Users who are assessed get the full score view. Everyone else goes to the else
            // branch.
            if (detail.isEstimate()) {
                mStatusLayoutManager.showContent();
                //获取最后总得分
                DecimalFormat df = new DecimalFormat("###.##");
                // The total score arrives as a string. A null or non-numeric value makes
                // parseDouble throw.
                double score = Double.parseDouble(detail.getTotalScore());
                // "###.##" keeps at most two decimals and drops trailing zeros. For example,
                // 87.456 shows as 87.46 and 90.0 shows as 90.
                tvScore.setText(df.format(score) + "分");
                tvStatus.setText(detail.getFinalEstimateLevelStr());
                seekBar.setMin(detail.getEstimateMinScore());
                seekBar.setMax(detail.getEstimateMaxScore());
                if (detail.getEstimateMinScore() > detail.getEstimateMaxScore()) {
                    //最小分数大于最大分数 数据给错误
                    isbProgress.setText("分数区间范围有误");
                    seekBar.setProgress(detail.getEstimateMinScore());
                } else {
                    // When scores may exceed the range, an out-of-range score shows its own number
                    // and the thumb is pinned to the nearer bound. For example, with min 0, max
                    // 100 and score 105, the label shows 105 and the thumb sits at 100. An
                    // in-range score shows the automatic level text and puts the thumb exactly on
                    // the score.
                    if (detail.isCanExceed()) {
                        if (score > detail.getEstimateMaxScore()) {
                            isbProgress.setText("" + df.format(score));
                            seekBar.setProgress(detail.getEstimateMaxScore());
                        } else if (score < detail.getEstimateMinScore()) {
                            isbProgress.setText("" + df.format(score));
                            seekBar.setProgress(detail.getEstimateMinScore());
                        } else {
                            isbProgress.setText(detail.getAutoEstimateLevelStr());
                            seekBar.setProgress((float) score);
                        }
                    } else {
                        // Here an out-of-range score only gets a notice. The thumb goes to the
                        // bound on the side the score fell out on.
                        if (score < detail.getEstimateMinScore() || score > detail.getEstimateMaxScore()) {
                            isbProgress.setText("获取分数不在区间范围内");
                            seekBar.setProgress(score < detail.getEstimateMinScore() ? detail.getEstimateMinScore() : detail.getEstimateMaxScore());
                        } else {
                            isbProgress.setText(detail.getAutoEstimateLevelStr());
                            seekBar.setProgress((float) score);
                        }
                    }
                }
                // The bar is display-only, so the user cannot drag the thumb away from the score.
                seekBar.setUserSeekAble(false);
                //获取总得分比例
                waveController.setTargetWaterLevelRatio((float) (score * 1.0 / detail.getEstimateMaxScore()));
                // The wave target set just above is score divided by max. For example, 75 of 100
                // gives 0.75, and a score above max gives a ratio over 1.
                waveController.start();

                // All groups are expanded after the data is replaced, so every scored item is
                // visible without tapping.
                adapter.replaceData(detail.getItemList());
                adapter.expandAll();
            } else {
                // showContent still runs so the page leaves its loading state. Inside it, the main
                // content is hidden and the status text and tip are shown instead.
                mStatusLayoutManager.showContent();
                content_view.setVisibility(View.GONE);
                TextView tv_status_in_error_status = (TextView) findViewById(R.id.tv_status_in_error_status);
                tv_status_in_error_status.setText(detail.getFinalEstimateLevelStr());
                TextView tv_tip = (TextView) findViewById(R.id.tv_tip);
                tv_tip.setText("您非列入评估对象，无法评估！");
                tv_status_in_error_status.setVisibility(View.VISIBLE);
                tv_tip.setVisibility(View.VISIBLE);
            }
        }, (ErrorCallback) e -> mStatusLayoutManager.showErrorLayout());
    }

    private void goBack() {
        // Closing simply forwards to the host activity's back handling.
        getActivity().onBackPressed();
    }

    @Override
    protected void initData() {
        super.initData();
        this.waveController = new WaveViewAnimator(this.waveView);
        this.adapter = new AssessmentDetailAdapter(null);
        this.adapter.registerItemTypes();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // The tapped row is cast to DeputyItem, and its rules are shown in a dialog.
                ScoreRulesDialog dialog = ScoreRulesDialog.newInstance(((DeputyItem) adapter.getItem(i)).getRules());
                dialog.show(getFragmentManager(), "EstimateItemScoreRulesDialog");
            }
        });
        this.recyclerView.addItemDecoration(new SectionDividerDecoration());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(adapter);
        // The handler passed to registe sends the item's owner, rule and item IDs, then shows the
        // returned description in a dialog with a loading indicator.
        this.registe(DeputyItemDetail.class, (DeputyItemDetail item) -> {
            String json = new JsonParams.Builder()
                    .put("OwnerID", item.getOwnerID())
                    .put("EstimateRuleID", item.getEstimateRuleID())
                    .put("EstimateDeputyItemID", item.getEstimateDeputyItemID())
                    .build();
            mHttpHelper.requestWithLoading(ResumptionRepository.getInstance().fetchAssessmentDetailDesc(RequestBuilder.forData(json)), (ValueCallback2<AssessDetailDesc>) desc -> {
                AssessDetailDialog dialog = AssessDetailDialog.newInstance(desc);
                dialog.show(getFragmentManager(), "EstimateItemDetailDescDialog");
            });
        });

        // The close icon leaves the screen through goBack.
        this.ivCancle.setOnClickListener(view -> {
            goBack();
        });
        // The first fetch comes last because its callback needs the adapter, the animator and the
        // wired list.
        this.retry();
    }

    @Override
    public String getTitle() {
        // No title is supplied for this screen.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the restart if initData has not created the animator yet.
        if (waveController != null) {
            waveController.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (waveController != null) {
            // Stops the wave animation while the fragment is paused.
            waveController.end();
        }
    }

}
