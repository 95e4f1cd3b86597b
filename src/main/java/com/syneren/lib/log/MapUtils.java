package com.syneren.lib.log;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps built here are HashMaps, so null keys and values are allowed.
 */
public class MapUtils {

    /**
     * Returns a new {@code HashMap} instance.
     */
    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<K, V>();
    }

    /**
     * Returns a new {@code Map} instance.
     */
    public static <K, V> Map<K, V> newMap() {
        return MapUtils.newHashMap();
    }


    /**
     * Returns a new map containing the given entries.
     */
    public static <K, V> Map<K, V> mapOf(K k1, V v1, K k2, V v2, K k3, V v3,
                                         K k4, V v4, K k5, V v5, K k6, V v6, K k7, V v7) {
        Map<K, V> map = newMap();
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
        map.put(k4, v4);
        map.put(k5, v5);
        map.put(k6, v6);
        map.put(k7, v7);
        return map;
    }


}
