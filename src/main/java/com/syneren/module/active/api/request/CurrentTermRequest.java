/*
 * Fetches the current term through the getCurrentTerm drop-down endpoint and maps the response to
 * a CurrentTermBean.
 */
package com.syneren.module.active.api.request;

import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.RetrofitService;
import com.syneren.lib.common.data.http.response.ObjectResponseMapper;
import com.syneren.module.active.api.ActiveApi;
import com.syneren.module.active.bean.CurrentTermBean;

import io.reactivex.Observable;

/**
 * 获取当前任期
 */

public class CurrentTermRequest extends RetrofitService<CurrentTermBean> {
    @Override
    public Observable<CurrentTermBean> load(RequestBuilder params) {
        // The built parameters are posted as given, and ObjectResponseMapper receives
        // CurrentTermBean.class as the result type.
        return create(ActiveApi.class)
                .getCurrentTerm(params.buildBody())
                .flatMap(new ObjectResponseMapper<>(CurrentTermBean.class));
    }
}
