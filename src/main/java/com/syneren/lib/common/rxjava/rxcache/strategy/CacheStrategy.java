package com.syneren.lib.common.rxjava.rxcache.strategy;

import io.reactivex.i_2;

import com.syneren.lib.common.rxjava.rxcache.RxCache;
import com.syneren.lib.common.rxjava.rxcache.data.CacheResult;

import java.lang.reflect.Type;

/**
 * Wraps source into a stream of CacheResult for the given key.
 */
public interface CacheStrategy {

  <T> i_2<CacheResult<T>> load(RxCache rxCache, String key, i_2<T> source, Type type);
}
