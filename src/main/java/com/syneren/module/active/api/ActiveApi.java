package com.syneren.module.active.api;

import com.syneren.lib.common.data.http.response.BaseResponse;

import io.reactivex.i_2;

import okhttp3.aa;

import retrofit2.b.a_2;
import retrofit2.b.o;

/**
 * 活动API
 */

public interface ActiveApi {
    /**
     * Every endpoint takes one request body and returns BaseResponse. The request classes turn
     * that into a typed result.
     */
    @o(a = "/api/ActivityManage/ActivityAttendance/GetActivityAttendanceList")
    i_2<BaseResponse> getAttendanceList(@a_2 aa requestBody);

    /**
     * Paths are sent exactly as written, so keep spellings such as Attendence unchanged.
     */
    @o(a = "/api/ActivityManage/ActivityAttendance/GetAttendenceInfo")
    i_2<BaseResponse> getAttendenceInfo(@a_2 aa requestBody);

    @o(a = "/api/ActivityManage/ActivityAttendance/AttendenceSign")
    i_2<BaseResponse> attendenceSign(@a_2 aa requestBody);

    @o(a = "/api/ActivityManage/Activity/GetActivityList")
    i_2<BaseResponse> getActivityList(@a_2 aa requestBody);

    @o(a = "/api/ActivityManage/Activity/ActivityConfig")
    i_2<BaseResponse> getActivityConfig(@a_2 aa requestBody);

    /**
     * The spelling Acticity is part of the path and must stay as it is.
     */
    @o(a = "/api/DropDown/ActicityUnitType")
    i_2<BaseResponse> getUnitTypes(@a_2 aa requestBody);

    @o(a = "/api/ActivityManage/Activity/Save")
    i_2<BaseResponse> saveActivity(@a_2 aa requestBody);

    @o(a = "/api/ActivityManage/Activity/GetActivityDetail")
    i_2<BaseResponse> getActivityDetail(@a_2 aa requestBody);

    @o(a = "/api/ActivityManage/Activity/Delete")
    i_2<BaseResponse> deleteActivity(@a_2 aa requestBody);

    /**
     * 获取活动代表列表
     */
    @o(a = "/api/ActivityManage/ActivityAttendance/GetActivityDeputyList")
    i_2<BaseResponse> getDeputyList(@a_2 aa requestBody);

    @o(a = "/api/ActivityManage/ActivityAttendance/AddAttendStatus")
    i_2<BaseResponse> addAttendStatus(@a_2 aa requestBody);

    /**
     * 设置活动审核
     */
    @o(a = "/api/ActivityManage/Activity/SetActivityReview")
    i_2<BaseResponse> setActivityReview(@a_2 aa requestBody);

    /**
     * 获取当前任期
     */
    @o(a = "/api/DropDown/GetCurrentTerm")
    i_2<BaseResponse> getCurrentTerm(@a_2 aa requestBody);

    @o(a = "/api/ActivityManage/ActivityAttendance/GetActivityDeputyStatistic")
    i_2<BaseResponse> getDeputyStatistic(@a_2 aa requestBody);
}
