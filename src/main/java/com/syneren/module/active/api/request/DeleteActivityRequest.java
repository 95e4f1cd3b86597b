package com.syneren.module.active.api.request;

import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.DataSource;
import com.syneren.lib.common.data.http.response.ObjectResponseMapper;
import com.syneren.module.active.api.ActiveApi;

import io.reactivex.i_2;

/**
 * 删除活动
 */

public class DeleteActivityRequest extends DataSource<String> {
    @Override
    public i_2<String> load(RequestBuilder params) {
        // The response data is read as a plain String through ObjectResponseMapper.
        return ((ActiveApi) create(ActiveApi.class))
                .deleteActivity(params.buildBody())
                .a(new ObjectResponseMapper<>(String.class));
    }
}
