package com.syneren.lib.common.rxjava.rxcache;

import com.syneren.lib.common.rxjava.rxcache.data.CacheResult;
import com.syneren.lib.common.rxjava.rxcache.data.ResultFrom;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The two load orders of the cache strategies.
 */
public final class CacheLoader {

    /**
     * The cached value when there is one; otherwise the source's values, each stored on the way.
     */
    public static <T> Observable<CacheResult<T>> loadCacheFirst(RxCache rxCache, String key, Observable<T> source,
                                                                CacheTarget target, boolean async) {
        return rxCache.<T>loadCache(key, null).switchIfEmpty(loadRemote(rxCache, key, source, target, async));
    }

    /**
     * The source's values, each stored on the way; when the source fails, the cached value, or
     * the failure when nothing is cached.
     */
    public static <T> Observable<CacheResult<T>> loadRemoteFirst(RxCache rxCache, String key, Observable<T> source,
                                                                 CacheTarget target, boolean async) {
        return loadRemote(rxCache, key, source, target, async)
                .onErrorResumeNext(e -> {
                    return rxCache.<T>loadCache(key, null).switchIfEmpty(Observable.error(e));
                });
    }

    /**
     * With async the value is stored in the background; otherwise before it is passed on.
     */
    private static <T> Observable<CacheResult<T>> loadRemote(RxCache rxCache, String key, Observable<T> source,
                                                             CacheTarget target, boolean async) {
        return source.map(data -> {
            if (async) {
                Schedulers.io().scheduleDirect(() -> rxCache.save(key, data, target));
            } else {
                rxCache.save(key, data, target);
            }
            return new CacheResult<>(ResultFrom.Remote, key, data);
        });
    }
}
