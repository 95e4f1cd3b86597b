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
import io.reactivex.i_2;
import io.reactivex.m;

import java.io.File;

import okhttp3.ResponseBody;

/**
 * Downloads the "path" parameter to "name" under downloadPath, or under FileUtils.filesDir when
 * downloadPath is empty. A failed delete or write becomes a CallException.
 */
public class FileDownloadTask extends RetrofitService<File> {

    @Override
    public i_2<File> load(RequestBuilder requestBuilder) {
        final String name = requestBuilder.getParam("name");
        final String path = requestBuilder.getParam("path");
        final String downloadPath = requestBuilder.getParam("downloadPath");
        return create(FileService.class)
                .downloadRaw(path)
                .a(new Function<ResponseBody, m<File>>() {
                    @Override
                    public m<File> apply(ResponseBody resp) {

                        if (null == resp)
                            return i_2.a(new CallException("文件下载失败！"));
                        // Progress is keyed by the download path. Each callback below unregisters
                        // that key so the listener does not outlive the request.
                        ProgressResponseBody body = new ProgressResponseBody(path, resp);
                        File file;
                        if (TextUtils.isEmpty(downloadPath)) {
                            file = new File(FileUtils.filesDir, name);
                        } else {
                            file = new File(downloadPath, name);
                        }

                        // An existing file whose length equals the reported content length is
                        // returned without downloading again. An unknown length (-1) never
                        // matches.
                        if (file.exists() && file.length() == body.contentLength()) {
                            return i_2.b(file);
                        }
                        // The old file is removed first so the new body is not written onto stale
                        // bytes.
                        if (!FileUtils.deleteFile(file))
                            return i_2.a(new CallException("文件下载失败！"));
                        if (!FileUtils.writeToFile(file, body.byteStream()))
                            return i_2.a(new CallException("文件下载失败！"));
                        return i_2.b(file);
                    }
                })
                .a(
                        new io.reactivex.d.a_2() {
                            @Override
                            public void a() {
                                ProgressListeners.unregister(path);
                            }
                        }
                )
                .b(new io.reactivex.d.a_2() {
                    @Override
                    public void a() {
                        ProgressListeners.unregister(path);
                    }
                })
                .c(new Function<Throwable, m<? extends File>>() {
                    @Override
                    public m<? extends File> apply(Throwable throwable) {

                        // Unregisters, then passes the same error on unchanged.
                        ProgressListeners.unregister(path);
                        return i_2.a(throwable);
                    }
                });
    }
}
