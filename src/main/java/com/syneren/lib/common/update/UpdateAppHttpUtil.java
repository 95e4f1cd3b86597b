/*
 * Serves the update library's HttpManager contract on top of the app's own networking. GET and
 * POST go through RequestHelper to FileService at the configured base URL; ResponseParser flattens
 * each reply to a string, which is passed to the library callback, while helper errors become
 * messages through validateError. Downloads run on the IO scheduler through FileDownloader, and
 * progress, completion and failure all reach the library on the Android main thread.
 */
package com.syneren.lib.common.update;

import com.syneren.lib.common.api.FileService;
import com.syneren.lib.common.api.task.FileDownloader;
import com.syneren.lib.common.config.ApiHosts;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.ServiceCache;
import com.syneren.lib.common.data.http.response.ResponseParser;
import com.syneren.lib.common.http.ProgressListener;
import com.syneren.lib.common.ui.base.RequestHelper;
import com.syneren.lib.log.JsonUtils;
import com.syneren.update_app.HttpManager;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

/**
 * update服务请求类
 */

public class UpdateAppHttpUtil implements HttpManager {

    /**
     * Supplied by the caller and used for every GET and POST; downloads do not go through it.
     */
    private RequestHelper mHttpHelper;

    public UpdateAppHttpUtil(RequestHelper httpHelper) {
        this.mHttpHelper = httpHelper;
    }

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {

        // The params map is passed to FileService.getData with the url; the error lambda receives
        // only a message string, so it is rewrapped in an Exception before validateError.
        mHttpHelper.requestAndShowLoading(
                ServiceCache.getInstance().getService(ApiHosts.HostConfig.getBaseUrl(), FileService.class).getData(url, params)
                        .flatMap(ResponseParser::toStringObservable),
                ResponseCallback.wrap(callBack),
                errorMsg -> callBack.onError(validateError(new Exception(errorMsg))));

    }


    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {

        // For POST the params map is serialized to JSON and sent as the request body rather than
        // as query parameters.
        RequestBuilder builder = RequestBuilder.forData(JsonUtils.toJson(params));

        mHttpHelper.requestAndShowLoading(
                ServiceCache.getInstance().getService(ApiHosts.HostConfig.getBaseUrl(), FileService.class).postData(url, builder.buildBody())
                        .flatMap(ResponseParser::toStringObservable),
                ResponsePostCallback.wrap(callBack),
                errorMsg -> callBack.onError(validateError(new Exception(errorMsg))));

    }


    @Override
    public void download(String url, String path, String fileName, FileCallback callback) {
        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onStart(long totalSize) {
                // switch to the main thread before notifying the callback
                Single.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        // The emitted 0 is ignored; the Single only carries the call onto the main
                        // thread.
                        updateProgress(((Integer) o).intValue());
                    }

                    public void updateProgress(Integer integer) {
                        callback.onBefore();
                    }
                });
            }

            @Override
            public void onProgress(long done, long total) {
                // An unknown length (-1) gives no fraction, so nothing is reported for it.
                if (total <= 0) return;
                Single.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        updateProgress(((Integer) o).intValue());
                    }

                    public void updateProgress(Integer integer) {
                        // The fraction is done over total, e.g. 512 of 2048 bytes gives 0.25.
                        callback.onProgress(done * 1.0f / total, total);
                    }
                });
            }


            // Completion and failure of the download reach the callback through the SingleObserver
            // below, not through these two methods.
            @Override
            public void onSuccess(String filePath){

            }

            @Override
            public void onFailure(String message) {

            }

        };


        // The download starts on the IO scheduler and its result is observed on the main thread,
        // the same thread progress is reported on.
        FileDownloader.getInstance().download(url, path, fileName, progressListener)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<File>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(File file) {
                        callback.onResponse(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every download error, whatever its cause, is reported with the same
                        // fixed message.
                        callback.onError("下载失败");

                    }
                });
    }


    /**
     * The checks are for distinct exception classes, so at most one fixed message replaces
     * getMessage(); a null message, as from new Exception((String) null), falls back to the
     * unknown-error text.
     */
    private String validateError(Exception e) {
        String msg = e.getMessage();
        if (e instanceof UnknownHostException) {
            msg = "网络已断开，请检查你的网络连接";
        }
        if (e instanceof SocketTimeoutException) {
            msg = "请求超时";
        }
        if (e instanceof ConnectException) {
            msg = "连接错误";
        }
        return msg == null ? "未知错误" : msg;
    }


}
