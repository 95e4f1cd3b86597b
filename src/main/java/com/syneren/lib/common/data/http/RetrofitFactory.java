package com.syneren.lib.common.data.http;

import java.util.concurrent.TimeUnit;

import okhttp3.u;
import okhttp3.x;

import com.syneren.lib.common.data.http.interceptor.LoggingInterceptor;
import com.syneren.lib.common.data.http.interceptor.VersionInterceptor;

import retrofit2.adapter.rxjava2.g;
import retrofit2.m;

public class RetrofitFactory {

    /**
     * Read only when the shared client is built, so it must be set before the first createRetrofit
     * call to take effect.
     */
    public static boolean debugEnabled = false;

    private static x httpClient;

    /*
     * 创建retrofit
     */
    public static m createRetrofit(String baseUrl) {
        // One client is built on first use and shared by every Retrofit, whatever its base URL; it
        // has no SSL config and no custom interceptor.
        if (httpClient == null) {
            httpClient = createHttpClient(null, null);
        }
        return new m.a_2().a(baseUrl)
                .a(retrofit2.a.a.a_2.a())
                .a(g.a())
                .a(httpClient)
                .a();
    }


    public static x createHttpClient(SslUtils.SslConfig sc, u customInterceptor) {
        x.a_2 builder = new x.a_2();
        if (sc != null) {
            builder.a(sc.hostnameVerifier)
                    .a(sc.socketFactory, sc.trustManager);
        }

        // The custom interceptor is added before VersionInterceptor, so it is registered first.
        if (customInterceptor != null)
            builder.b(customInterceptor);
        if (debugEnabled) builder.a(new LoggingInterceptor("retrofit", true));
        builder.b(new VersionInterceptor());
        // Both timeouts set here are 30 seconds.
        return builder.a(30, TimeUnit.SECONDS)
                .b(30, TimeUnit.SECONDS)
                .a();

    }


}
