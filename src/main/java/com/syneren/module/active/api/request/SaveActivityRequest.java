/*
 * Saves an activity through saveActivity and reports the outcome as a Boolean via
 * BooleanResponseMapper.
 */
package com.syneren.module.active.api.request;

import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.RetrofitService;
import com.syneren.lib.common.data.http.response.BooleanResponseMapper;
import com.syneren.module.active.api.ActiveApi;

import io.reactivex.Observable;

/**
 * 保存活动
 */

public class SaveActivityRequest extends RetrofitService<Boolean> {
    @Override
    public Observable<Boolean> load(RequestBuilder params) {
        // Only a Boolean is emitted, not the saved activity, so a caller that needs the stored
        // data must load it again, for example with ActivityDetailRequest.
        return create(ActiveApi.class)
                .saveActivity(params.buildBody())
                .flatMap(new BooleanResponseMapper());
    }
}
