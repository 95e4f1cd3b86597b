/*
 * Retrofit declarations for the aggregated search endpoints. Each method posts a ready-built
 * RequestBody to one path and emits an untyped BaseResponse. Turning that response into result
 * beans is left to SearchRepository.
 */
package com.syneren.module.search.network;

import com.syneren.lib.common.data.http.response.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.POST;

public interface SearchApi {

  /**
   * The category list, searchAll and the four per-type searches have the same shape and differ
   * only in path.
   */
  @POST("/api/AggregatedManage/AggrSearch/GetCategoryList")
  Observable<BaseResponse> getCategoryList(@retrofit2.http.Body RequestBody body);

  @POST("/api/AggregatedManage/AggrSearch/SearchAll")
  Observable<BaseResponse> searchAll(@retrofit2.http.Body RequestBody body);

  @POST("/api/AggregatedManage/AggrSearch/SearchDeputy")
  Observable<BaseResponse> searchDeputy(@retrofit2.http.Body RequestBody body);

  @POST("/api/AggregatedManage/AggrSearch/SearchProposal")
  Observable<BaseResponse> searchProposal(@retrofit2.http.Body RequestBody body);

  @POST("/api/AggregatedManage/AggrSearch/SearchActivity")
  Observable<BaseResponse> searchActivity(@retrofit2.http.Body RequestBody body);

  @POST("/api/AggregatedManage/AggrSearch/SearchNews")
  Observable<BaseResponse> searchNews(@retrofit2.http.Body RequestBody body);
}
