/*
 * Chooses between two CacheLoader entry points, both writing to memory and disk, using one flag
 * that is fixed at construction.
 */
package com.syneren.lib.common.rxjava.rxcache.strategy;

import com.syneren.lib.common.rxjava.rxcache.CacheLoader;
import com.syneren.lib.common.rxjava.rxcache.CacheTarget;
import com.syneren.lib.common.rxjava.rxcache.RxCache;
import com.syneren.lib.common.rxjava.rxcache.data.CacheResult;

import io.reactivex.Observable;

import java.lang.reflect.Type;

/**
 * 内存和磁盘缓存策略
 */
class MemoryAndDiskStrategy implements LoadStrategy {

  /**
   * Defaults to false, so the no-argument constructor gives cache-first loading.
   */
  private boolean forceRefresh = false;

  /**
   * 初始化缓存策略，默认不强制刷新
   */
  public MemoryAndDiskStrategy() {
  }

  /**
   * 构造缓存策略，指定是否强制刷新
   * @param forceRefresh 是否强制刷新
   */
  public MemoryAndDiskStrategy(boolean forceRefresh) {
    this.forceRefresh = forceRefresh;
  }

  @Override
  public <T> Observable<CacheResult<T>> load(RxCache rxCache, String key, Observable<T> source, Type type) {
    // True calls loadRemoteFirst and false calls loadCacheFirst; both pass
    // CacheTarget.MemoryAndDisk and the same false flag.
    if (forceRefresh) {
      return CacheLoader.loadRemoteFirst(rxCache, key, source, CacheTarget.MemoryAndDisk, false);
    } else {
      return CacheLoader.loadCacheFirst(rxCache, key, source, CacheTarget.MemoryAndDisk, false);
    }
  }
}
