package com.syneren.module.search.network;

import com.syneren.lib.common.data.http.response.BaseResponse;

import io.reactivex.i_2;

import okhttp3.aa;

import retrofit2.b.o;

/**
 * Each call takes the body from RequestBuilder.buildBody and returns an untyped BaseResponse.
 * SearchRepository maps it to a result type.
 */
public interface SearchApi {

  @o(a = "/api/AggregatedManage/AggrSearch/GetCategoryList")
  i_2<BaseResponse> getCategoryList(@retrofit2.b.a_2 aa body);

  @o(a = "/api/AggregatedManage/AggrSearch/SearchAll")
  i_2<BaseResponse> searchAll(@retrofit2.b.a_2 aa body);

  @o(a = "/api/AggregatedManage/AggrSearch/SearchDeputy")
  i_2<BaseResponse> searchDeputy(@retrofit2.b.a_2 aa body);

  @o(a = "/api/AggregatedManage/AggrSearch/SearchProposal")
  i_2<BaseResponse> searchProposal(@retrofit2.b.a_2 aa body);

  @o(a = "/api/AggregatedManage/AggrSearch/SearchActivity")
  i_2<BaseResponse> searchActivity(@retrofit2.b.a_2 aa body);

  @o(a = "/api/AggregatedManage/AggrSearch/SearchNews")
  i_2<BaseResponse> searchNews(@retrofit2.b.a_2 aa body);
}
