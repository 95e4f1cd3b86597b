/*
 * Single shared entry point for the supervised module's network calls. Each method builds a body
 * from the caller's RequestBuilder and calls the matching endpoint through the service that
 * BaseRepository.fetch supplies. It then flat-maps the raw BaseResponse through a
 * TypeResponseMapper, which parses the payload into the type its TypeToken names. Callers hand the
 * resulting Observable to their http helper, which subscribes and delivers the typed value.
 */
package com.syneren.module.supervised.api;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.data.BaseRepository;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;
import com.syneren.module.supervised.bean.OrgBean;
import com.syneren.module.supervised.bean.PeopleDetailBean;
import com.syneren.module.supervised.bean.SupervisedBean;

import io.reactivex.Observable;

import java.util.List;

public class SupervisedRepository extends BaseRepository {
    private static SupervisedRepository instance;

    private SupervisedRepository() {
    }

    /**
     * Created lazily on first call and reused on every later call.
     */
    public static SupervisedRepository getInstance() {
        if (null == instance) {
            instance = new SupervisedRepository();
        }
        return instance;
    }

    // 监督对象列表
    public Observable<Pager<SupervisedBean>> getPeopleList(RequestBuilder builder) {
        // The anonymous TypeToken subclass keeps the full generic type Pager<SupervisedBean> at
        // runtime, which the mapper needs to parse a paged list.
        return fetch(SupervisedApi.class)
                .getPeopleList(builder.buildBody())
                .flatMap(new TypeResponseMapper<>(new TypeToken<Pager<SupervisedBean>>() {
                }));
    }

    // 管理单位列表
    public Observable<List<OrgBean>> getOrgList(RequestBuilder builder) {
        // Parsed as a plain List<OrgBean>, with no pager wrapper. The tab screen builds one tab
        // per element.
        return fetch(SupervisedApi.class)
                .getOrgList(builder.buildBody())
                .flatMap(new TypeResponseMapper<>(new TypeToken<List<OrgBean>>() {
                }));
    }

    // 监督对象详情
    public Observable<PeopleDetailBean> getPeopleDetail(RequestBuilder builder) {
        // Yields a single PeopleDetailBean, the one the detail activity renders.
        return fetch(SupervisedApi.class)
                .getPeopleDetail(builder.buildBody())
                .flatMap(new TypeResponseMapper<>(new TypeToken<PeopleDetailBean>() {
                }));
    }
}
