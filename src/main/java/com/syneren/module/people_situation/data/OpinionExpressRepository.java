/*
 * Wraps the opinion-expression endpoints so callers receive decoded beans instead of raw
 * responses. Every method turns its RequestBuilder into a body, calls the matching endpoint on the
 * service returned by fetch, and flat-maps the BaseResponse through a mapper. Save and delete
 * calls reduce to a Boolean, and reads decode into the bean named by a Gson TypeToken. One shared
 * instance is handed out by getInstance.
 */
package com.syneren.module.people_situation.data;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.bean.KeyValueBean;
import com.syneren.lib.common.data.BaseRepository;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.response.BooleanResponseMapper;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;
import com.syneren.module.people_situation.bean.BottomNavigationBean;
import com.syneren.module.people_situation.bean.PeopleSituation;
import com.syneren.module.people_situation.bean.PeopleSituationDetail;
import com.syneren.module.people_situation.bean.SubmitDiscuss;
import com.syneren.module.people_situation.bean.SubmitSuggestion;

import io.reactivex.Observable;

import java.util.List;

public class OpinionExpressRepository extends BaseRepository {
    /**
     * Created on the first getInstance call and reused afterwards; nothing else assigns it.
     */
    private static OpinionExpressRepository instance;

    private OpinionExpressRepository() {
    }

    public static OpinionExpressRepository getInstance() {
        if (instance == null)
            instance = new OpinionExpressRepository();

        return instance;
    }
    //保存
    public Observable<Boolean> saveOpinionExpress(RequestBuilder builder) {
        // BooleanResponseMapper turns the BaseResponse into the emitted Boolean; saveReply and
        // deleteReply follow the same pattern.
        return fetch(OpinionExpressApi.class)
                .saveOpinionExpress(builder.buildBody())
                .flatMap(new BooleanResponseMapper());
    }
    //组织列表
    public Observable<List<KeyValueBean>> getOrganizationList(RequestBuilder builder) {
        // The empty braces create an anonymous TypeToken subclass, which keeps the full generic
        // type, here a List of KeyValueBean, available at runtime despite erasure; List.class
        // alone could not tell the mapper the element type.
        return fetch(OpinionExpressApi.class)
                .getOrganizationList(builder.buildBody())
                .flatMap(new TypeResponseMapper(new TypeToken<List<KeyValueBean>>() {
                }));
    }
    //分页列表
    public Observable<Pager<PeopleSituation>> getPageData(RequestBuilder builder) {
        // Decodes into a Pager of PeopleSituation, the paging wrapper from the adapter library,
        // rather than a bare list.
        return fetch(OpinionExpressApi.class)
                .getPageData(builder.buildBody())
                .flatMap(new TypeResponseMapper(new TypeToken<Pager<PeopleSituation>>() {
                }));
    }
    //修改初始数据
    public Observable<SubmitSuggestion> getEdit(RequestBuilder builder) {
        // Edit data decodes into SubmitSuggestion, while getDetail uses PeopleSituationDetail, so
        // the two reads of one record yield different bean types.
        return fetch(OpinionExpressApi.class)
                .getEdit(builder.buildBody())
                .flatMap(new TypeResponseMapper(new TypeToken<SubmitSuggestion>() {
                }));
    }
    //详细信息
    public Observable<PeopleSituationDetail> getDetail(RequestBuilder builder) {
        return fetch(OpinionExpressApi.class)
                .getDetail(builder.buildBody())
                .flatMap(new TypeResponseMapper(new TypeToken<PeopleSituationDetail>() {
                }));
    }
    //回复数据
    public Observable<SubmitDiscuss> getReply(RequestBuilder builder) {
        return fetch(OpinionExpressApi.class)
                .getReply(builder.buildBody())
                .flatMap(new TypeResponseMapper(new TypeToken<SubmitDiscuss>() {
                }));
    }
    //保存回复信息
    public Observable<Boolean> saveReply(RequestBuilder builder) {
        return fetch(OpinionExpressApi.class)
                .saveReply(builder.buildBody())
                .flatMap(new BooleanResponseMapper());
    }
    //删除回复
    public Observable<Boolean> deleteReply(RequestBuilder builder) {
        return fetch(OpinionExpressApi.class)
                .deleteReply(builder.buildBody())
                .flatMap(new BooleanResponseMapper());
    }
    //按钮列表
    public Observable<BottomNavigationBean> getButtonList(RequestBuilder builder) {
        // Decodes into a single BottomNavigationBean, not a List, so the payload is read as one
        // object.
        return fetch(OpinionExpressApi.class)
                .getButtonList(builder.buildBody())
                .flatMap(new TypeResponseMapper(new TypeToken<BottomNavigationBean>() {
                }));
    }
}
