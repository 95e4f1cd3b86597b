/*
 * Base for data sources that get their services from ServiceCache. The base URL is read from
 * ApiHosts.HostConfig on each create call, so a changed host selects a different cached Retrofit.
 */
package com.syneren.lib.common.data.http;

import com.syneren.lib.common.config.ApiHosts;
import com.syneren.lib.common.data.DataSource;

public abstract class RetrofitService<T> implements DataSource<T> {

    protected <R> R create(final Class<R> service) {
        return ServiceCache.getInstance().getService(ApiHosts.HostConfig.getBaseUrl(), service);
    }
}
