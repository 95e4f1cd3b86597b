/*
 * Posts an attendance status change through addAttendStatus and maps the response to a Boolean
 * with BooleanResponseMapper.
 */
package com.syneren.module.active.api.request;

import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.RetrofitService;
import com.syneren.lib.common.data.http.response.BooleanResponseMapper;
import com.syneren.module.active.api.ActiveApi;

import io.reactivex.Observable;

/**
 * 考勤处理
 */

public class AddAttendStatusRequest extends RetrofitService<Boolean> {
    @Override
    public Observable<Boolean> load(RequestBuilder params) {
        // The mapper needs no type token because its result type is fixed as Boolean.
        return create(ActiveApi.class)
                .addAttendStatus(params.buildBody())
                .flatMap(new BooleanResponseMapper());
    }
}
