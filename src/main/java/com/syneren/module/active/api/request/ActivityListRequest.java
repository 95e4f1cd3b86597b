package com.syneren.module.active.api.request;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.DataSource;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;
import com.syneren.module.active.api.ActiveApi;
import com.syneren.module.active.bean.ActiveInfoBean;

import io.reactivex.i_2;

/**
 * 获取活动列表
 */

public class ActivityListRequest extends DataSource<Pager<ActiveInfoBean>> {
    @Override
    public i_2<Pager<ActiveInfoBean>> load(RequestBuilder params) {
        // Paged result. The TypeToken keeps ActiveInfoBean as Pager's element type despite
        // erasure.
        return ((ActiveApi) create(ActiveApi.class))
                .getActivityList(params.buildBody())
                .a(new TypeResponseMapper<Pager<ActiveInfoBean>>(new TypeToken<Pager<ActiveInfoBean>>() {
                }));
    }
}
