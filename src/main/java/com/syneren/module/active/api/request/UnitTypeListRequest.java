package com.syneren.module.active.api.request;

import com.google.gson.reflect.TypeToken;
import com.syneren.lib.common.bean.KeyValueBean;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.DataSource;
import com.syneren.lib.common.data.http.response.TypeResponseMapper;
import com.syneren.module.active.api.ActiveApi;

import io.reactivex.i_2;

import java.util.List;

/**
 * 单位类型列表
 */

public class UnitTypeListRequest extends DataSource<List<KeyValueBean>> {
    @Override
    public i_2<List<KeyValueBean>> load(RequestBuilder params) {
        // The result is a bare List, not a Pager. The TypeToken keeps KeyValueBean as its element
        // type.
        return ((ActiveApi) create(ActiveApi.class))
                .getUnitTypes(params.buildBody())
                .a(new TypeResponseMapper<List<KeyValueBean>>(new TypeToken<List<KeyValueBean>>() {
                }));
    }
}
