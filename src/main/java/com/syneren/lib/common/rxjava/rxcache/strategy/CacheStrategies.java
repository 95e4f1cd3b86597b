/*
 * The default strategy is MemoryAndDiskStrategy with forced refresh, so loading starts
 * remote-first.
 */
package com.syneren.lib.common.rxjava.rxcache.strategy;

public final class CacheStrategies {
  public static LoadStrategy createStrategy() {
    return new MemoryAndDiskStrategy(true);
  }
}
