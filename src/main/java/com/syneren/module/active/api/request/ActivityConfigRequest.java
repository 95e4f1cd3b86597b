/*
 * Fetches the activity configuration by posting the built parameters to getActivityConfig and
 * mapping the response to an ActiveConfigBean.
 */
package com.syneren.module.active.api.request;

import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.RetrofitService;
import com.syneren.lib.common.data.http.response.ObjectResponseMapper;
import com.syneren.module.active.api.ActiveApi;
import com.syneren.module.active.bean.ActiveConfigBean;

import io.reactivex.Observable;

/**
 * 获取活动配置信息
 */

public class ActivityConfigRequest extends RetrofitService<ActiveConfigBean> {
    @Override
    public Observable<ActiveConfigBean> load(RequestBuilder params) {
        // params.buildBody() runs as soon as load is called, before anything subscribes, so the
        // parameters must be complete first.
        return create(ActiveApi.class)
                .getActivityConfig(params.buildBody())
                .flatMap(new ObjectResponseMapper<>(ActiveConfigBean.class));
    }
}
