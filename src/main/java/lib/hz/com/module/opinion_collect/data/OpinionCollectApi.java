/*
 * Declares the opinion-collection endpoints as Retrofit POST calls. Each call sends a request body
 * already built by the caller and emits the raw BaseResponse as an RxJava Observable.
 * OpinionCollectRepository maps these responses into typed results.
 */
package lib.hz.com.module.opinion_collect.data;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.syneren.lib.common.data.http.response.BaseResponse;

public interface OpinionCollectApi {

    @POST(value = "/Api/Collect/GetPageData")
    Observable<BaseResponse> getPageData(@Body RequestBody request);

    /**
     * This one endpoint serves four detail methods in the repository, each of which reads the data
     * as a different entity type.
     */
    @POST(value = "/Api/Collect/GetDetailData")
    Observable<BaseResponse> getDetailData(@Body RequestBody request);

    @POST(value = "/Api/Collect/SaveCollectReply")
    Observable<BaseResponse> saveCollectReply(@Body RequestBody request);

    @POST(value = "/Api/Collect/GetGroupData")
    Observable<BaseResponse> getGroupData(@Body RequestBody request);

    @POST(value = "/Api/Collect/HasSuggestionBox")
    Observable<BaseResponse> hasSuggestionBox(@Body RequestBody request);

    @POST(value = "/Api/Collect/GetSuggestionBox")
    Observable<BaseResponse> getSuggestionBox(@Body RequestBody request);

    @POST(value = "/Api/Collect/SaveSuggestionReply")
    Observable<BaseResponse> saveSuggestionReply(@Body RequestBody request);

}
