/*
 * The contract for turning a source Observable into a stream of CacheResult values for one key,
 * given the RxCache instance and the element Type.
 */
package com.syneren.lib.common.rxjava.rxcache.strategy;

import io.reactivex.Observable;

import com.syneren.lib.common.rxjava.rxcache.RxCache;
import com.syneren.lib.common.rxjava.rxcache.data.CacheResult;

import java.lang.reflect.Type;

public interface CacheStrategy {

  <T> Observable<CacheResult<T>> load(RxCache rxCache, String key, Observable<T> source, Type type);
}
