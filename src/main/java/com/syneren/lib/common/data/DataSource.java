package com.syneren.lib.common.data;

import io.reactivex.Observable;

/**
 * 数据源
 */
public interface DataSource<T> {

    /**
     * @param request 请求参数
     */
    Observable<T> load(RequestBuilder request);
}
