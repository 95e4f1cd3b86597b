/*
 * Runs an app update check: UpdateAppManager is set up to POST to the given url with the app name
 * under the "Version" key, and it sends its HTTP traffic through UpdateAppHttpUtil over the
 * caller's RequestHelper. The reply is turned into an UpdateAppBean by parseJson. When no newer
 * version is reported, a toast says the app is current, but only if showTip is set. Exceptions
 * raised inside the manager are only logged.
 */
package com.syneren.lib.common.update;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.syneren.lib.common.R;
import com.syneren.lib.common.ui.base.RequestHelper;
import com.syneren.lib.log.AppInfo;
import com.syneren.lib.log.ToastHelper;
import com.syneren.update_app.UpdateAppBean;
import com.syneren.update_app.UpdateAppManager;
import com.syneren.update_app.UpdateCallback;
import com.syneren.update_app.listener.ExceptionHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppUpdater {

    /**
     * ctx is cast to Activity, so any other kind of Context fails with a ClassCastException before
     * the request starts.
     */
    public static void checkForUpdate(Context ctx, final RequestHelper requestHelper, final String url, final boolean showTip) {
        Log.e("HZUpdateAppUtil", "update: " + url);
        // Though called headers, this map is handed to setParams, so "Version" travels as a
        // request parameter, not as an HTTP header.
        Map<String, String> headers = new HashMap<>();
        headers.put("Version", AppInfo.getAppName());

        new UpdateAppManager.Builder()
                .setActivity((Activity) ctx)
                .setUpdateUrl(url)
                .setParams(headers)
                .setPost(true)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                        Log.e("HZUpdateAppUtil", "onException: " + e.getMessage());
                    }
                })
                .setHttpManager(new UpdateAppHttpUtil(requestHelper))
                .setTopPic(R.drawable.update_top)
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected UpdateAppBean parseJson(String response) {
                        UpdateAppBean bean = new UpdateAppBean();
                        try {
                            // optString yields an empty string and optBoolean yields false for a
                            // missing key, so absent fields never throw; only unparsable JSON
                            // reaches the catch, which returns the bean with nothing set.
                            JSONObject json = new JSONObject(response);

                            bean.setUpdate(json.optString("update"))
                                    .setOriginRes(response)
                                    .setNewVersion(json.optString("new_version"))
                                    .setUpdateDefDialogTitle(json.optString("update_def_dialog_title"))
                                    .setApkFileUrl(json.optString("apk_file_url"))
                                    .setTargetSize(json.optString("target_size"))
                                    .setUpdateLog(json.optString("update_log"))
                                    .setConstraint(json.optBoolean("constraint"))
                                    .setNewMd5(json.optString("new_md5"));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return bean;
                    }

                    @Override
                    protected void noNewApp(String show) {
                        if (showTip) {
                            ToastHelper.showToast("当前已是最新版本");
                        }
                    }
                });


    }

}
