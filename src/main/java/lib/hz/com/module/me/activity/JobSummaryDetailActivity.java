/*
 * Shows one job summary's text and images and lets the user delete or edit it, then reports the
 * outcome to the caller. start passes a JobSummaryBean. showContent reads it, and loadDetail
 * fetches the full detail by its ID and fills the text view and a NineGridView that initPageData
 * adds below it. Delete asks for confirmation and returns RESULT_OK with isDelete true. Edit opens
 * AddJobSummaryActivity with request code 1001. A successful return sets edited and fetches the
 * detail again, and onBackPressed turns that into a result with isDelete false and the new summary
 * text.
 */
package lib.hz.com.module.me.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.ui.base.activity.SimpleToolbarActivity;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.share.ConfirmDialogFragment;
import com.syneren.lib.common.ui.view.ninegrid.NineGridView;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.StatusBarUtils;
import com.syneren.lib.log.ToastHelper;

import io.reactivex.Observable;

import lib.hz.com.module.me.R;
import lib.hz.com.module.me.bean.JobSummaryBean;
import lib.hz.com.module.me.bean.JobSummaryDetailBean;
import lib.hz.com.module.me.data.JobSummaryRepository;

public class JobSummaryDetailActivity  extends SimpleToolbarActivity {

    private TextView tvSummary;

    private NineGridView imageGrid;

    private Toolbar toolbar;

    /**
     * Set only after an edit returns RESULT_OK; onBackPressed reads it to decide whether to return
     * a result.
     */
    private boolean edited = false;

    private JobSummaryBean jobSummary;

    /**
     * Null until a fetch returns a detail. The edit button passes it as it stands, and
     * AddJobSummaryActivity treats a null bean as a new summary.
     */
    private JobSummaryDetailBean detail;

    public static void start(Context context, JobSummaryBean item, int requestCode) {
        Intent intent = new Intent(context, JobSummaryDetailActivity.class);
        intent.putExtra("jobSummaryBean", item);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initPageData() {
        super.initPageData();
        toolbar = findViewById(R.id.toolbar);
        tvSummary = findViewById(R.id.tv_summary);
        // The text view's parent must be a LinearLayout, or this cast throws.
        LinearLayout parent = (LinearLayout)tvSummary.getParent();
        imageGrid = new NineGridView(context);
        imageGrid.setMaxSize(9);
        imageGrid.setSingleImageRatio(0.8f);
        // The single-image size is half the screen width, e.g. 540 on a 1080 px wide screen.
        imageGrid.setSingleImageSize(StatusBarUtils.getScreenWidth()/2);
        parent.addView(imageGrid,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void showContent() {
        super.showContent();
        // The "jobSummaryBean" key must match the one used in start; fetchDetail and deleteSummary
        // both need this bean for its ID.
        jobSummary = (JobSummaryBean) getIntent().getSerializableExtra("jobSummaryBean");
        // Toolbar back goes through onBackPressed, so the edited result is set on that path as
        // well.
        setupToolbar(toolbar,"工作总结", view->onBackPressed());
        loadDetail();
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.btn_delete).setOnClickListener(DebouncedListeners.debounce(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDialogFragment()
                        .setTitle("温馨提示")
                        .setContent("是否确认删除？")
                        .setCancelText("取消")
                        .setOkText("确定")
                        .setListener(new ConfirmDialogFragment.ConfirmListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onOk() {
                                deleteSummary();
                            }
                        })
                        .show(getSupportFragmentManager(), "SecondConfirmDialog");
            }
        }));
        findViewById(R.id.btn_edit).setOnClickListener(DebouncedListeners.debounce(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1001 must match the request code that onActivityResult checks, or a finished
                // edit is not picked up.
                AddJobSummaryActivity.startForEdit(context, detail, 1001);
            }
        }));
    }

    /**
     * The first load and the reload after an edit both send this same request, keyed by the list
     * item's ID.
     */
    private Observable<JobSummaryDetailBean> fetchDetail(){
        RequestBuilder params = RequestBuilder.forData(new JsonParams.Builder()
                .put("WorkSummaryID", jobSummary.getID())
                .build());
        return JobSummaryRepository.getInstance().getWorkSummaryDetail(params);
    }

    private void loadDetail(){
        httpHelper.subscribe(fetchDetail(),(ValueCallback2<JobSummaryDetailBean>) item -> {
            // A null detail is ignored, so the views and the detail field keep their previous
            // state.
            if(item != null){
                detail = item;
                showDetail();
            }
        });
    }

    private void deleteSummary(){
        RequestBuilder params = RequestBuilder.forData(new JsonParams.Builder()
                .put("WorkSummaryID", jobSummary.getID())
                .build());
        httpHelper.subscribeSilently(JobSummaryRepository.getInstance().deleteWorkSummary(params),(ValueCallback2<Boolean>) item -> {
            ToastHelper.showToast("删除成功");
            Intent intent = new Intent();
            intent.putExtra("isDelete", true);
            intent.putExtra("jobSummaryBean", jobSummary);
            // The original list bean is returned with isDelete true, so the caller can tell which
            // item was removed.
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    private void showDetail(){
        imageGrid.setData(detail.getAttachmentList());
        tvSummary.setText(detail.getSummary());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != Activity.RESULT_OK){
            return;
        }
        // A successful edit reloads the detail and then closes this screen through onBackPressed,
        // so the caller receives the edited result.
        if(requestCode == 1001){
            edited = true;
            // If the new fetch returns null, detail keeps its older value, and onBackPressed
            // reports that older summary.
            httpHelper.subscribe(fetchDetail(),(ValueCallback2<JobSummaryDetailBean>) item -> {
                if(item != null){
                    detail = item;
                }
                onBackPressed();
            });
        }
    }

    @Override
    public void onBackPressed() {
        // When nothing was edited, no result is set, so the caller gets the default
        // RESULT_CANCELED.
        if(edited){
            Intent intent = new Intent();
            intent.putExtra("isDelete", false);
            // The new summary text is copied into the list bean, so the caller can update its row
            // without fetching again.
            jobSummary.setSummary(detail.getSummary());
            intent.putExtra("jobSummaryBean", jobSummary);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.module_me_activity_job_summary_detail;
    }
}
