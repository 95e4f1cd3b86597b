package lib.hz.com.module.todo.api;

import com.syneren.lib.common.data.http.response.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.POST;

/**
 * Each call sends the request body built by RequestBuilder.buildBody().
 */
public interface TodoApi {

    @POST("/api/AggrToDo/GetToDoPage")
    Observable<BaseResponse> getToDoPage(@retrofit2.http.Body RequestBody body);

    @POST("/api/AggrToDo/SaveSigner")
    Observable<BaseResponse> saveSigner(@retrofit2.http.Body RequestBody body);

}
