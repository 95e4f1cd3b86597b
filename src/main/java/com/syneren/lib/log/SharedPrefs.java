/*
 * Thin static wrappers over utilcode's default SPUtils instance. Objects are stored as JSON
 * strings through JsonUtils, so getObject reads back with the same Gson naming and String rules
 * that putObject used to write.
 */
package com.syneren.lib.log;

import java.lang.reflect.Type;

public class SharedPrefs {

    public static void putString(String key, String value) {
        com.blankj.utilcode.util.SPUtils.getInstance().put(key, value);
    }

    public static String getString(String key) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getString(key);
    }

    public static void putBoolean(String key, boolean value) {
        com.blankj.utilcode.util.SPUtils.getInstance().put(key, value);
    }

    public static void putInt(String key, int value) {
        com.blankj.utilcode.util.SPUtils.getInstance().put(key, value);
    }

    public static int getInt(String key) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getInt(key);
    }


    public static boolean getBoolean(String key) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getBoolean(key);
    }


    public static void putObject(String key, Object value) {
        // The value is serialized with JsonUtils.gson, so field keys are upper camel case and the
        // whole object is stored under one string key.
        putString(key, JsonUtils.toJson(value));
    }

    public static <T> T getObject(String key, Class<T> clz) {
        // Reads the raw string stored under key and parses it. The Type overload below is needed
        // for generic targets such as lists.
        return JsonUtils.fromJson(getString(key), clz);
    }

    public static <T> T getObject(String key, Type type) {
        return JsonUtils.fromJson(getString(key), type);
    }

    public static void remove(String key) {
        com.blankj.utilcode.util.SPUtils.getInstance().remove(key, false);
    }


}
