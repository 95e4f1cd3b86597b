/*
 * Keeps values by key in a memory map and in one file per key; the file's first line is the
 * value's class name and the rest is its Gson JSON. Reads try memory, then disk, and copy a disk
 * hit into memory. Writes go to both, and writing null removes the key. The Rx methods wrap these
 * reads and writes: loadCache defers the read until subscription, and load with a strategy hands
 * the upstream to that strategy.
 */
package com.syneren.lib.common.rxjava.rxcache;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.syneren.lib.common.data.http.response.ResponseParser;
import com.syneren.lib.common.rxjava.rxcache.data.CacheResult;
import com.syneren.lib.common.rxjava.rxcache.data.ResultFrom;
import com.syneren.lib.common.rxjava.rxcache.strategy.LoadStrategy;
import com.syneren.lib.common.rxjava.rxcache.utils.CacheLog;
import com.syneren.lib.common.rxjava.rxcache.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * The app's data cache: values by key, kept in memory and as JSON files under the app's cache
 * folder, so that the login, config and permissions survive a restart.
 */
public class RxCache {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static RxCache instance;

    private final Application app;
    private final File dir;
    private final Map<String, Object> memory = new ConcurrentHashMap<>();

    private RxCache(Application app) {
        this.app = app;
        this.dir = new File(app.getCacheDir(), "rxcache");
    }

    public static synchronized RxCache getInstance() {
        Application app = Utils.getApp();
        // A new instance is made when the app that Utils returns differs from the one the current
        // instance was built for.
        if (instance == null || instance.app != app) {
            instance = new RxCache(app);
        }
        return instance;
    }

    /**
     * Stores value under key; emits whether it was stored.
     */
    public Observable<Boolean> put(String key, Object value) {
        return Observable.fromCallable(() -> save(key, value, CacheTarget.MemoryAndDisk));
    }

    /**
     * The cached value, or null.
     */
    public <T> T get(String key, Class<T> type) {
        CacheResult<T> result = read(key, type);
        return result == null ? null : result.getData();
    }

    public boolean remove(String key) {
        memory.remove(key);
        File file = file(key);
        // True when no file remains, either because none existed or because it was deleted.
        return !file.exists() || file.delete();
    }

    public boolean remove(String key, Class<?> type) {
        // type plays no part; this is the same as remove(key).
        return remove(key);
    }

    /**
     * The cached value; fails when nothing is cached under key.
     */
    public <T> Observable<CacheResult<T>> load(String key, Class<T> type) {
        return this.<T>loadCache(key, type).switchIfEmpty(Observable.error(new NoSuchElementException(key)));
    }

    /**
     * Passes a source through this cache under the given strategy.
     */
    public <T> ObservableTransformer<T, CacheResult<T>> load(String key, Class<T> type, LoadStrategy strategy) {
        return upstream -> strategy.load(this, key, upstream, type);
    }

    <T> Observable<CacheResult<T>> loadCache(String key, Class<T> type) {
        // defer runs the read on each subscription rather than when the Observable is built, so a
        // later save is seen.
        return Observable.defer(() -> {
            CacheResult<T> result = read(key, type);
            return result == null ? Observable.<CacheResult<T>>empty() : Observable.just(result);
        });
    }

    boolean save(String key, Object value, CacheTarget target) {
        if (value == null) {
            return remove(key);
        }
        memory.put(key, value);
        // If the folder can't be made, the value still stays in memory for this process, but false
        // is returned.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file(key)), UTF8);
            // The class name comes first so that read can pick the class to parse into when no
            // type is given.
            writer.write(value.getClass().getName() + "\n");
            ResponseParser.GSON.toJson(value, writer);
            return true;
        } catch (IOException e) {
           
            CacheLog.logError(e);
            return false;
        } finally {
            IoUtils.closeQuietly(writer);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> CacheResult<T> read(String key, Class<T> type) {
        // A memory hit is cast to T without checking it against type.
        Object value = memory.get(key);
        if (value != null) {
            return new CacheResult<>(ResultFrom.Memory, key, (T) value);
        }
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        Reader reader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(file), UTF8);
            StringBuilder name = new StringBuilder();
            // Reads up to the first newline, which leaves the reader at the start of the JSON.
            for (int c = reader.read(); c != -1 && c != '\n'; c = reader.read()) {
                name.append((char) c);
            }
            // A given type wins over the stored class name.
            Class<?> cls = type != null ? type : Class.forName(name.toString());
            T data = (T) ResponseParser.GSON.fromJson(reader, cls);
            if (data == null) {
                return null;
            }
            // A disk hit is kept in memory so the next read skips the file.
            memory.put(key, data);
            return new CacheResult<>(ResultFrom.Disk, key, data);
        } catch (Exception e) {
           
            CacheLog.logError(e);
            // Any failure here, such as an unknown class name or bad JSON, is logged and reads as
            // nothing cached.
            return null;
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }

    private File file(String key) {
        // Characters other than letters, digits, dot, underscore and hyphen become underscores, so
        // "user/info" and "user:info" both map to the file user_info.
        return new File(dir, key.replaceAll("[^A-Za-z0-9._-]", "_"));
    }
}
