/*
 * Retrofit declaration of three POST endpoints. Each takes a prebuilt request body and returns the
 * raw BaseResponse, which the repository maps into typed beans.
 */
package com.syneren.module.supervised.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.syneren.lib.common.data.http.response.BaseResponse;

public interface SupervisedApi {
    // 监督对象列表
    @POST("/api/Supervisor/GetPeopleList")
    Observable<BaseResponse> getPeopleList(@Body RequestBody params);

    // 管理单位列表
    @POST("/api/Supervisor/GetOrgList")
    Observable<BaseResponse> getOrgList(@Body RequestBody params);

    // 监督对象详情
    @POST("/api/Supervisor/GetPeopleDetail")
    Observable<BaseResponse> getPeopleDetail(@Body RequestBody params);
}
