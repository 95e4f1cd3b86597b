/*
 * Shows one user's assessment result. onRetry requests an AssessmentDetail and, when the user is
 * assessed, fills the score, status, a read-only seek bar placed within the min to max range, the
 * wave level and the two-level item list; otherwise it lays a not-assessed panel over the screen.
 * initView wires the adapter, a rules dialog for header info taps and an RxBus subscription that
 * turns a tapped detail row into a description request shown in a dialog, then makes the first
 * request. onResume and onPause start and end the wave animation.
 */
package lib.hz.com.module.resumption.assessment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import com.syneren.lib.common.ui.custom.view.SectionDividerDecoration;
import com.syneren.lib.common.ui.view.wave.WaveView;
import com.syneren.lib.common.ui.view.wave.WaveViewAnimator;
import statusbar.helper.StatusBarHelper;
import com.syneren.lib.log.JsonParams;
import com.warkiz.widget.IndicatorSeekBar;

import java.text.DecimalFormat;

import lib.hz.com.module.resumption.ResumptionResources;
import lib.hz.com.module.resumption.adapter.AssessmentDetailAdapter;
import lib.hz.com.module.resumption.bean.AssessDetailDesc;
import lib.hz.com.module.resumption.bean.AssessmentDetail;
import lib.hz.com.module.resumption.bean.DeputyItem;
import lib.hz.com.module.resumption.bean.DeputyItemDetail;
import lib.hz.com.module.resumption.data.ResumptionRepository;
import lib.hz.com.module.resumption.dialog.AssessDetailDialog;
import lib.hz.com.module.resumption.dialog.ScoreRulesDialog;

@Deprecated
@Route(path = "/module_resumption/activity/assessment/detail")
public class AssessmentDetailActivity extends ToolbarActivity {
    /**
     * These view fields are filled by AssessmentDetailActivity_ViewBinding from the layout's ids
     * and cleared by its unbind.
     */
    @BindView(ResumptionResources.id.wave_view)
    WaveView waveView;
    @BindView(ResumptionResources.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(ResumptionResources.id.tv_score)
    TextView tvScore;
    @BindView(ResumptionResources.id.tv_status)
    TextView tvStatus;
    @BindView(ResumptionResources.id.iv_cancel)
    ImageView ivCancle;

    /**
     * Created in initView; onResume and onPause check it for null before use.
     */
    private WaveViewAnimator waveHelper;
    AssessmentDetailAdapter adapter;

    @BindView(ResumptionResources.id.seek_bar)
    IndicatorSeekBar seekBar;
    /**
     * Seek bar label showing the level text, the raw score or a range message, depending on the
     * branch taken in onRetry.
     */
    @BindView(ResumptionResources.id.tv_progress)
    TextView isbProgress;

    @Override
    protected int getContentLayoutId() {
        return ResumptionResources.layout.module_resumption_activity_assessment_detail;
    }

    @Override
    protected void onRetry() {
        httpHelper.load(
                ResumptionRepository.getInstance().fetchAssessmentDetail(RequestBuilder.forData("")),
                new ValueCallback2<AssessmentDetail>() {
                    @Override
                    public void onValue(AssessmentDetail result) {

                        // Assessed users get the full result; anyone else gets the overlay built
                        // in the else branch.
                        if (result.isEstimate()) {
                            statusLayoutManager.showContent();
                            // The pattern keeps at most two decimals and drops trailing zeros,
                            // e.g. 85.5 shows as 85.5, 90.0 as 90 and 88.456 as 88.46.
                            DecimalFormat decimalFormat = new DecimalFormat("###.##");
                            // The total arrives as text; parseDouble throws on a null or
                            // non-numeric value.
                            double score = Double.parseDouble(result.getTotalScore());

                            tvScore.setText(decimalFormat.format(score) + "分");
                            tvStatus.setText(result.getFinalEstimateLevelStr());
                            seekBar.setMin(result.getEstimateMinScore());
                            seekBar.setMax(result.getEstimateMaxScore());
                            // An inverted range gets a message and the bar pinned at the minimum,
                            // with no check of the score against it.
                            if (result.getEstimateMinScore() > result.getEstimateMaxScore()) {
                                isbProgress.setText("分数区间范围有误");
                                seekBar.setProgress(result.getEstimateMinScore());
                            } else {
                                //如果为true则可以超出限分范围
                                if (result.isCanExceed()) {
                                    if (score > result.getEstimateMaxScore()) {
                                        isbProgress.setText(decimalFormat.format(score) + "");
                                        seekBar.setProgress(result.getEstimateMaxScore());
                                    } else if (score < result.getEstimateMinScore()) {
                                        isbProgress.setText(decimalFormat.format(score) + "");
                                        seekBar.setProgress(result.getEstimateMinScore());
                                    } else {
                                        isbProgress.setText(result.getAutoEstimateLevelStr());
                                        seekBar.setProgress((float) score);
                                    }
                                } else if (score < result.getEstimateMinScore() || score > result.getEstimateMaxScore()) {
                                    isbProgress.setText("获取分数不在区间范围内");
                                    seekBar.setProgress(score < result.getEstimateMinScore() ? result.getEstimateMinScore() : result.getEstimateMaxScore());
                                } else {
                                    isbProgress.setText(result.getAutoEstimateLevelStr());
                                    seekBar.setProgress((float) score);
                                }
                            }
                            // The bar only displays the score; the user cannot drag it.
                            seekBar.setUserSeekAble(false);
                            // The ratio is score over maximum, unclamped and measured from zero
                            // rather than from the minimum, e.g. 80 of 100 gives 0.8 and 105.5 of
                            // 100 gives 1.055.
                            waveHelper.setTargetWaterLevelRatio((float) ((score * 1.0) / result.getEstimateMaxScore()));
                            waveHelper.start();

                            // After the new rows are swapped in, expandAll opens every header so
                            // its detail rows show at once.
                            adapter.replaceData(result.getItemList());
                            adapter.expandAll();
                        } else {
                            statusLayoutManager.showContent();

                            // The overlay is added on top of the content with addContentView; its
                            // local ivCancle and tvStatus shadow the bound fields, which keep
                            // pointing at the main layout.
                            View estimateLayout = LayoutInflater.from(activity).inflate(ResumptionResources.layout.module_resumption_activity_assessment_detail_noestimate, null);
                            ImageView ivCancle = estimateLayout.findViewById(ResumptionResources.id.iv_cancel);
                            ivCancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                            TextView tvStatus = estimateLayout.findViewById(ResumptionResources.id.tv_status);
                            TextView tvDetailError = estimateLayout.findViewById(ResumptionResources.id.rerty);

                            tvStatus.setText(result.getFinalEstimateLevelStr());
                            tvDetailError.setText("您非列入评估对象，无法评估！");
                            addContentView(estimateLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        }
                    }
                },

                new ErrorCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        // Any failure of the request switches the status layout to its error
                        // state.
                        statusLayoutManager.showError();
                    }
                }
        );
    }

    @Override
    protected void initView() {
        StatusBarHelper.setStatusBarStyle(activity, true);
        toolbar.setVisibility(View.GONE);

        waveHelper = new WaveViewAnimator(waveView);
        // Created with no data and given its layouts before any rows arrive from onRetry.
        adapter = new AssessmentDetailAdapter(null);
        adapter.registerItemTypes();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only header rows register the info icon as a child view, so the item at this
                // position is taken to be a DeputyItem whose rules fill the dialog.
                DeputyItem item = (DeputyItem) adapter.getItem(position);

                ScoreRulesDialog.newInstance(item.getRules()).show(getSupportFragmentManager(), "EstimateItemScoreRulesDialog");
            }
        });
        recyclerView.addItemDecoration(new SectionDividerDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Detail rows post their DeputyItemDetail on RxBus; its owner, rule and deputy item ids
        // form the JSON body of the description request, and the reply opens a dialog.
        subscribeEvent(DeputyItemDetail.class, detail -> {
            String cacheData = new JsonParams.Builder()
                    .put("OwnerID", detail.getOwnerID())
                    .put("EstimateRuleID", detail.getEstimateRuleID())
                    .put("EstimateDeputyItemID", detail.getEstimateDeputyItemID())
                    .build();

            httpHelper.request(ResumptionRepository.getInstance().fetchAssessmentDetailDesc(RequestBuilder.forData(cacheData)),
                    (ValueCallback2<AssessDetailDesc>) result ->
                            AssessDetailDialog.newInstance(result).show(getSupportFragmentManager(), "EstimateItemDetailDescDialog"));
        });
        ivCancle.setOnClickListener(view -> finish());

        // The first load runs last, after the adapter, views and subscription it relies on are set
        // up.
        onRetry();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wave animates while the screen is resumed; the null check guards against waveHelper
        // not yet existing.
        if (waveHelper != null) {
            waveHelper.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (waveHelper != null) {
            waveHelper.end();
        }
    }

}
