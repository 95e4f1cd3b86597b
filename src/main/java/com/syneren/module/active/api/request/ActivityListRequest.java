/*
 * Loads a page of activities through getActivityList and parses the data as a Pager of
 * ActiveInfoBean.
 */
package com.syneren.module.active.api.request;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.RetrofitService;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;
import com.syneren.module.active.api.ActiveApi;
import com.syneren.module.active.bean.ActiveInfoBean;

import io.reactivex.Observable;

/**
 * 获取活动列表
 */

public class ActivityListRequest extends RetrofitService<Pager<ActiveInfoBean>> {
    @Override
    public Observable<Pager<ActiveInfoBean>> load(RequestBuilder params) {
        // The anonymous TypeToken subclass keeps the full Pager<ActiveInfoBean> type at runtime,
        // which a Class literal loses to erasure.
        return create(ActiveApi.class)
                .getActivityList(params.buildBody())
                .flatMap(new TypeResponseMapper<Pager<ActiveInfoBean>>(new TypeToken<Pager<ActiveInfoBean>>() {
                }));
    }
}
