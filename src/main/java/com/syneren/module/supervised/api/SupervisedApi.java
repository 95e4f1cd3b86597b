package com.syneren.module.supervised.api;

import io.reactivex.i_2;

import okhttp3.aa;

import retrofit2.b.a_2;
import retrofit2.b.o;

import com.syneren.lib.common.data.http.response.BaseResponse;

/**
 * Each endpoint returns the untyped BaseResponse; SupervisedRepository maps it to the bean type
 * for that call.
 */
public interface SupervisedApi {
    // 监督对象列表
    @o(a = "/api/Supervisor/GetPeopleList")
    i_2<BaseResponse> getPeopleList(@a_2 aa params);

    // 管理单位列表
    @o(a = "/api/Supervisor/GetOrgList")
    i_2<BaseResponse> getOrgList(@a_2 aa params);

    // 监督对象详情
    @o(a = "/api/Supervisor/GetPeopleDetail")
    i_2<BaseResponse> getPeopleDetail(@a_2 aa params);
}
