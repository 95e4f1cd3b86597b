/*
 * Shows a document from a URL in one of two ways. It either downloads the file to a local cache
 * and shows it in the X5 file viewer, or, when that viewer is unavailable, hands off to
 * PdfActivity and closes. initView sets the title and the loading state, then takes the viewer
 * flag from the stored "tbs" outcome or from a fresh X5 init, and openDocument branches on that
 * flag. loadDocument looks for a cached copy under FileUtils.filesDir named by cacheName, and
 * either shows it at once or calls downloadAndShow. downloadAndShow registers a progress listener
 * keyed by the URL, runs FileDownloadTask and unregisters the listener on both success and
 * failure.
 */
package com.syneren.lib.common.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dona278.numberprogressbar.NumberProgressBar;
import com.hz.file.FileViewFragment;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.R2;
import com.syneren.lib.common.api.task.FileDownloadTask;
import com.syneren.lib.common.config.ConfigStore;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.data.http.progress.ProgressListener;
import com.syneren.lib.common.data.http.progress.ProgressListeners;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import com.syneren.lib.common.ui.base.common.PdfActivity;
import com.syneren.lib.common.util.FileUtils;
import com.syneren.lib.log.LogUtils;
import com.tencent.smtt.sdk.QbSdk;

import io.reactivex.functions.Consumer;

import java.io.File;

public class DocumentViewActivity extends ToolbarActivity {
    /**
     * Created lazily on the first progress update and then reused; each call overwrites its
     * progress field, so the UI shows the latest value even when several posts are queued.
     */
    private ProgressUpdater progressUpdater;

    @BindView(R2.id.NumberProgressBar)
    NumberProgressBar mProgressBar;

    @Override
    protected int getContentLayoutId() {
        return LibResources.LayoutRes.activity_document_view;
    }

    /**
     * Either extra may be null; a null or empty title falls back to the default title in initView.
     */
    public static void start(Context context, String title, String url) {
        Intent starter = new Intent(context, DocumentViewActivity.class);
        starter.putExtra("Title", title);
        starter.putExtra("Url", url);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("Url");
        String title = getIntent().getStringExtra("Title");

        if (TextUtils.isEmpty(title)) {
            setTitle2("查看详情");
        } else {
            setTitle2(title);
        }
        statusLayoutManager.showLoading();

        // The "tbs" flag in ConfigStore holds the last X5 init outcome. Once it is set, later
        // openings skip permissions and init and follow it. Otherwise init runs only after
        // phone-state and storage permissions are granted.
        Boolean tbs = (Boolean) ConfigStore.get("tbs");
        if (tbs != null) {
            openDocument(tbs, url, title);
        } else {
            requestPermission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    com.tencent.smtt.sdk.QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
                        @Override
                        public void onCoreInitFinished() {
                            LogUtils.logError("tbs", "onCoreInitFinished");
                        }

                        @Override
                        public void onViewInitFinished(boolean b) {
                            LogUtils.logError("tbs", "onViewInitFinished:" + b);

                            // The outcome is stored before opening, so later openings skip the
                            // init and go straight to openDocument.
                            ConfigStore.put("tbs", b);
                            openDocument(b, url, title);
                        }
                    });
                } else {
                    // A denial stores nothing in ConfigStore, so the next opening asks for
                    // permission again, while this one falls back to the PDF screen.
                    openDocument(false, url, title);
                }
            });
        }

    }

    private void openDocument(boolean tbs, String url, String title) {
        if (tbs) {
            loadDocument(url);
        } else {
            // The PDF screen gets the same title and URL, and this activity finishes so that back
            // does not return to its loading state.
            PdfActivity.start(activity, title, url);
            finish();
        }
    }

    private void showFragment(String path) {
        statusLayoutManager.showContent();

        FileViewFragment fragment = FileViewFragment.newInstance(path);

        getSupportFragmentManager().beginTransaction()
                .replace(LibResources.IdRes.container, fragment)
                .commit();
    }

    @Override
    protected void onRetry() {
    }

    protected void loadDocument(final String url) {
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                // A denial returns silently and leaves the loading state on screen.
                if (!granted) {
                    return;
                }
                // The cache name is the url hashCode plus the text from the last '.' of the last path
                // segment, so a hash of 12345 for a url ending "x.docx" gives "12345.docx". Without
                // such a '.', the name is the hash alone.
                String name = cacheName(url);
                File file = new File(FileUtils.filesDir, name);

                if (file.exists()) {
                    showFragment(file.getPath());
                } else {
                    downloadAndShow(url);
                }
            }
        });
    }

    private void downloadAndShow(String url) {
        String name = cacheName(url);

        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onProgress(int progress) {
                showDownloadProgress(progress);
            }
        };

        // Registered under the URL before the request starts and removed in both callbacks, so the
        // listener does not outlive this download.
        ProgressListeners.register(url, progressListener);

        mProgressBar.setVisibility(View.VISIBLE);

        // FileDownloadTask receives the cache name and the URL, and the success callback shows
        // whatever File it returns.
        RequestBuilder builder = RequestBuilder
                .withParam("name", name)
                .addParam("path", url);

        httpHelper.execute(new FileDownloadTask(), builder, new ResultCallback<File>() {
            @Override
            public void onSuccess(File result) {
                ProgressListeners.unregister(url);
                statusLayoutManager.showContent();

                mProgressBar.setVisibility(View.GONE);
                showFragment(result.getPath());
            }

            @Override
            public void onFailure(Throwable e) {
                ProgressListeners.unregister(url);
                mProgressBar.setVisibility(View.GONE);
                statusLayoutManager.showError(e.getMessage());
            }
        });
    }

    /**
     * Only the text after the last dot is kept, so "a.tar.gz" gives ".gz". A URL with no path
     * segment gives the hash alone, and because hashCode can be negative a name may start with
     * '-'.
     */
    private static String cacheName(String url) {
        String segment = Uri.parse(url).getLastPathSegment();
        int dot = segment == null ? -1 : segment.lastIndexOf('.');
        return url.hashCode() + (dot < 0 ? "" : segment.substring(dot));
    }

    public void showDownloadProgress(final int progress) {
        if (progressUpdater == null) {
            progressUpdater = new ProgressUpdater();
        }

        progressUpdater.progress = progress;
        runOnUiThread(progressUpdater);
    }

    private class ProgressUpdater implements Runnable {
        int progress;

        @Override
        public void run() {
            // mProgressBar becomes null once the binding's unbind has run, so a post queued before
            // that then does nothing.
            if (mProgressBar != null) {
                mProgressBar.setProgress(progress);
            }
        }
    }
}
