package com.syneren.module.people_situation.data;

import io.reactivex.i_2;

import okhttp3.aa;

import retrofit2.b.a_2;
import retrofit2.b.o;

import com.syneren.lib.common.data.http.response.BaseResponse;

/**
 * Every endpoint here takes one request body and returns the raw BaseResponse envelope. Callers go
 * through OpinionExpressRepository, which builds the body from a RequestBuilder and maps the
 * envelope to a typed result.
 */
public interface OpinionExpressApi {

    /**
     * 保存
     */
    @o(a = "/api/OpinionExpressManage/OpinionExpress/SaveOpinionExpress")
    i_2<BaseResponse> saveOpinionExpress(@a_2 aa body);

    /**
     * 组织列表
     */
    @o(a = "/api/DropDown/GetOrganizationList")
    i_2<BaseResponse> getOrganizationList(@a_2 aa body);

    /**
     * 分页列表
     */
    @o(a = "/api/OpinionExpressManage/OpinionExpress/GetOpinionExpressPageData")
    i_2<BaseResponse> getPageData(@a_2 aa body);

    /**
     * 修改初始数据
     */
    @o(a = "/api/OpinionExpressManage/OpinionExpress/GetOpinionExpressEdit")
    i_2<BaseResponse> getEdit(@a_2 aa body);

    /**
     * 详细信息
     */
    @o(a = "/api/OpinionExpressManage/OpinionExpress/GetOpinionExpressDetail")
    i_2<BaseResponse> getDetail(@a_2 aa body);

    /**
     * 回复数据
     */
    @o(a = "/api/OpinionExpressManage/OpinionExpress/GetOpinionExpressReply")
    i_2<BaseResponse> getReply(@a_2 aa body);

    /**
     * 保存回复信息
     */
    @o(a = "/api/OpinionExpressManage/OpinionExpress/SaveOpinionExpressReply")
    i_2<BaseResponse> saveReply(@a_2 aa body);

    /**
     * 删除回复
     */
    @o(a = "/api/OpinionExpressManage/OpinionExpress/DeleteOpinionExpressReply")
    i_2<BaseResponse> deleteReply(@a_2 aa body);

    /**
     * 按钮列表
     */
    @o(a = "/api/OpinionExpressManage/OpinionExpress/GetOpinionExpressButtonList")
    i_2<BaseResponse> getButtonList(@a_2 aa body);
}
