/*
 * Looks up the path of the assessment-method document and hands it off. A non-empty path opens
 * DocumentViewActivity and closes this screen; an empty or null one shows the toolbar with a title
 * and an empty state; a failed request shows the error state. The request is made once from
 * initView, and onRetry has no body.
 */
package lib.hz.com.module.resumption.assessment;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dona278.numberprogressbar.NumberProgressBar;
import com.github.barteksc.pdfviewer.PDFView;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.ui.activity.DocumentViewActivity;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import statusbar.helper.StatusBarHelper;

import lib.hz.com.module.resumption.ResumptionResources;
import lib.hz.com.module.resumption.data.ResumptionRepository;

@Route(path = "/module_resumption/activity/assessment/doc")
public class AssessmentDocActivity extends ToolbarActivity {
    @BindView(LibResources.IdRes.PDFView)
    PDFView mPdfView;
    @BindView(LibResources.IdRes.NumberProgressBar)
    NumberProgressBar mProgressBar;

    @Override
    protected void initView() {
        StatusBarHelper.setStatusBarStyle(activity, true);
        toolbar.setVisibility(View.GONE);
        // The request carries no data.
        httpHelper.request(ResumptionRepository.getInstance().fetchEstimateFilePath(RequestBuilder.forData(null))
                , new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // isEmpty is true for both null and an empty string, so either one leads
                        // to the empty state.
                        if (!TextUtils.isEmpty(result)) {
                            DocumentViewActivity.start(activity, "评估办法", result);
                            // Finishing after the launch means backing out of the viewer skips
                            // this blank screen.
                            finish();
                        } else {
                            // The toolbar hidden in initView is shown again here so the empty
                            // state has a title.
                            setTitle2("评估办法");
                            toolbar.setVisibility(View.VISIBLE);
                            statusLayoutManager.showEmpty("暂无评估办法", ResumptionResources.mipmap.ic_error_network_other);
                        }
                    }

                    @Override
                    public void onFailure(Throwable result) {
                        statusLayoutManager.showError();
                    }
                });

    }

    @Override
    protected int getContentLayoutId() {
        return LibResources.LayoutRes.activity_pdf;
    }

    @Override
    protected void onRetry() {
    }
}
