/*
 * Deletes an activity through deleteActivity. Unlike the Boolean result of SaveActivityRequest,
 * the result here is read as a String with ObjectResponseMapper.
 */
package com.syneren.module.active.api.request;

import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.RetrofitService;
import com.syneren.lib.common.data.http.response.ObjectResponseMapper;
import com.syneren.module.active.api.ActiveApi;

import io.reactivex.Observable;

/**
 * 删除活动
 */

public class DeleteActivityRequest extends RetrofitService<String> {
    @Override
    public Observable<String> load(RequestBuilder params) {
        // Which activity is deleted depends entirely on the parameters built into the body.
        return create(ActiveApi.class)
                .deleteActivity(params.buildBody())
                .flatMap(new ObjectResponseMapper<>(String.class));
    }
}
