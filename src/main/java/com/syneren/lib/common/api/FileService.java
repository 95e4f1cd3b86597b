/*
 * Declares the Retrofit endpoints for file upload, generic posts and queries, and raw downloads,
 * each returned as an RxJava Observable.
 */
package com.syneren.lib.common.api;

import com.syneren.lib.common.data.http.response.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface FileService {

    @POST("/api/File/UploadFile")
    Observable<BaseResponse> uploadFile(@retrofit2.http.Body RequestBody body);

    @POST
    Observable<BaseResponse> postData(@Url String path, @retrofit2.http.Body RequestBody body);

    @GET
    Observable<BaseResponse> getData(@Url String path, @QueryMap Map<String, String> body);

    /**
     * Download
     *
     * @param path File URL.
     * @return The response body.
     */
    @GET
    Observable<ResponseBody> downloadRaw(@Url String path);



}
