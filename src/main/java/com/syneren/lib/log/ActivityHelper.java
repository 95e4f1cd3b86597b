/*
 * Static helpers that close Activities by delegating to the utilcode ActivityUtils: one closes a
 * given Activity class, the other closes all of them.
 */
package com.syneren.lib.log;

public class ActivityHelper {

    /**
     * 关闭指定的Activity
     */
    public static void finishActivity(Class<?> clz) {
        // The class is passed straight through, so which open instances of it get finished is
        // decided by ActivityUtils.
        com.blankj.utilcode.util.ActivityUtils.finishActivity(clz);
    }

    /**
     * 关闭所有Activity
     */
    public static void finishAllActivities() {
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
    }

}
