/*
 * Keeps one static key-to-object map for the whole process; get casts to whatever type the caller
 * expects, so a wrong type fails where the value is used.
 */
package com.syneren.lib.common.config;

import java.util.HashMap;

public class ConfigStore {

    private static final HashMap<String, Object> store = new HashMap();

    public static void put(String key, Object object) {
        store.put(key, object);
    }

    public static <T> T get(String key) {
        return (T) store.get(key);
    }

    public static void remove(String key) {
        store.remove(key);
    }
}
