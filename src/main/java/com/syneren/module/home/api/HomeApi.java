/*
 * Retrofit declarations for the news, comment, notice and guest configuration endpoints; each call
 * POSTs a prebuilt RequestBody and emits the raw BaseResponse, and HomeRepository turns that into
 * a typed result.
 */
package com.syneren.module.home.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.syneren.lib.common.data.http.response.BaseResponse;

public interface HomeApi {

    /**
     * HomeRepository.getNewsPage decodes this response as a Pager of News.
     */
    @POST("/api/News/GetNewsList")
    Observable<BaseResponse> getNewsList(@Body RequestBody body);

    /**
     * HomeRepository decodes this top-list response in two shapes: as a NewsTemplateAM and as a
     * List of NewManage.
     */
    @POST("/api/News/GetTopList")
    Observable<BaseResponse> getTopNewsList(@Body RequestBody body);

    @POST("/api/News/GetMiddleList")
    Observable<BaseResponse> getMiddleNewsList(@Body RequestBody body);

    @POST("/api/News/GetBottomList")
    Observable<BaseResponse> getBottomNewsList(@Body RequestBody body);

    @POST("/api/NewsComment/DiscussDetail")
    Observable<BaseResponse> getDiscussDetail(@Body RequestBody body);

    @POST("/api/NewsComment/IsNeedDiscuss")
    Observable<BaseResponse> isNeedDiscuss(@Body RequestBody body);

    /**
     * HomeRepository decodes the save result as a String.
     */
    @POST("/api/NewsComment/DiscussSave")
    Observable<BaseResponse> saveDiscuss(@Body RequestBody body);

    @POST("/api/Notice/Top")
    Observable<BaseResponse> getTopNotices(@Body RequestBody body);

    @POST("/api/Notice/NoticeList")
    Observable<BaseResponse> getNoticeList(@Body RequestBody body);

    @POST("/api/Notice/NoticeDetail")
    Observable<BaseResponse> getNoticeDetail(@Body RequestBody body);

    /**
     * The only endpoint here whose result is mapped to a Boolean.
     */
    @POST("/api/Notice/ReadAll")
    Observable<BaseResponse> readAllNotices(@Body RequestBody body);

    @POST("/api/AggregatedManage/AggrNotice/GetNoticePage")
    Observable<BaseResponse> getAggregatedNoticePage(@Body RequestBody body);

    @POST("/api/Notice//GetUnreadInfo")
    Observable<BaseResponse> getUnreadInfo(@Body RequestBody body);

    /**
     * The guest home screen calls this with RequestBuilder.create() and reads the result as an
     * AppConfig.
     */
    @POST("/api/home/GetGuestAppConfig")
    Observable<BaseResponse> getGuestAppConfig(@Body RequestBody body);
}
