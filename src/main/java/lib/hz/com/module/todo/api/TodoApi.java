package lib.hz.com.module.todo.api;

import com.syneren.lib.common.data.http.response.BaseResponse;

import io.reactivex.i_2;

import okhttp3.aa;

import retrofit2.b.o;

/**
 * Each call sends the request body built by RequestBuilder.buildBody().
 */
public interface TodoApi {

    @o(a = "/api/AggrToDo/GetToDoPage")
    i_2<BaseResponse> getToDoPage(@retrofit2.b.a_2 aa body);

    @o(a = "/api/AggrToDo/SaveSigner")
    i_2<BaseResponse> saveSigner(@retrofit2.b.a_2 aa body);

}
