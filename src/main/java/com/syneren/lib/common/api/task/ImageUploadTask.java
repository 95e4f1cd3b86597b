/*
 * Uploads the file parts of a RequestBuilder one after another and emits the resulting ImageBean
 * records as one list in part order. Each existing file is sent as its own multipart POST with the
 * builder's headers as form fields, and each gets a progress key that maps back to its index.
 * Parts whose file is missing yield an ImageBean without a request. Progress is forwarded to the
 * listener registered under the request tag, and every key is unregistered on completion, disposal
 * or failure.
 */
package com.syneren.lib.common.api.task;

import android.util.SparseArray;

import com.syneren.lib.common.api.FileService;
import com.syneren.lib.common.bean.ImageBean;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.RetrofitService;
import com.syneren.lib.common.data.http.progress.ProgressListener;
import com.syneren.lib.common.data.http.progress.ProgressListeners;
import com.syneren.lib.common.data.http.progress.ProgressRequestBody;
import com.syneren.lib.common.data.http.progress.SimpleProgressListener;
import com.syneren.lib.common.data.http.response.BaseResponse;
import com.syneren.lib.common.data.http.response.ResponseParser;
import com.syneren.lib.log.SharedPrefs;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageUploadTask extends RetrofitService<List<ImageBean>> {

    /**
     * These fields are replaced on each load call, so overlapping loads on one instance share
     * them.
     */
    private String uploadKey;
    private SimpleProgressListener progressListener;
    private SparseArray<String> pathByIndex;

    @Override
    public Observable<List<ImageBean>> load(RequestBuilder requestBuilder) {
        List<Observable<ImageBean>> observable = new ArrayList<>();
        requestBuilder.addParam("Token", SharedPrefs.getString("Token"));
        uploadKey = requestBuilder.getTag();
        pathByIndex = new SparseArray<>();
        for (RequestBuilder.FilePart filePart : requestBuilder.getFileParts()) {
            // uploadPart registers progress keys right away, but each request runs only when
            // concat subscribes to it.
            observable.add(uploadPart(filePart, requestBuilder.getHeaders()));
        }
        ProgressListener progressListener = ProgressListeners.get(uploadKey);
        if (progressListener != null) {
            // The listener under the tag must be a SimpleProgressListener, or this cast throws; if
            // there is none, progress is dropped.
            this.progressListener = (SimpleProgressListener) progressListener;
        }
        // concat runs the uploads one at a time in order, toList gathers them into a single
        // emission, and the first error stops the remaining uploads.
        return Observable
                .concat(observable)
                .toList()
                .toObservable()
                .doOnComplete(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        cancelAll();
                    }
                })
                .doOnDispose(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        cancelAll();
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<ImageBean>>>() {
                    @Override
                    public ObservableSource<? extends List<ImageBean>> apply(Throwable throwable) {
                        cancelAll();
                        return Observable.error(throwable);
                    }
                });
    }

    private Observable<ImageBean> uploadPart(RequestBuilder.FilePart part, HashMap<String, String> form) {
        File file = part.getFile();
        if (file.exists()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Each header entry becomes a plain text form field with no content type; entries with
            // a null key or value are skipped.
            for (Map.Entry<String, String> entry : form.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + entry.getKey() + "\""),
                        RequestBody.create(null, entry.getValue()));
            }
            RequestBody body = RequestBody.create(MediaType.parse(RequestBuilder.getContentType(file.getPath())), file);
            // The name is the current millis, an underscore, the count of files remembered so far
            // and ".jpg", for example <millis>_2.jpg for the third existing file. The same name
            // serves as the field name, the file name and the progress key.
            String path = System.currentTimeMillis() + "_" + pathByIndex.size() + ".jpg";
            builder.addFormDataPart(path, path, body);
            rememberPath(path);
            ProgressRequestBody progressBody = new ProgressRequestBody(builder.build(), path);
            return create(FileService.class)
                    .uploadFile(progressBody)
                    .flatMap(new Function<BaseResponse, ObservableSource<ImageBean>>() {
                        @Override
                        public ObservableSource<ImageBean> apply(BaseResponse response) {
                            return ResponseParser.parseBody(response, ImageBean.class);
                        }
                    });
        } else {
            // No path is remembered here, so indexes count only existing files. For parts
            // [missing, A, B], A reports as index 0 and B as index 1.
            return Observable.just(new ImageBean(part.getName(), part.getValue()));
        }
    }

    private void rememberPath(final String path) {
        pathByIndex.put(pathByIndex.size(), path);
        ProgressListeners.register(path, new ProgressListener() {

            @Override
            public void onProgress(int progress) {
                // Keys run from 0 to n-1 in insertion order, so the position of this path among
                // the values equals its index.
                ImageUploadTask.this.onProgress(pathByIndex.indexOfValue(path), progress);
            }
        });
    }

    private void onProgress(int index, int progress) {
        if (progressListener != null) {
            progressListener.onProgressRange(index, progress);
        }
    }

    private void cancelAll() {
        for (int i = 0, size = pathByIndex.size(); i < size; i++) {
            ProgressListeners.unregister(pathByIndex.valueAt(i));
        }
        // The caller's listener under the tag is removed as well, so it gets no further progress
        // after the task ends.
        ProgressListeners.unregister(uploadKey);
    }
}
