/*
 * Exercises RxCache through three paths: remote-first via CacheStrategies.createStrategy,
 * cache-first via CacheLoader, and a reload from disk once memory is emptied. Every test uses the
 * one RxCache singleton, so each works on its own key to keep entries from crossing. Values are
 * KeyValue objects and are compared by their key.
 */
package com.syneren.lib.common.rxjava.rxcache;

import com.syneren.lib.common.bean.KeyValue;
import com.syneren.lib.common.rxjava.rxcache.data.CacheResult;
import com.syneren.lib.common.rxjava.rxcache.strategy.CacheStrategies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CacheStrategiesTest {

    private final RxCache cache = RxCache.getInstance();

    /**
     * Unwraps the first CacheResult to its KeyValue and returns the key, blocking until it
     * arrives. An empty or failing stream fails the test here.
     */
    private static String key(Observable<CacheResult<KeyValue>> loaded) {
        return loaded.map(new CacheResult.ExtractDataFunction<KeyValue>()::extract).blockingFirst().getKey();
    }

    @Test
    public void remoteFirstStoresAndFallsBackToTheCacheOnError() {
        // the app's strategy: the server's answer wins and is kept
        assertEquals("server", key(Observable.just(new KeyValue("server", "1"))
                .compose(cache.load("data.Test", KeyValue.class, CacheStrategies.createStrategy()))));
        assertEquals("server", cache.get("data.Test", KeyValue.class).getKey());

        // the server fails: the kept value is used
        assertEquals("server", key(Observable.<KeyValue>error(new IOException("offline"))
                .compose(cache.load("data.Test", KeyValue.class, CacheStrategies.createStrategy()))));

        // nothing kept: the failure goes on
        cache.remove("data.Test");
        assertEquals(1, Observable.<KeyValue>error(new IOException("offline"))
                .compose(cache.load("data.Test", KeyValue.class, CacheStrategies.createStrategy()))
                .test().errorCount());
    }

    @Test
    public void cacheFirstAsksTheSourceOnlyWhenNothingIsKept() {
        AtomicInteger asked = new AtomicInteger();
        // fromCallable runs its body on each subscription, so the counter shows how many times the
        // source was really asked. A count of 1 after two loads proves the second load came from
        // the cache.
        Observable<KeyValue> source = Observable.fromCallable(() -> {
            asked.incrementAndGet();
            return new KeyValue("server", "1");
        });
        assertEquals("server", key(CacheLoader.loadCacheFirst(cache, "data.First", source, CacheTarget.MemoryAndDisk, false)));
        assertEquals("server", key(CacheLoader.loadCacheFirst(cache, "data.First", source, CacheTarget.MemoryAndDisk, false)));
        assertEquals(1, asked.get());
    }

    @Test
    public void keptValuesSurviveANewCacheThroughTheDisk() throws Exception {
        // blockingFirst waits for the put to finish, so the entry is written before memory is
        // cleared.
        cache.put("data.Disk", new KeyValue("stored", "2")).blockingFirst();
        // Clears the private in-memory map by reflection, so the next load can only be served from
        // the disk copy. Renaming that field breaks this test.
        java.lang.reflect.Field memory = RxCache.class.getDeclaredField("memory");
        memory.setAccessible(true);
        ((java.util.Map<?, ?>) memory.get(cache)).clear();
        assertEquals("stored", key(cache.load("data.Disk", KeyValue.class)));
        // A key that was never stored loads as an error, not as an empty result.
        assertEquals(1, cache.load("data.Missing", KeyValue.class).test().errorCount());
    }
}
