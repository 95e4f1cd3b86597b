package com.syneren.lib.common.rxjava.rxcache.strategy;

/**
 * 缓存策略
 */
public interface LoadStrategy extends CacheStrategy {

}
