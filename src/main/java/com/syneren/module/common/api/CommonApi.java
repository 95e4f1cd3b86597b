/*
 * Declares two Retrofit POST endpoints, one for the to-do count and one for a news item's detail;
 * each sends a prebuilt request body and emits the raw BaseResponse wrapper for the caller to map.
 */
package com.syneren.module.common.api;

import com.syneren.lib.common.data.http.response.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CommonApi {
    @POST("/api/AggrToDo/GetToDoNum")
    Observable<BaseResponse> getToDoNum(@Body RequestBody body);

    @POST("/api/News/GetNewsDetail")
    Observable<BaseResponse> getNewsDetail(@Body RequestBody body);
}
