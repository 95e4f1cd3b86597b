/*
 * Declares the HTTP endpoints for opinion-expression records and their replies, plus an
 * organization dropdown, as a Retrofit service. Each method POSTs a caller-built RequestBody and
 * emits the undecoded BaseResponse through an RxJava Observable. Turning the payload into beans is
 * left to the repository that wraps this interface.
 */
package com.syneren.module.people_situation.data;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.syneren.lib.common.data.http.response.BaseResponse;

/**
 * Each path starts with a slash, which Retrofit resolves against the host root, so any path
 * segment in the configured base URL is dropped. The organization list is the only call outside
 * the OpinionExpress route.
 */
public interface OpinionExpressApi {

    /**
     * 保存
     */
    @POST("/api/OpinionExpressManage/OpinionExpress/SaveOpinionExpress")
    Observable<BaseResponse> saveOpinionExpress(@Body RequestBody body);

    /**
     * 组织列表
     */
    @POST("/api/DropDown/GetOrganizationList")
    Observable<BaseResponse> getOrganizationList(@Body RequestBody body);

    /**
     * 分页列表
     */
    @POST("/api/OpinionExpressManage/OpinionExpress/GetOpinionExpressPageData")
    Observable<BaseResponse> getPageData(@Body RequestBody body);

    /**
     * 修改初始数据
     */
    @POST("/api/OpinionExpressManage/OpinionExpress/GetOpinionExpressEdit")
    Observable<BaseResponse> getEdit(@Body RequestBody body);

    /**
     * 详细信息
     */
    @POST("/api/OpinionExpressManage/OpinionExpress/GetOpinionExpressDetail")
    Observable<BaseResponse> getDetail(@Body RequestBody body);

    /**
     * 回复数据
     */
    @POST("/api/OpinionExpressManage/OpinionExpress/GetOpinionExpressReply")
    Observable<BaseResponse> getReply(@Body RequestBody body);

    /**
     * 保存回复信息
     */
    @POST("/api/OpinionExpressManage/OpinionExpress/SaveOpinionExpressReply")
    Observable<BaseResponse> saveReply(@Body RequestBody body);

    /**
     * 删除回复
     */
    @POST("/api/OpinionExpressManage/OpinionExpress/DeleteOpinionExpressReply")
    Observable<BaseResponse> deleteReply(@Body RequestBody body);

    /**
     * 按钮列表
     */
    @POST("/api/OpinionExpressManage/OpinionExpress/GetOpinionExpressButtonList")
    Observable<BaseResponse> getButtonList(@Body RequestBody body);
}
