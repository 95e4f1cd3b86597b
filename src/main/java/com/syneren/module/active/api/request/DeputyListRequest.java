/*
 * Loads a page of deputies for an activity through getDeputyList, parsed as a Pager of
 * DeputyAttendance.
 */
package com.syneren.module.active.api.request;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.RetrofitService;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;
import com.syneren.module.active.api.ActiveApi;
import com.syneren.module.active.bean.DeputyAttendance;

import io.reactivex.Observable;

/**
 * 活动代表列表
 */

public class DeputyListRequest extends RetrofitService<Pager<DeputyAttendance>> {
    @Override
    public Observable<Pager<DeputyAttendance>> load(RequestBuilder params) {
        // The anonymous TypeToken subclass keeps Pager<DeputyAttendance> at runtime, which a Class
        // literal cannot express because of erasure.
        return create(ActiveApi.class)
                .getDeputyList(params.buildBody())
                .flatMap(new TypeResponseMapper<Pager<DeputyAttendance>>(new TypeToken<Pager<DeputyAttendance>>() {
                }));
    }
}
