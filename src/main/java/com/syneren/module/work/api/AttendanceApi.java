/*
 * Retrofit declaration of the attendance sign check, posting a raw request body and returning the
 * server's base response.
 */
package com.syneren.module.work.api;

import com.syneren.lib.common.data.http.response.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AttendanceApi {
  @POST("/api/ActivityManage/ActivityAttendance/CheckAttendenceSign")
  Observable<BaseResponse> checkSign(@Body RequestBody body);
}
