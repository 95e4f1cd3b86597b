/*
 * Downloads one file through FileService.downloadRaw, saves it under a given name and emits the
 * saved File. The response body is wrapped in a ProgressResponseBody keyed by the download path.
 * Completion, disposal and error each unregister the progress listener kept under that key.
 */
package com.syneren.lib.common.api.task;

import android.text.TextUtils;

import com.syneren.lib.common.api.FileService;
import com.syneren.lib.common.data.CallException;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.RetrofitService;
import com.syneren.lib.common.data.http.progress.ProgressListeners;
import com.syneren.lib.common.data.http.progress.ProgressResponseBody;
import com.syneren.lib.common.util.FileUtils;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;

import okhttp3.ResponseBody;

public class FileDownloadTask extends RetrofitService<File> {

    @Override
    public Observable<File> load(RequestBuilder requestBuilder) {
        final String name = requestBuilder.getParam("name");
        final String path = requestBuilder.getParam("path");
        final String downloadPath = requestBuilder.getParam("downloadPath");
        return create(FileService.class)
                .downloadRaw(path)
                .flatMap(new Function<ResponseBody, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(ResponseBody resp) {

                        if (null == resp)
                            return Observable.error(new CallException("文件下载失败！"));
                        // Passes path as the key, the same key that the cleanup steps below
                        // unregister.
                        ProgressResponseBody body = new ProgressResponseBody(path, resp);
                        File file;
                        // An empty downloadPath saves into FileUtils.filesDir; name is the file
                        // name in either folder.
                        if (TextUtils.isEmpty(downloadPath)) {
                            file = new File(FileUtils.filesDir, name);
                        } else {
                            file = new File(downloadPath, name);
                        }

                        // A file already on disk is reused when its length equals the reported
                        // content length. An unknown length is -1, which no file length matches,
                        // so such bodies are always fetched again.
                        if (file.exists() && file.length() == body.contentLength()) {
                            return Observable.just(file);
                        }
                        // A false result from either FileUtils call ends the stream with a
                        // CallException.
                        if (!FileUtils.deleteFile(file))
                            return Observable.error(new CallException("文件下载失败！"));
                        if (!FileUtils.writeToFile(file, body.byteStream()))
                            return Observable.error(new CallException("文件下载失败！"));
                        return Observable.just(file);
                    }
                })
                .doOnDispose(
                        new io.reactivex.functions.Action() {
                            @Override
                            public void run() {
                                ProgressListeners.unregister(path);
                            }
                        }
                )
                .doOnComplete(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        ProgressListeners.unregister(path);
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends File>>() {
                    @Override
                    public ObservableSource<? extends File> apply(Throwable throwable) {

                        // Errors clean up the listener and are then passed on unchanged.
                        ProgressListeners.unregister(path);
                        return Observable.error(throwable);
                    }
                });
    }
}
