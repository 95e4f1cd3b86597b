/*
 * Sets an activity's review state through setActivityReview and maps the response to a Boolean
 * with BooleanResponseMapper.
 */
package com.syneren.module.active.api.request;

import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.RetrofitService;
import com.syneren.lib.common.data.http.response.BooleanResponseMapper;
import com.syneren.module.active.api.ActiveApi;

import io.reactivex.Observable;

/**
 * 设置活动审核
 */

public class SetActivityReviewRequest extends RetrofitService<Boolean> {
    @Override
    public Observable<Boolean> load(RequestBuilder params) {
        // Like the save and attendance-status requests, this yields only a Boolean, not updated
        // activity data.
        return create(ActiveApi.class)
                .setActivityReview(params.buildBody())
                .flatMap(new BooleanResponseMapper());
    }
}
