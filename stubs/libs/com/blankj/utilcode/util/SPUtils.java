// Stand-in for utilcode 1.x, class SPUtils: SharedPreferences access. getInstance() uses the
// preferences file "spUtils"; puts are applied, remove may commit.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class SPUtils {

    private static final Map<String, SPUtils> SP_UTILS_MAP = new HashMap<>();
    private final SharedPreferences sp;

    private SPUtils(String spName) {
        sp = Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance("");
    }

    public static SPUtils getInstance(String spName) {
        if (StringUtils.isSpace(spName)) {
            spName = "spUtils";
        }
        SPUtils spUtils = SP_UTILS_MAP.get(spName);
        // Unlike utilcode, which keeps the first instance for each name, this replaces a cached
        // instance when the app now returns a different SharedPreferences object for that name, as
        // happens after the application is created again.
        if (spUtils == null || spUtils.sp != Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE)) {
            spUtils = new SPUtils(spName);
            SP_UTILS_MAP.put(spName, spUtils);
        }
        return spUtils;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /** "" when absent. */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    /** -1 when absent. */
    public int getInt(String key) {
        return sp.getInt(key, -1);
    }

    /** false when absent. */
    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void remove(String key, boolean isCommit) {
        if (isCommit) {
            sp.edit().remove(key).commit();
        } else {
            sp.edit().remove(key).apply();
        }
    }
}
