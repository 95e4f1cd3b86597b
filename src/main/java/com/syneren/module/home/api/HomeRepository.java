/*
 * Lazily created singleton that turns each HomeApi call into a typed RxJava Observable. Each
 * method builds the request body from the given RequestBuilder and calls the endpoint through the
 * inherited fetch. It then flatMaps the raw BaseResponse through a mapper: TypeResponseMapper with
 * a Gson TypeToken for the target type, or BooleanResponseMapper for readAllNotices. Callers such
 * as GuestHomeActivity hand the Observable to their HTTP helper along with success and failure
 * callbacks.
 */
package com.syneren.module.home.api;

import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.bean.config.AppConfig;
import com.syneren.lib.common.data.BaseRepository;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.response.BooleanResponseMapper;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;
import com.syneren.module.common.bean.News;
import com.syneren.module.home.bean.AggregatedNoticeAM;
import com.syneren.module.home.bean.NewCommentPermission;
import com.syneren.module.home.bean.NewManage;
import com.syneren.module.home.bean.NewsComment;
import com.syneren.module.home.bean.NewsTemplateAM;
import com.syneren.module.home.bean.Notice;
import com.syneren.module.home.bean.UnreadInfo;

import io.reactivex.Observable;

import java.util.List;

public class HomeRepository extends BaseRepository {

    /**
     * Created on the first getInstance call and kept from then on.
     */
    private static HomeRepository instance;

    private HomeRepository() {
    }

    /**
     * Every later call returns the same instance.
     */
    public static HomeRepository getInstance() {
        if (instance == null) {
            instance = new HomeRepository();
        }
        return instance;
    }

    /**
     * The anonymous TypeToken subclass keeps the full Pager<News> type at runtime, which erasure
     * would otherwise lose, so the mapper can decode the generic page.
     */
    public Observable<Pager<News>> getNewsPage(RequestBuilder builder) {
        return fetch(HomeApi.class)
                .getNewsList(builder.buildBody())
                .flatMap(new TypeResponseMapper(new com.google.gson.reflect.TypeToken<Pager<News>>() {
                }));
    }

    /**
     * This uses the same top-list endpoint as getNewManages but decodes the data as a single
     * NewsTemplateAM; the caller picks the shape that matches the response it expects.
     */
    public Observable<NewsTemplateAM> getNewsTemplate(RequestBuilder builder) {
        return fetch(HomeApi.class)
                .getTopNewsList(builder.buildBody())
                .flatMap(new TypeResponseMapper(new com.google.gson.reflect.TypeToken<NewsTemplateAM>() {
                }));
    }

    /**
     * Decodes the top-list data as a list of NewManage entries.
     */
    public Observable<List<NewManage>> getNewManages(RequestBuilder builder) {
        return fetch(HomeApi.class)
                .getTopNewsList(builder.buildBody())
                .flatMap(new TypeResponseMapper(new com.google.gson.reflect.TypeToken<List<NewManage>>() {
                }));
    }

    /**
     * Same list shape as getNewManages, but taken from the middle-list endpoint.
     */
    public Observable<List<NewManage>> getMiddleNewManages(RequestBuilder builder) {
        return fetch(HomeApi.class)
                .getMiddleNewsList(builder.buildBody())
                .flatMap(new TypeResponseMapper(new com.google.gson.reflect.TypeToken<List<NewManage>>() {
                }));
    }

    /**
     * Bottom-list endpoint decoded as a NewsTemplateAM, mirroring getNewsTemplate for the bottom
     * section.
     */
    public Observable<NewsTemplateAM> getBottomNewsTemplate(RequestBuilder builder) {
        return fetch(HomeApi.class)
                .getBottomNewsList(builder.buildBody())
                .flatMap(new TypeResponseMapper(new com.google.gson.reflect.TypeToken<NewsTemplateAM>() {
                }));
    }

    public Observable<List<Notice>> getTopNotices(RequestBuilder builder) {
        return fetch(HomeApi.class)
                .getTopNotices(builder.buildBody())
                .flatMap(new TypeResponseMapper(new com.google.gson.reflect.TypeToken<List<Notice>>() {
                }));
    }

    public Observable<Pager<Notice>> getNoticePage(RequestBuilder builder) {
        return fetch(HomeApi.class)
                .getNoticeList(builder.buildBody())
                .flatMap(new TypeResponseMapper(new com.google.gson.reflect.TypeToken<Pager<Notice>>() {
                }));
    }

    /**
     * Only this method uses BooleanResponseMapper, so it yields a Boolean instead of a decoded
     * body type.
     */
    public Observable<Boolean> readAllNotices(RequestBuilder builder) {
        return fetch(HomeApi.class)
                .readAllNotices(builder.buildBody())
                .flatMap(new BooleanResponseMapper());
    }

    public Observable<Notice> getNoticeDetail(RequestBuilder builder) {
        return fetch(HomeApi.class)
                .getNoticeDetail(builder.buildBody())
                .flatMap(new TypeResponseMapper(new com.google.gson.reflect.TypeToken<Notice>() {
                }));
    }

    /**
     * The discussion detail is decoded as a flat list of NewsComment.
     */
    public Observable<List<NewsComment>> getDiscussDetail(RequestBuilder builder) {
        return fetch(HomeApi.class)
                .getDiscussDetail(builder.buildBody())
                .flatMap(new TypeResponseMapper(new com.google.gson.reflect.TypeToken<List<NewsComment>>() {
                }));
    }

    /**
     * The result of saving a comment is decoded as a String.
     */
    public Observable<String> saveDiscuss(RequestBuilder builder) {
        return fetch(HomeApi.class)
                .saveDiscuss(builder.buildBody())
                .flatMap(new TypeResponseMapper(new com.google.gson.reflect.TypeToken<String>() {
                }));
    }

    /**
     * The method name differs from the endpoint: it calls isNeedDiscuss and decodes a
     * NewCommentPermission.
     */
    public Observable<NewCommentPermission> getCommentPermission(RequestBuilder builder) {
        return fetch(HomeApi.class)
                .isNeedDiscuss(builder.buildBody())
                .flatMap(new TypeResponseMapper(new com.google.gson.reflect.TypeToken<NewCommentPermission>() {
                }));
    }

    public Observable<Pager<AggregatedNoticeAM>> getAggregatedNoticePage(RequestBuilder builder) {
        return fetch(HomeApi.class)
                .getAggregatedNoticePage(builder.buildBody())
                .flatMap(new TypeResponseMapper(new com.google.gson.reflect.TypeToken<Pager<AggregatedNoticeAM>>() {
                }));
    }

    public Observable<UnreadInfo> getUnreadInfo(RequestBuilder builder) {
        return fetch(HomeApi.class)
                .getUnreadInfo(builder.buildBody())
                .flatMap(new TypeResponseMapper(new com.google.gson.reflect.TypeToken<UnreadInfo>() {
                }));
    }

    /**
     * GuestHomeActivity passes the decoded AppConfig to showHomeConfig and ignores a null result.
     */
    public Observable<AppConfig> getGuestAppConfig(RequestBuilder builder) {
        return fetch(HomeApi.class)
                .getGuestAppConfig(builder.buildBody())
                .flatMap(new TypeResponseMapper(new com.google.gson.reflect.TypeToken<AppConfig>() {
                }));
    }
}
