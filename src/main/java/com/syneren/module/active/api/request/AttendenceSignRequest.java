/*
 * Submits an attendance sign-in through attendenceSign and maps the response to an
 * ActiveAttendSignBean.
 */
package com.syneren.module.active.api.request;

import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.RetrofitService;
import com.syneren.lib.common.data.http.response.ObjectResponseMapper;
import com.syneren.module.active.api.ActiveApi;
import com.syneren.module.active.bean.ActiveAttendSignBean;

import io.reactivex.Observable;

/**
 * 考勤签到
 */

public class AttendenceSignRequest extends RetrofitService<ActiveAttendSignBean> {
    @Override
    public Observable<ActiveAttendSignBean> load(RequestBuilder params) {
        // params.buildBody() runs when load is called, before any subscriber exists, so the
        // sign-in parameters must be set first.
        return create(ActiveApi.class)
                .attendenceSign(params.buildBody())
                .flatMap(new ObjectResponseMapper<>(ActiveAttendSignBean.class));
    }
}
