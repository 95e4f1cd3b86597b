package com.syneren.module.active.api.request;

import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.DataSource;
import com.syneren.lib.common.data.http.response.ObjectResponseMapper;
import com.syneren.module.active.api.ActiveApi;
import com.syneren.module.active.bean.ActiveAttendSignBean;

import io.reactivex.i_2;

/**
 * 考勤签到
 */

public class AttendenceSignRequest extends DataSource<ActiveAttendSignBean> {
    @Override
    public i_2<ActiveAttendSignBean> load(RequestBuilder params) {
        // Unlike the Boolean updates, signing returns data, which is read as ActiveAttendSignBean.
        return ((ActiveApi) create(ActiveApi.class))
                .attendenceSign(params.buildBody())
                .a(new ObjectResponseMapper<>(ActiveAttendSignBean.class));
    }
}
