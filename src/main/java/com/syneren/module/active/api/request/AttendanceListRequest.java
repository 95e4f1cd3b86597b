/*
 * Loads a page of activity attendance records through getAttendanceList, parsed as a Pager of
 * ActiveAttendBean.
 */
package com.syneren.module.active.api.request;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.RetrofitService;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;
import com.syneren.module.active.api.ActiveApi;
import com.syneren.module.active.bean.ActiveAttendBean;

import io.reactivex.Observable;

/**
 * 活动考勤列表
 */

public class AttendanceListRequest extends RetrofitService<Pager<ActiveAttendBean>> {
    @Override
    public Observable<Pager<ActiveAttendBean>> load(RequestBuilder params) {
        // The empty braces make an anonymous TypeToken subclass, which lets the full
        // Pager<ActiveAttendBean> type survive erasure for parsing.
        return create(ActiveApi.class)
                .getAttendanceList(params.buildBody())
                .flatMap(new TypeResponseMapper<Pager<ActiveAttendBean>>(new TypeToken<Pager<ActiveAttendBean>>() {
                }));
    }
}
