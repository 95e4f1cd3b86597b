/*
 * Debounces clicks by comparing each call's time with the previous call's time, using shared
 * static state.
 */
package com.syneren.lib.log;

public class ClickGuard {

    private static long lastClickTime;
    private static int clickIntervalMs = 1000;

    public static boolean isRapidClick() {

        //快速点击间隔
        long timestamp = System.currentTimeMillis();
        // With the 1000 ms interval, a call at t=5000 after one at t=4200 (gap 800) counts as
        // rapid. The stored time is updated on every call, rapid or not.
        boolean isRapid = timestamp - lastClickTime <= clickIntervalMs;
        lastClickTime = timestamp;

        return isRapid;
    }

}
