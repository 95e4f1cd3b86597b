/*
 * Typed access to the aggregated search endpoints through one shared instance. Each fetch method
 * builds the request body from a RequestBuilder, calls the matching SearchApi method, and flatMaps
 * the BaseResponse through a TypeResponseMapper. The TypeToken given to the mapper names the
 * result type. Category and global searches return plain beans, while the four per-type searches
 * return Pager pages of their item types.
 */
package com.syneren.module.search.network;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.data.BaseRepository;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;
import com.syneren.module.search.bean.AppSearchActivityResult;
import com.syneren.module.search.bean.AppSearchCategory;
import com.syneren.module.search.bean.AppSearchDeputyResult;
import com.syneren.module.search.bean.AppSearchGlobalResult;
import com.syneren.module.search.bean.AppSearchNewsResult;
import com.syneren.module.search.bean.AppSearchProposalResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * 描述：聚合搜索的数据仓库
 */
public class SearchRepository extends BaseRepository {

  private static SearchRepository instance;

  private SearchRepository() {
  }

  /**
   * The instance is created on the first call and returned on every later call.
   */
  public static SearchRepository getInstance() {
    if (instance == null) {
      instance = new SearchRepository();
    }
    return instance;
  }

  /**
   * The anonymous TypeToken subclass keeps the full generic type List of AppSearchCategory at
   * runtime, which a class literal would lose through erasure.
   */
  public Observable<List<AppSearchCategory>> fetchCategories(RequestBuilder builder) {
    return fetch(SearchApi.class).getCategoryList(builder.buildBody())
        .flatMap(new TypeResponseMapper(new TypeToken<List<AppSearchCategory>>() {
        }));
  }

  public Observable<AppSearchGlobalResult> fetchGlobalResult(RequestBuilder builder) {
    return fetch(SearchApi.class).searchAll(builder.buildBody())
        .flatMap(new TypeResponseMapper(new TypeToken<AppSearchGlobalResult>() {
        }));
  }

  /**
   * Deputy, proposal, activity and news searches differ only in endpoint and item type. Each one
   * yields a single Pager of results for the request that was built.
   */
  public Observable<Pager<AppSearchDeputyResult.AppSearchDeputyItem>> fetchDeputies(RequestBuilder builder) {
    return fetch(SearchApi.class).searchDeputy(builder.buildBody())
        .flatMap(new TypeResponseMapper(new TypeToken<Pager<AppSearchDeputyResult.AppSearchDeputyItem>>() {
        }));
  }

  public Observable<Pager<AppSearchProposalResult.AppSearchProposalItem>> fetchProposals(RequestBuilder builder) {
    return fetch(SearchApi.class).searchProposal(builder.buildBody())
        .flatMap(new TypeResponseMapper(new TypeToken<Pager<AppSearchProposalResult.AppSearchProposalItem>>() {
        }));
  }

  public Observable<Pager<AppSearchActivityResult.AppSearchActivityItem>> fetchActivities(RequestBuilder builder) {
    return fetch(SearchApi.class).searchActivity(builder.buildBody())
        .flatMap(new TypeResponseMapper(new TypeToken<Pager<AppSearchActivityResult.AppSearchActivityItem>>() {
        }));
  }

  /**
   * As with the other fetch methods, nothing is requested until the returned Observable is
   * subscribed.
   */
  public Observable<Pager<AppSearchNewsResult.AppSearchNewsItem>> fetchNews(RequestBuilder builder) {
    return fetch(SearchApi.class).searchNews(builder.buildBody())
        .flatMap(new TypeResponseMapper(new TypeToken<Pager<AppSearchNewsResult.AppSearchNewsItem>>() {
        }));
  }
}
