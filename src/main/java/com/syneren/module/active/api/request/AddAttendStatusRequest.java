package com.syneren.module.active.api.request;

import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.DataSource;
import com.syneren.lib.common.data.http.response.BooleanResponseMapper;
import com.syneren.module.active.api.ActiveApi;

import io.reactivex.i_2;

/**
 * 考勤处理
 */

public class AddAttendStatusRequest extends DataSource<Boolean> {
    @Override
    public i_2<Boolean> load(RequestBuilder params) {
        // BooleanResponseMapper reduces the attendance update response to a single Boolean.
        return ((ActiveApi) create(ActiveApi.class))
                .addAttendStatus(params.buildBody())
                .a(new BooleanResponseMapper());
    }
}
