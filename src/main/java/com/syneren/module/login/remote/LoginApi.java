/*
 * Retrofit endpoints for the login module: each is a POST that takes a prebuilt RequestBody and
 * returns the raw BaseResponse, which LoginRepository unwraps into typed results or booleans.
 */
package com.syneren.module.login.remote;

import com.syneren.lib.common.data.http.response.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The paths start with a slash, so Retrofit resolves them against the host of the base URL and
 * replaces any path the base URL has.
 */
public interface LoginApi {
    @POST("/api/Home/GetPermissions")
    Observable<BaseResponse> getPermissions(@Body RequestBody data);

    @POST("/api/Home/GetAppFramework")
    Observable<BaseResponse> getAppFramework(@Body RequestBody data);

    @POST("/api/Home/GetAppConfig")
    Observable<BaseResponse> getAppConfig(@Body RequestBody data);

    @POST("/api/Home/LoginWithPassword")
    Observable<BaseResponse> loginWithPassword(@Body RequestBody data);

    @POST("/api/Home/LoginWithSMSCode")
    Observable<BaseResponse> loginWithSmsCode(@Body RequestBody data);

    @POST("/api/Home/FastLogin")
    Observable<BaseResponse> fastLogin(@Body RequestBody data);

    @POST("/api/Home/SendSMSCode")
    Observable<BaseResponse> sendSmsCode(@Body RequestBody data);

    @POST("/api/Home/SwitchRole")
    Observable<BaseResponse> switchRole(@Body RequestBody data);

}
