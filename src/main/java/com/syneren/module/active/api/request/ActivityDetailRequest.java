package com.syneren.module.active.api.request;

import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.DataSource;
import com.syneren.lib.common.data.http.response.ObjectResponseMapper;
import com.syneren.module.active.api.ActiveApi;
import com.syneren.module.active.bean.ActiveInfoBean;

import io.reactivex.i_2;

/**
 * 活动详情
 */

public class ActivityDetailRequest extends DataSource<ActiveInfoBean> {
    @Override
    public i_2<ActiveInfoBean> load(RequestBuilder params) {
        // A Class is enough here because ActiveInfoBean has no type parameters. Generic results
        // use TypeResponseMapper.
        return ((ActiveApi) create(ActiveApi.class))
                .getActivityDetail(params.buildBody())
                .a(new ObjectResponseMapper<>(ActiveInfoBean.class));
    }
}
