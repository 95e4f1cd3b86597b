package com.syneren.lib.common.rxjava.rxcache;

/**
 * Where a cached value is kept.
 */
public enum CacheTarget {
    /** In memory for this process, and on disk for later starts. */
    MemoryAndDisk
}
