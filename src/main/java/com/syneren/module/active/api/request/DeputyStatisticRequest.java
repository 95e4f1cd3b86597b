/*
 * Fetches attendance statistics through getDeputyStatistic and maps the response to a
 * GetActivityDeputyStatisticBean.
 */
package com.syneren.module.active.api.request;

import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.RetrofitService;
import com.syneren.lib.common.data.http.response.ObjectResponseMapper;
import com.syneren.module.active.api.ActiveApi;
import com.syneren.module.active.bean.GetActivityDeputyStatisticBean;

import io.reactivex.Observable;

/**
 * 获取人员考勤统计
 */

public class DeputyStatisticRequest extends RetrofitService<GetActivityDeputyStatisticBean> {

    @Override
    public Observable<GetActivityDeputyStatisticBean> load(RequestBuilder params) {
        // The statistics bean is a plain class, so a Class token is enough for
        // ObjectResponseMapper, while the paged requests need a TypeToken.
        return create(ActiveApi.class)
                .getDeputyStatistic(params.buildBody())
                .flatMap(new ObjectResponseMapper<>(GetActivityDeputyStatisticBean.class));
    }
}
