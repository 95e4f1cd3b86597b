/*
 * Loads one activity's detail through getActivityDetail and maps the response to an
 * ActiveInfoBean, the same type ActivityListRequest pages over.
 */
package com.syneren.module.active.api.request;

import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.RetrofitService;
import com.syneren.lib.common.data.http.response.ObjectResponseMapper;
import com.syneren.module.active.api.ActiveApi;
import com.syneren.module.active.bean.ActiveInfoBean;

import io.reactivex.Observable;

/**
 * 活动详情
 */

public class ActivityDetailRequest extends RetrofitService<ActiveInfoBean> {
    @Override
    public Observable<ActiveInfoBean> load(RequestBuilder params) {
        // A Class token is enough here because ActiveInfoBean is not generic.
        return create(ActiveApi.class)
                .getActivityDetail(params.buildBody())
                .flatMap(new ObjectResponseMapper<>(ActiveInfoBean.class));
    }
}
