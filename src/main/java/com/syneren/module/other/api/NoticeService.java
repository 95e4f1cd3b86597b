/*
 * Wraps four POST endpoints of the notice API. Each public method turns the caller's
 * RequestBuilder into a body, sends it through the NoticeApi proxy returned by fetch, and flatMaps
 * the BaseResponse into a typed result. The returned Observables send nothing until subscribed,
 * and callers share the one instance from getInstance.
 */
package com.syneren.module.other.api;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.common.bean.KeyValue;
import com.syneren.lib.common.data.BaseRepository;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.response.BaseResponse;
import com.syneren.lib.common.data.http.response.BooleanResponseMapper;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;
import com.syneren.module.other.bean.NoticeTemplate;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The notice service: categories, SMS templates and sending a notice to deputies.
 */
public class NoticeService extends BaseRepository {

    interface NoticeApi {
        /**
         * The paths start with a slash, so Retrofit resolves them against the host root and drops
         * any path part of the base URL.
         */
        @POST("/api/Notice/GetNoticeCategoryList")
        Observable<BaseResponse> getCategoryList(@Body RequestBody body);

        @POST("/api/Notice/GetNoticeTemplateList")
        Observable<BaseResponse> getTemplateList(@Body RequestBody body);

        @POST("/api/Notice/GetNoticeTemplateDetail")
        Observable<BaseResponse> getTemplateDetail(@Body RequestBody body);

        @POST("/api/Notice/SendNotice")
        Observable<BaseResponse> sendNotice(@Body RequestBody body);
    }

    private static NoticeService instance;

    /**
     * The instance is created on the first call and reused after that, so every caller gets the
     * same repository.
     */
    public static NoticeService getInstance() {
        if (instance == null) {
            instance = new NoticeService();
        }
        return instance;
    }

    public Observable<List<KeyValue>> getCategoryList(RequestBuilder requestBuilder) {
        return fetch(NoticeApi.class).getCategoryList(requestBuilder.buildBody())
                .flatMap(new TypeResponseMapper<>(new TypeToken<List<KeyValue>>() {
                }));
    }

    public Observable<List<KeyValue>> getTemplateList(RequestBuilder requestBuilder) {
        return fetch(NoticeApi.class).getTemplateList(requestBuilder.buildBody())
                .flatMap(new TypeResponseMapper<>(new TypeToken<List<KeyValue>>() {
                }));
    }

    public Observable<NoticeTemplate> getTemplateDetail(RequestBuilder requestBuilder) {
        return fetch(NoticeApi.class).getTemplateDetail(requestBuilder.buildBody())
                .flatMap(new TypeResponseMapper<>(new TypeToken<NoticeTemplate>() {
                }));
    }

    public Observable<Boolean> sendNotice(RequestBuilder requestBuilder) {
        return fetch(NoticeApi.class).sendNotice(requestBuilder.buildBody())
                .flatMap(new BooleanResponseMapper());
    }
}
