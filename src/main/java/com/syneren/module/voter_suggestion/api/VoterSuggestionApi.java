/*
 * Declares three Retrofit POST endpoints under /api/Masses. Each takes a prebuilt JSON request
 * body and emits the server's BaseResponse wrapper as an RxJava Observable.
 */
package com.syneren.module.voter_suggestion.api;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.syneren.lib.common.data.http.response.BaseResponse;

public interface VoterSuggestionApi {

    @POST("/api/Masses/GetMassesRelationPage")
    Observable<BaseResponse> getRelationPage(@Body RequestBody body);

    @POST("/api/Masses/GetMassesDetail")
    Observable<BaseResponse> getDetail(@Body RequestBody body);

    @POST("/api/Masses/SaveOpinion")
    Observable<BaseResponse> saveOpinion(@Body RequestBody body);
}
