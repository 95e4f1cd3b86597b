/*
 * Loads unit types from the getUnitTypes drop-down endpoint as a list of KeyValueBean, with no
 * paging.
 */
package com.syneren.module.active.api.request;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.common.bean.KeyValueBean;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.http.RetrofitService;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;
import com.syneren.module.active.api.ActiveApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * 单位类型列表
 */

public class UnitTypeListRequest extends RetrofitService<List<KeyValueBean>> {
    @Override
    public Observable<List<KeyValueBean>> load(RequestBuilder params) {
        // A TypeToken subclass is used because List<KeyValueBean> is generic and a Class literal
        // would lose the element type.
        return create(ActiveApi.class)
                .getUnitTypes(params.buildBody())
                .flatMap(new TypeResponseMapper<List<KeyValueBean>>(new TypeToken<List<KeyValueBean>>() {
                }));
    }
}
