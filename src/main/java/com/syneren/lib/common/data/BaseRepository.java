/*
 * Gives subclasses a shared RxCache and a service of the requested type for the base URL, looked
 * up through ServiceCache on every fetch.
 */
package com.syneren.lib.common.data;

import com.syneren.lib.common.config.ApiHosts;
import com.syneren.lib.common.data.http.ServiceCache;
import com.syneren.lib.common.rxjava.rxcache.RxCache;

public class BaseRepository {

    protected RxCache rxCache = RxCache.getInstance();

    protected <R> R fetch(Class<R> cls) {
        return ServiceCache.getInstance().getService(ApiHosts.HostConfig.getBaseUrl(), cls);
    }

}
