/*
 * Static passthroughs to utilcode AppUtils that return the running app's display name and package
 * name.
 */
package com.syneren.lib.log;

public class AppInfo {

    public static String getAppName() {
        return com.blankj.utilcode.util.AppUtils.getAppName();
    }


    public static String getAppPackageName() {
        return com.blankj.utilcode.util.AppUtils.getAppPackageName();
    }
}
