// Stand-in for utilcode 1.x, class ActivityUtils: finishes activities from the list Utils keeps.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Finishes every live activity of this class. */
    public static void finishActivity(Class<?> clz) {
        for (Activity activity : new ArrayList<>(Utils.sActivityList)) {
            if (activity.getClass().equals(clz)) {
                activity.finish();
            }
        }
    }

    /** Finishes every live activity, the newest first. */
    public static void finishAllActivities() {
        List<Activity> activities = new ArrayList<>(Utils.sActivityList);
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
    }
}
