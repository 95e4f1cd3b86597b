/*
 * Logs each call on the given tag. Before sending it logs the method and the URL, plus the request
 * body read as UTF-8 text when logBody is set. After the answer it logs the status code, the URL
 * and the elapsed milliseconds.
 */
package com.syneren.lib.common.data.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request (with its body when asked) and the answer's code and time.
 */
public class LoggingInterceptor implements Interceptor {

    private final String tag;
    private final boolean logBody;

    public LoggingInterceptor(String tag, boolean logBody) {
        this.tag = tag;
        this.logBody = logBody;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String text = request.method() + " " + request.url();
        if (logBody && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            text += " " + buffer.readUtf8();
        }
        Log.d(tag, text);
        // Elapsed nanoseconds are divided by 1,000,000 and truncated, so 12,700,000 ns logs as
        // 12ms. If proceed throws, the second log line never runs and the exception passes on.
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        Log.d(tag, response.code() + " " + request.url() + " " + (System.nanoTime() - start) / 1000000 + "ms");
        return response;
    }
}
