package com.syneren.module.home.api;

import io.reactivex.i_2;

import okhttp3.aa;

import retrofit2.b.o;

import com.syneren.lib.common.data.http.response.BaseResponse;

/**
 * Every call takes a request body that is already built and returns the raw BaseResponse.
 * HomeRepository turns that into typed results.
 */
public interface HomeApi {

    @o(a = "/api/News/GetNewsList")
    i_2<BaseResponse> getNewsList(@retrofit2.b.a_2 aa body);

    /**
     * Backs two repository methods, getNewsTemplate and getNewManages, which read the same
     * response as different result types.
     */
    @o(a = "/api/News/GetTopList")
    i_2<BaseResponse> getTopNewsList(@retrofit2.b.a_2 aa body);

    @o(a = "/api/News/GetMiddleList")
    i_2<BaseResponse> getMiddleNewsList(@retrofit2.b.a_2 aa body);

    @o(a = "/api/News/GetBottomList")
    i_2<BaseResponse> getBottomNewsList(@retrofit2.b.a_2 aa body);

    @o(a = "/api/NewsComment/DiscussDetail")
    i_2<BaseResponse> getDiscussDetail(@retrofit2.b.a_2 aa body);

    @o(a = "/api/NewsComment/IsNeedDiscuss")
    i_2<BaseResponse> isNeedDiscuss(@retrofit2.b.a_2 aa body);

    @o(a = "/api/NewsComment/DiscussSave")
    i_2<BaseResponse> saveDiscuss(@retrofit2.b.a_2 aa body);

    @o(a = "/api/Notice/Top")
    i_2<BaseResponse> getTopNotices(@retrofit2.b.a_2 aa body);

    @o(a = "/api/Notice/NoticeList")
    i_2<BaseResponse> getNoticeList(@retrofit2.b.a_2 aa body);

    @o(a = "/api/Notice/NoticeDetail")
    i_2<BaseResponse> getNoticeDetail(@retrofit2.b.a_2 aa body);

    @o(a = "/api/Notice/ReadAll")
    i_2<BaseResponse> readAllNotices(@retrofit2.b.a_2 aa body);

    @o(a = "/api/AggregatedManage/AggrNotice/GetNoticePage")
    i_2<BaseResponse> getAggregatedNoticePage(@retrofit2.b.a_2 aa body);

    @o(a = "/api/Notice//GetUnreadInfo")
    i_2<BaseResponse> getUnreadInfo(@retrofit2.b.a_2 aa body);

    @o(a = "/api/home/GetGuestAppConfig")
    i_2<BaseResponse> getGuestAppConfig(@retrofit2.b.a_2 aa body);
}
