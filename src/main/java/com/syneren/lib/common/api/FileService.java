package com.syneren.lib.common.api;

import com.syneren.lib.common.data.http.response.BaseResponse;

import io.reactivex.i_2;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.b.f;
import retrofit2.b.o;
import retrofit2.b.u;
import retrofit2.b.x;

/**
 * uploadFile posts to a fixed endpoint. The other methods take their path from the caller on each
 * call.
 */
public interface FileService {

    @o(a = "/api/File/UploadFile")
    i_2<BaseResponse> uploadFile(@retrofit2.b.a_2 RequestBody body);

    @o
    i_2<BaseResponse> postData(@x String path, @retrofit2.b.a_2 RequestBody body);

    @f
    i_2<BaseResponse> getData(@x String path, @u Map<String, String> body);

    /**
     * Download
     *
     * @param path File URL.
     * @return The response body.
     */
    @f
    i_2<ResponseBody> downloadRaw(@x String path);



}
