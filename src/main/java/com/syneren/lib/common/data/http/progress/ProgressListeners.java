package com.syneren.lib.common.data.http.progress;

import java.util.HashMap;
import java.util.Map;

/**
 * 监听管理器
 */
public class ProgressListeners {
    /**
     * Keyed by the request tag; a second register with an equal tag replaces the earlier listener.
     */
    final static Map<Object, ProgressListener> listeners = new HashMap<>();

    /**
     * 进度监听注册
     * <p>
     * 根据请求标记
     * </p>
     *
     * @param tag      标记
     * @param listener 进度监听
     */
    public static void register(Object tag, ProgressListener listener) {
        listeners.put(tag, listener);
    }

    /**
     * 注销进度监听
     * <p>
     * 根据请求标记
     * </p>
     *
     * @param tag 标记
     */
    public static void unregister(Object tag) {
        listeners.remove(tag);
    }

    public static ProgressListener get(Object tag) {
        return listeners.get(tag);
    }

}
