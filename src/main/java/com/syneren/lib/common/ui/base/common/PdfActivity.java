/*
 * PDF viewer for a document given by a "path" and an optional "title" in the intent. Once storage
 * permission is granted, it first tries a copy under FileUtils.filesDir named from the path's
 * hash. It downloads only when that copy fails to load, and a listener registered under the path
 * feeds a progress bar. An orientation helper, started in onResume and stopped in onPause, rotates
 * the screen with the device and hides the system bars and the toolbar in landscape.
 */
package com.syneren.lib.common.ui.base.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dona278.numberprogressbar.NumberProgressBar;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.R2;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.data.http.progress.ProgressListener;
import com.syneren.lib.common.data.http.progress.ProgressListeners;
import com.syneren.lib.common.sensor.SensorOrientation;
import com.syneren.lib.common.util.FileUtils;
import com.syneren.lib.common.api.task.FileDownloadTask;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import com.syneren.lib.common.ui.custom.dialog.MessageDialogs;

import io.reactivex.functions.Consumer;

import java.io.File;

import statusbar.util.StatusBarColorUtil;

/**
 * PDF 文档查看
 */
@Route(extras = Integer.MAX_VALUE, path = "/module_common/activity/pdf")
public class PdfActivity extends ToolbarActivity implements SensorOrientation.OrientationListener {

    /**
     * Launches the viewer directly with the same "title" and "path" extras that initView reads.
     */
    public static void start(Context context, String title, String path) {
        Intent intent = new Intent(context, PdfActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @BindView(R2.id.PDFView)
    PDFView mPdfView;

    @BindView(R2.id.NumberProgressBar)
    NumberProgressBar mProgressBar;

    /**
     * Document location from the "path" extra; it is also the source of the cache file name and
     * the key for download progress.
     */
    protected String pdfPath;

    /**
     * Created in initView, so each lifecycle callback checks it for null first.
     */
    private SensorOrientation lifecycleHelper;

    @Override
    protected int getContentLayoutId() {
        return LibResources.LayoutRes.activity_pdf;
    }

    @Override
    protected void onRetry() {
        // Retrying repeats the whole permission, cache and download sequence.
        requestPermissionAndOpen();
    }

    @Override
    protected void initView() {
        // The content state is shown up front; only a failed download or load switches to the
        // error state.
        statusLayoutManager.showContent();

        lifecycleHelper = SensorOrientation.create(activity);

        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            setTitle2("查看详情");
        } else {
            setTitle2(title);
        }
        pdfPath = getIntent().getStringExtra("path");
        validateAndLoad();
    }

    /**
     * 验证可用性并加载
     */
    protected void validateAndLoad() {
        if (TextUtils.isEmpty(pdfPath)) {
            // An empty or missing path stops here, and confirming the dialog leaves the screen.
            MessageDialogs.showConfirm(activity, "文件不存在！", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            requestPermissionAndOpen();
        }
    }

    protected void requestPermissionAndOpen() {
        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        // The emitted value is the granted flag as a Boolean.
                        handlePermission((Boolean) o);
                    }

                    public void handlePermission(Boolean aBoolean) {
                        // A refused permission ends the flow without feedback; onRetry can ask
                        // again.
                        if (!aBoolean) return;

                        // 优先使用已下载的版本
                        String urlMd5;
                        // Cache name is the path's hashCode plus its extension, e.g. "dir/doc.pdf"
                        // gives "<hashCode>.pdf", and the hash may be negative. A last segment
                        // without a "." gives no extension.
                        urlMd5 = cacheFileName();
                        File file = new File(FileUtils.filesDir, urlMd5);
                        // A missing or unreadable cached file reaches this error listener, which
                        // falls through to downloading.
                        showPdf(file, new OnErrorListener() {
                            @Override
                            public void onError(Throwable t) {
                                // 无已下载的版本，下载文件
                                downloadPdf();
                            }
                        });
                    }
                });
    }

    private String cacheFileName() {
        // Comparing the last '/' with the last '.' keeps only a dot in the final segment:
        // "v1.2/readme" has slash 4 and dot 2, so no extension is added.
        int slash = pdfPath.lastIndexOf('/');
        int dot = pdfPath.lastIndexOf('.');
        return pdfPath.hashCode() + (dot > slash ? pdfPath.substring(dot) : "");
    }

    /**
     * 下载PDF文件
     */
    private void downloadPdf() {
        // This is the same name the cache lookup uses, and it is sent as the download's "name"
        // parameter.
        String fileName = cacheFileName();
        // 监听进度
        com.syneren.lib.common.data.http.progress.ProgressListeners.register(pdfPath, new ProgressListener() {
            @Override
            public void onProgress(int progress) {
                showDownloadProgress(progress);
            }
        });
        mProgressBar.setVisibility(View.VISIBLE);
        // 请求下载
        RequestBuilder requestBuilder = RequestBuilder.withParam("name", fileName)
                .addParam("path", pdfPath);
        // On success the downloaded file is shown, and a load error there goes to the error state
        // rather than another download, so failures don't loop.
        httpHelper.request(new FileDownloadTask(), requestBuilder,
                new ResultCallback<File>() {
                    @Override
                    public void onSuccess(File data) {
                        statusLayoutManager.showContent();
                        mProgressBar.setVisibility(View.GONE);
                        showPdf(data, new OnErrorListener() {
                            @Override
                            public void onError(Throwable t) {
                                statusLayoutManager.showError(t.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // 隐藏进度条
                        mProgressBar.setVisibility(View.GONE);
                        statusLayoutManager.showError(throwable.getMessage());
                    }
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the orientation listener while the screen is in the
        // foreground.
        if (lifecycleHelper != null) lifecycleHelper.start(this);
    }

    @Override
    protected void onPause() {
        // Sensor updates stop while paused, and the helper is released in onDestroy.
        if (lifecycleHelper != null) lifecycleHelper.stop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (lifecycleHelper != null) lifecycleHelper.release();
        super.onDestroy();
    }

    public void showDownloadProgress(int progress) {

        // One runnable is reused for every update, so a run that executes late shows the newest
        // progress value rather than the one it was posted with.
        if (progressTask == null) {
            progressTask = new ProgressRunnable();
        }
        progressTask.progress = progress;
        // The bar is always set on the UI thread, whichever thread reports progress.
        runOnUiThread(progressTask);
    }

    private ProgressRunnable progressTask;

    private class ProgressRunnable implements Runnable {

        int progress;

        @Override
        public void run() {
            // The bar field is null once the view bindings have been cleared.
            if (mProgressBar != null) {
                mProgressBar.setProgress(progress);
            }
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Starts true, so any angle other than 0, 90, 180 or 270 leaves the requested orientation
        // alone but still takes the full-screen branch.
        boolean isLandscape = true;
        switch (orientation) {
            case 270:
                isLandscape = true;
                // Sensor angle 270 maps to reverse landscape and 90 to plain landscape.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
            case 90:
                isLandscape = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case 180:
                isLandscape = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                break;
            case 0:
                isLandscape = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            default:
                // 其他角度不改变方向，按全屏处理
                break;
        }

        if (isLandscape) {
            // Landscape hides the status and navigation bars in sticky immersive mode, where a
            // swipe shows them only briefly.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            toolbar.setVisibility(View.GONE);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            // Portrait restores the bars and the toolbar and recolours the status bar with
            // colorPrimary.
            StatusBarColorUtil.setColor(this, getResources().getColor(LibResources.ColorRes.colorPrimary));
        }
    }

    private void showPdf(File data, OnErrorListener listener) {

        // Vertical scrolling with double-tap zoom, no annotations, password or scroll handle, and
        // no gap between pages. Load errors go to the given listener, which decides between
        // downloading and showing an error.
        mPdfView.fromFile(data)//设置pdf文件
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .onError(listener)//设置加载错误监听
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)//设置滚动条
                .enableAntialiasing(true)
                .spacing(0)
                .load();//开始构建
    }
}
