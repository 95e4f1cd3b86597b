/*
 * Builder collects the activity, URL, params, HTTP method, HttpManager, an optional
 * ExceptionHandler and a top image. checkNewApp sends the request, lets the UpdateCallback parse
 * the answer, and compares versions with isNewer. showUpdateDialog builds its view in code;
 * download then shows a progress dialog, checks the MD5 when one was given, and passes the file to
 * install. Failures go to the ExceptionHandler when one is set and are dropped otherwise.
 */
package com.syneren.update_app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syneren.update_app.listener.ExceptionHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the newest version through the app's HttpManager. Only when the server marks
 * an update and its version is newer than the installed one, a dialog offers it; the chosen update
 * is downloaded through the HttpManager and handed to the package installer.
 */
public class UpdateAppManager {

    /**
     * The MIME type the system installer is opened with.
     */
    private static final String APK_MIME = "application/vnd.android.package-archive";

    private final Activity activity;
    private final String updateUrl;
    private final Map<String, String> params;
    private final boolean post;
    private final ExceptionHandler exceptionHandler;
    private final HttpManager httpManager;
    private final int topPic;

    private UpdateAppManager(Builder builder) {
        this.activity = builder.activity;
        this.updateUrl = builder.updateUrl;
        // Null params are replaced by an empty map, so the HttpManager is never handed null.
        this.params = builder.params != null ? builder.params : new HashMap<String, String>();
        this.post = builder.post;
        this.exceptionHandler = builder.exceptionHandler;
        this.httpManager = builder.httpManager;
        this.topPic = builder.topPic;
    }

    public void checkNewApp(final UpdateCallback callback) {
        // Missing prerequisites are reported and no request is sent; the callback hears nothing.
        if (activity == null || httpManager == null || TextUtils.isEmpty(updateUrl)) {
            report(new IllegalStateException("activity, http manager and update url are required"));
            return;
        }
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                UpdateAppBean bean;
                try {
                    // A parser exception is reported, and neither the dialog nor noNewApp follows.
                    bean = callback.parseJson(result);
                } catch (Exception e) {
                    report(e);
                    return;
                }
                // Example: the server says "Yes" with 2.0 and 2.0 is installed; isNewer is false,
                // so noNewApp is called.
                if (bean != null && bean.isUpdate() && isNewer(bean.getNewVersion(), installedVersion())) {
                    showUpdateDialog(bean);
                } else {
                    callback.noNewApp("没有新版本");
                }
            }

            @Override
            public void onError(String error) {
                // The HttpManager's error text is wrapped in an Exception for the handler.
                report(new Exception(error));
            }
        };
        if (post) {
            httpManager.asyncPost(updateUrl, params, answer);
        } else {
            httpManager.asyncGet(updateUrl, params, answer);
        }
    }

    private void report(Exception e) {
        if (exceptionHandler != null) {
            exceptionHandler.onException(e);
        }
    }

    /**
     * Returns the installed versionName, or null when the lookup throws; isNewer treats null as
     * older than any offered version.
     */
    private String installedVersion() {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Compares dotted versions part by part as numbers ("1.10.0" is newer than "1.9"); a missing
     * installed version counts as older than any offered one.
     */
    static boolean isNewer(String offered, String installed) {
        if (TextUtils.isEmpty(offered)) {
            return false;
        }
        if (TextUtils.isEmpty(installed)) {
            return true;
        }
        // A leading v is dropped and the text is split on dot, hyphen, underscore or space.
        // Example: "v1.10.0" against "1.9" gives [1,10,0] and [1,9]; the parts at index 0 are
        // equal, and 10 > 9 at index 1, so the result is true.
        String[] a = offered.trim().replaceFirst("^[vV]", "").split("[.\\-_ ]");
        String[] b = installed.trim().replaceFirst("^[vV]", "").split("[.\\-_ ]");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Missing parts count as 0, so "1.2" against "1.2.0" is equal throughout and gives
            // false.
            String x = i < a.length ? a[i] : "0";
            String y = i < b.length ? b[i] : "0";
            int c;
            try {
                // BigInteger means long numeric parts cannot overflow; empty parts, as in "1..2",
                // count as 0.
                c = new BigInteger(x.isEmpty() ? "0" : x).compareTo(new BigInteger(y.isEmpty() ? "0" : y));
            } catch (NumberFormatException e) {
                // Non-numeric parts fall back to string order; for example "2.0-beta" against
                // "2.0-alpha" is true, because "beta" sorts after "alpha".
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c > 0;
            }
        }
        return false;
    }

    private void showUpdateDialog(final UpdateAppBean bean) {
        // No dialog is shown for an activity that is finishing.
        if (activity.isFinishing()) {
            return;
        }
        // 16dp converted to pixels for the current screen density.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // 0 means no top image.
        if (topPic != 0) {
            ImageView top = new ImageView(activity);
            top.setImageResource(topPic);
            top.setAdjustViewBounds(true);
            content.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView info = new TextView(activity);
        info.setPadding(pad, pad, pad, 0);
        StringBuilder text = new StringBuilder("新版本：").append(bean.getNewVersion());
        if (!TextUtils.isEmpty(bean.getTargetSize())) {
            text.append("\n大小：").append(bean.getTargetSize());
        }
        if (!TextUtils.isEmpty(bean.getUpdateLog())) {
            text.append("\n\n").append(bean.getUpdateLog());
        }
        info.setText(text);
        content.addView(info);

        // The server's title is used when it is given; otherwise one is built from the version.
        String title = TextUtils.isEmpty(bean.getUpdateDefDialogTitle())
                ? "是否升级到" + bean.getNewVersion() + "版本？" : bean.getUpdateDefDialogTitle();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(content)
                .setCancelable(!bean.isConstraint())
                .setPositiveButton("立即升级", (dialog, which) -> download(bean));
        // a forced update offers no way to skip it
        if (!bean.isConstraint()) {
            // A null listener leaves the button to close the dialog only.
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    private void download(final UpdateAppBean bean) {
        String url = bean.getApkFileUrl();
        if (TextUtils.isEmpty(url)) {
            report(new IllegalStateException("no apk url"));
            return;
        }
        // Uses the external cache when it is available, and the internal cache otherwise.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        // Example: ".../app-release.apk?t=1" gives "app-release.apk"; ".../get?id=5" gives "get",
        // which lacks ".apk" and so becomes "update_" plus the version plus ".apk".
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        if (!name.endsWith(".apk")) {
            name = "update_" + bean.getNewVersion() + ".apk";
        }

        final ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        progressBar.setPadding(pad, pad, pad, pad);
        // Non-cancelable, so the user cannot close it while the download runs.
        final AlertDialog progressDialog = new AlertDialog.Builder(activity)
                .setTitle("正在下载")
                .setView(progressBar)
                .setCancelable(false)
                .create();

        httpManager.download(url, dir.getAbsolutePath(), name, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                // The dialog is shown only while the activity is alive.
                if (!activity.isFinishing()) {
                    progressDialog.show();
                }
            }

            @Override
            public void onProgress(float progress, long total) {
                // Progress from 0 to 1 becomes a percent; for example 0.456 gives 46.
                progressBar.setProgress(Math.round(progress * 100));
            }

            @Override
            public void onResponse(File file) {
                progressDialog.dismiss();
                // When md5 fails to read the file it returns "", which never matches a non-empty
                // expected value, so the install is refused.
                if (!TextUtils.isEmpty(bean.getNewMd5()) && !bean.getNewMd5().equalsIgnoreCase(md5(file))) {
                    Toast.makeText(activity, "安装包校验失败", Toast.LENGTH_SHORT).show();
                    report(new IllegalStateException("md5 mismatch for " + file));
                    return;
                }
                install(file);
            }

            @Override
            public void onError(String error) {
                progressDialog.dismiss();
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                report(new Exception(error));
            }
        });
    }

    private static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the file, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            // %032x pads the leading zeros that BigInteger drops, giving 32 hex characters.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            return "";
        }
    }

    private void install(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".updatefileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, APK_MIME);
            // Required because the installer may be started outside the current task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            // A failure to build the URI or to start the installer goes to the handler.
            report(e);
        }
    }

    /**
     * Every setting is optional and build does not check any of them; checkNewApp requires the
     * activity, the HttpManager and the URL.
     */
    public static class Builder {
        private Activity activity;
        private String updateUrl;
        private Map<String, String> params;
        private boolean post;
        private ExceptionHandler exceptionHandler;
        private HttpManager httpManager;
        private int topPic;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder handleException(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
