/*
 * Declares the Retrofit POST endpoints of the deputy contacts module: the current-level check,
 * deputies by region level, category groups, the paged deputy list, contact stations and paged
 * station members. Each takes a prebuilt body and emits the raw BaseResponse.
 */
package com.syneren.module.contacts.api;

import com.syneren.lib.common.data.http.response.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ContactsApi {
    /**
     * Mapped to a Boolean by ContactsRepository.getBooleanCurrentLevel.
     */
    @POST("/api/DeputyManage/Deputy/IsCurrentLevel")
    Observable<BaseResponse> isCurrentLevel(@Body RequestBody body);

    @POST("/api/DeputyManage/Deputy/GetDeputyByRegionLevel")//获取本地区代表
    Observable<BaseResponse> getDeputyByRegionLevel(@Body RequestBody body);

    @POST("/api/DeputyManage/Deputy/GetCategoryList")//获取分组
    Observable<BaseResponse> getCategoryList(@Body RequestBody body);

    @POST("/api/DeputyManage/Deputy/GetDeputyPage")//获取代表列表，分页
    Observable<BaseResponse> getDeputyPage(@Body RequestBody body);

    @POST("/api/DeputyManage/Deputy/GetContactStation")//获取联络站列表
    Observable<BaseResponse> getContactStation(@Body RequestBody body);

    @POST("/api/DeputyManage/Deputy/GetContactStationDeputy")//获取联络站人员列表，分页
    Observable<BaseResponse> getContactStationDeputy(@Body RequestBody body);
}
