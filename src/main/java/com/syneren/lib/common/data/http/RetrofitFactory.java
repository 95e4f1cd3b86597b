/*
 * Builds Retrofit instances that decode JSON with Gson and return calls as RxJava 2 types. Every
 * Retrofit made here shares one OkHttp client, which is built on first use through
 * createHttpClient with no SSL settings and no custom interceptor. debugEnabled must therefore be
 * set before the first createRetrofit call to have any effect.
 */
package com.syneren.lib.common.data.http;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import com.syneren.lib.common.data.http.interceptor.LoggingInterceptor;
import com.syneren.lib.common.data.http.interceptor.VersionInterceptor;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;

public class RetrofitFactory {

    public static boolean debugEnabled = false;

    private static OkHttpClient httpClient;

    /*
     * 创建retrofit
     */
    public static Retrofit createRetrofit(String baseUrl) {
        if (httpClient == null) {
            httpClient = createHttpClient(null, null);
        }
        // Each call builds a new Retrofit, so ServiceCache keeps one per base URL.
        return new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build();
    }


    /**
     * Application interceptors run in the order they are added: the custom one, then logging when
     * debugEnabled is true, then VersionInterceptor. On the way back VersionInterceptor sees the
     * response first, so the others get its rebuilt body.
     */
    public static OkHttpClient createHttpClient(SslUtils.SslConfig sc, Interceptor customInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (sc != null) {
            builder.hostnameVerifier(sc.hostnameVerifier)
                    .sslSocketFactory(sc.socketFactory, sc.trustManager);
        }

        if (customInterceptor != null)
            builder.addInterceptor(customInterceptor);
        if (debugEnabled) builder.addInterceptor(new LoggingInterceptor("retrofit", true));
        builder.addInterceptor(new VersionInterceptor());
        return builder.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

    }


}
