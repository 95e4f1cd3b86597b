package com.syneren.module.active.api.request;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.DataSource;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;
import com.syneren.module.active.api.ActiveApi;
import com.syneren.module.active.bean.DeputyAttendance;

import io.reactivex.i_2;

/**
 * 活动代表列表
 */

public class DeputyListRequest extends DataSource<Pager<DeputyAttendance>> {
    @Override
    public i_2<Pager<DeputyAttendance>> load(RequestBuilder params) {
        // Pager<DeputyAttendance> needs the TypeToken subclass so that Gson knows the element type
        // of the page.
        return ((ActiveApi) create(ActiveApi.class))
                .getDeputyList(params.buildBody())
                .a(new TypeResponseMapper<Pager<DeputyAttendance>>(new TypeToken<Pager<DeputyAttendance>>() {
                }));
    }
}
