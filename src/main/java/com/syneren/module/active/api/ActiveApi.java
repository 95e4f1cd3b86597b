/*
 * Retrofit interface for the activity module. Every endpoint is a POST that takes a prebuilt
 * RequestBody and returns the raw BaseResponse as an Observable; the request classes in this
 * module add the parsing. Each path starts with a slash, so Retrofit resolves it from the host
 * root of the base URL rather than after any base path.
 */
package com.syneren.module.active.api;

import com.syneren.lib.common.data.http.response.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 活动API
 */

public interface ActiveApi {
    /**
     * Used by AttendanceListRequest, which reads the data as a Pager of ActiveAttendBean.
     */
    @POST("/api/ActivityManage/ActivityAttendance/GetActivityAttendanceList")
    Observable<BaseResponse> getAttendanceList(@Body RequestBody requestBody);

    @POST("/api/ActivityManage/ActivityAttendance/GetAttendenceInfo")
    Observable<BaseResponse> getAttendenceInfo(@Body RequestBody requestBody);

    /**
     * AttendenceSignRequest reads this response as an ActiveAttendSignBean.
     */
    @POST("/api/ActivityManage/ActivityAttendance/AttendenceSign")
    Observable<BaseResponse> attendenceSign(@Body RequestBody requestBody);

    @POST("/api/ActivityManage/Activity/GetActivityList")
    Observable<BaseResponse> getActivityList(@Body RequestBody requestBody);

    @POST("/api/ActivityManage/Activity/ActivityConfig")
    Observable<BaseResponse> getActivityConfig(@Body RequestBody requestBody);

    /**
     * UnitTypeListRequest reads the data as a list of KeyValueBean.
     */
    @POST("/api/DropDown/ActicityUnitType")
    Observable<BaseResponse> getUnitTypes(@Body RequestBody requestBody);

    @POST("/api/ActivityManage/Activity/Save")
    Observable<BaseResponse> saveActivity(@Body RequestBody requestBody);

    @POST("/api/ActivityManage/Activity/GetActivityDetail")
    Observable<BaseResponse> getActivityDetail(@Body RequestBody requestBody);

    /**
     * DeleteActivityRequest reads this response's data as a String.
     */
    @POST("/api/ActivityManage/Activity/Delete")
    Observable<BaseResponse> deleteActivity(@Body RequestBody requestBody);

    /**
     * 获取活动代表列表
     */
    @POST("/api/ActivityManage/ActivityAttendance/GetActivityDeputyList")
    Observable<BaseResponse> getDeputyList(@Body RequestBody requestBody);

    /**
     * AddAttendStatusRequest maps this response to a Boolean.
     */
    @POST("/api/ActivityManage/ActivityAttendance/AddAttendStatus")
    Observable<BaseResponse> addAttendStatus(@Body RequestBody requestBody);

    /**
     * 设置活动审核
     */
    @POST("/api/ActivityManage/Activity/SetActivityReview")
    Observable<BaseResponse> setActivityReview(@Body RequestBody requestBody);

    /**
     * 获取当前任期
     */
    @POST("/api/DropDown/GetCurrentTerm")
    Observable<BaseResponse> getCurrentTerm(@Body RequestBody requestBody);

    /**
     * DeputyStatisticRequest reads this as a GetActivityDeputyStatisticBean.
     */
    @POST("/api/ActivityManage/ActivityAttendance/GetActivityDeputyStatistic")
    Observable<BaseResponse> getDeputyStatistic(@Body RequestBody requestBody);
}
