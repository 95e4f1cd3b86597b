/*
 * Answers whether a user is logged in by checking for a stored token, and initializes utilcode
 * with the app context. It also registers lifecycle callbacks that keep a count of started
 * Activities. init must run before SharedPrefs or LogUtils are used, since both rely on utilcode's
 * Utils holding the Application.
 */
package com.syneren.lib.log;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public final class SessionManager {

    private static final String KEY_TOKEN = "Token";
    /**
     * Goes up in onActivityStarted and down in onActivityStopped, so it equals the number of
     * Activities currently between start and stop.
     */
    private static int startedCount;

    public static boolean isLoggedIn() {
        // A missing, null or "" token all count as logged out.
        return !TextHighlighter.isEmpty(SharedPrefs.getString(KEY_TOKEN));
    }


    public static void init(Context context) {
        com.blankj.utilcode.util.Utils.init(context);
        // Registering here means the count covers only Activities started after init. Calling init
        // again registers the same callbacks a second time.
        com.blankj.utilcode.util.Utils.getApp().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

}
