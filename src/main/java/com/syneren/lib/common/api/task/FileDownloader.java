/*
 * Downloads a URL to local storage with a new OkHttpClient for each call and reports progress to a
 * caller-supplied listener. An interceptor wraps every response body in a ProgressResponseBody
 * bound to that listener, so reading the stream during the copy drives progress. The returned
 * Single emits the saved File. The listener gets onStart with the length, then onSuccess or
 * onFailure, in step with the emitter.
 */
package com.syneren.lib.common.api.task;

import android.text.TextUtils;
import android.util.Log;

import com.syneren.lib.common.data.BaseRepository;
import com.syneren.lib.common.http.ProgressListener;
import com.syneren.lib.common.http.ProgressResponseBody;
import com.syneren.lib.common.util.FileUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载器
 */

public class FileDownloader extends BaseRepository {

    private FileDownloader() {

    }

    private static FileDownloader instance = null;

    /**
     * The shared instance is made on the first call and reused afterwards.
     */
    public static FileDownloader getInstance() {

        if (instance == null) {

            instance = new FileDownloader();
        }
        return instance;
    }

    /**
     * An empty path saves into FileUtils.filesDir; name is the file name in either folder.
     */
    public Single<File> download(final String url, final String path, final String name, final ProgressListener listener) {

        return Single.create(new SingleOnSubscribe<File>() {

            @Override
            public void subscribe(final SingleEmitter<File> emitter) {


                Log.e("url", url);

                final Request request = new Request.Builder().url(url).build();
                Interceptor interceptor = new Interceptor() {

                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse, 0, listener)).build();
                    }

                };

                // Nothing runs until the Single is subscribed. enqueue then performs the call
                // asynchronously, so both callbacks, the listener and the emitter run on OkHttp's
                // background threads.
                new OkHttpClient.Builder().
                        addInterceptor(interceptor).
                        build().newCall(request).
                        enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // Network failures reach only the emitter; the listener is not
                                // told.
                                emitter.onError(e);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // A non-2xx status closes the response and fails with an
                                // IOException such as "HTTP 404", without touching the file.
                                if (!response.isSuccessful()) {
                                    response.close();
                                    emitter.onError(new IOException("HTTP " + response.code()));
                                    return;
                                }
                                File file;
                                if (TextUtils.isEmpty(path)) {
                                    file = new File(FileUtils.filesDir, name);

                                } else {
                                    file = new File(path, name);

                                }
                                // Any earlier file is removed first, and the result of the delete
                                // is not checked.
                                if (file.exists()) {
                                    FileUtils.deleteFile(file);

                                }
                                // contentLength is -1 when the server gives no length, which falls
                                // through to streaming. Only an explicit 0 finishes early, so no
                                // file is created on disk in that case.
                                long contentLength = response.body().contentLength();
                                // An empty body counts as finished.
                                if (contentLength == 0L) {
                                    listener.onSuccess(String.valueOf(file.getAbsoluteFile()));
                                    emitter.onSuccess(file);
                                    return;
                                }
                                listener.onStart(contentLength);
                                byte[] buf = new byte[2048];
                                InputStream is = null;
                                BufferedInputStream bis = null;
                                RandomAccessFile savedFile = null;
                                try {
                                    is = response.body().byteStream();
                                    bis = new BufferedInputStream(is);
                                    // "rwd" mode writes each content update synchronously to
                                    // storage, and seek(0) starts writing at the beginning of the
                                    // new file.
                                    savedFile = new RandomAccessFile(file, "rwd");
                                    savedFile.seek(0);
                                    int len;
                                    // Copies in 2048-byte chunks; a 5000-byte body is written as
                                    // 2048, 2048 and 904 bytes.
                                    while ((len = bis.read(buf)) != -1) {
                                        savedFile.write(buf, 0, len);
                                    }
                                    listener.onSuccess(String.valueOf(file.getAbsoluteFile()));
                                    emitter.onSuccess(file);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    listener.onFailure(e.getMessage());
                                    emitter.onError(e);
                                } finally {
                                    // Errors while closing are only printed, since a result has
                                    // already been emitted.
                                    try {
                                        if (is != null)
                                            is.close();
                                        if (bis != null)
                                            bis.close();
                                        if (savedFile != null)
                                            savedFile.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }

                        });
            }

        });
    }

}
