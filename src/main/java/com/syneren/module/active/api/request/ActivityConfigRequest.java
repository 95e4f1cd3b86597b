package com.syneren.module.active.api.request;

import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.DataSource;
import com.syneren.lib.common.data.http.response.ObjectResponseMapper;
import com.syneren.module.active.api.ActiveApi;
import com.syneren.module.active.bean.ActiveConfigBean;

import io.reactivex.i_2;

/**
 * 获取活动配置信息
 */

public class ActivityConfigRequest extends DataSource<ActiveConfigBean> {
    @Override
    public i_2<ActiveConfigBean> load(RequestBuilder params) {
        // One body goes in, and the data comes back as ActiveConfigBean. A plain Class works
        // because the bean is not generic.
        return ((ActiveApi) create(ActiveApi.class))
                .getActivityConfig(params.buildBody())
                .a(new ObjectResponseMapper<>(ActiveConfigBean.class));
    }
}
