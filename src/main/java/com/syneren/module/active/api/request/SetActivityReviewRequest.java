package com.syneren.module.active.api.request;

import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.DataSource;
import com.syneren.lib.common.data.http.response.BooleanResponseMapper;
import com.syneren.module.active.api.ActiveApi;

import io.reactivex.i_2;

/**
 * 设置活动审核
 */

public class SetActivityReviewRequest extends DataSource<Boolean> {
    @Override
    public i_2<Boolean> load(RequestBuilder params) {
        // Returns just a Boolean from the response, like the other update requests.
        return ((ActiveApi) create(ActiveApi.class))
                .setActivityReview(params.buildBody())
                .a(new BooleanResponseMapper());
    }
}
