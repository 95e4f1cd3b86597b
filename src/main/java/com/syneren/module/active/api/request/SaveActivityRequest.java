package com.syneren.module.active.api.request;

import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.DataSource;
import com.syneren.lib.common.data.http.response.BooleanResponseMapper;
import com.syneren.module.active.api.ActiveApi;

import io.reactivex.i_2;

/**
 * 保存活动
 */

public class SaveActivityRequest extends DataSource<Boolean> {
    @Override
    public i_2<Boolean> load(RequestBuilder params) {
        // Only a Boolean comes back, so no saved data is returned to the caller.
        return ((ActiveApi) create(ActiveApi.class))
                .saveActivity(params.buildBody())
                .a(new BooleanResponseMapper());
    }
}
