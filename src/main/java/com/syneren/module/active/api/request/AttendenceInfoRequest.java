/*
 * Loads the attendance detail through getAttendenceInfo and parses it as a single
 * ActiveAttendBean, the element type AttendanceListRequest pages over.
 */
package com.syneren.module.active.api.request;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.RetrofitService;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;
import com.syneren.module.active.api.ActiveApi;
import com.syneren.module.active.bean.ActiveAttendBean;

import io.reactivex.Observable;

/**
 * 考勤详情
 */

public class AttendenceInfoRequest extends RetrofitService<ActiveAttendBean> {
    @Override
    public Observable<ActiveAttendBean> load(RequestBuilder params) {
        // ActiveAttendBean is not generic, so this TypeToken carries the same type a Class literal
        // would.
        return create(ActiveApi.class)
                .getAttendenceInfo(params.buildBody())
                .flatMap(new TypeResponseMapper<ActiveAttendBean>(new TypeToken<ActiveAttendBean>() {
                }));
    }
}
