// Stand-in for utilcode (com.blankj:utilcode, support-era 1.x), class Utils: holds the Application
// given to init and keeps the list of live activities that ActivityUtils works on.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.LinkedList;

public final class Utils {

    private static Application sApplication;
    static final LinkedList<Activity> sActivityList = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks sCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            sActivityList.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            sActivityList.remove(activity);
        }
    };

    private Utils() {
    }

    public static void init(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (sApplication != null) {
            sApplication.unregisterActivityLifecycleCallbacks(sCallbacks);
        }
        sApplication = app;
        sActivityList.clear();
        app.registerActivityLifecycleCallbacks(sCallbacks);
    }

    public static Application getApp() {
        if (sApplication != null) {
            return sApplication;
        }
        throw new NullPointerException("u should init first");
    }
}
