/*
 * Configures the utilcode logger once, with fixed switches and a directory inside the app's cache,
 * and exposes debug and error logging with or without a custom tag. The configuration runs inside
 * LogInitializer's constructor, which runs when this class is first initialized, so the first call
 * to any logging method applies it. That in turn requires utilcode's Utils to already hold the
 * Application, as SessionManager.init arranges.
 */
package com.syneren.lib.log;

import android.os.Environment;

public final class LogUtils {

    //缓存文件夹
    private static String logDir;

    /**
     * These static fields are initialized in textual order before logConfig below. Moving
     * logConfig above them would make the initializer read their default values (false, 0, null)
     * instead.
     */
    private static String globalTag = "util";
    //日志功能总开关
    private static boolean logSwitch = true;
    //logcat日志开关
    private static boolean consoleSwitch = true;

    /**
     * Never assigned, so it is null when passed to setFilePrefix.
     */
    private static String logHeadPrefix;

    //日志head开关
    private static boolean logHeadSwitch = true;
    //日志边框开关
    private static boolean logBorderSwitch = true;

    //单独tag边框关闭
    private static boolean singleTagSwitch = false;
    //file日志开关
    private static boolean logToFileSwitch = true;

    //栈深度
    private static int stackDepth = 2;
    private static int stackOffset = 2;

    //打印级别
    private static int logLevel = 1;

    //文件分隔符
    private static final String fileSeparator = System.getProperty("file.separator");

    /**
     * Creating this instance is what runs the configuration. It happens once, during class
     * initialization.
     */
    private static final LogInitializer logConfig = new LogInitializer();

    public static class LogInitializer {

        private com.blankj.utilcode.util.LogUtils.Config config;

        private LogInitializer() {

            // External cache is used only when external storage is mounted and getExternalCacheDir
            // returns non-null. Otherwise the internal cache directory is used. Either way, "log"
            // and a separator are appended.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && com.blankj.utilcode.util.Utils.getApp().getExternalCacheDir() != null) {
                logDir = com.blankj.utilcode.util.Utils.getApp().getExternalCacheDir() + fileSeparator
                        + "log" + fileSeparator;
            } else {
                logDir = com.blankj.utilcode.util.Utils.getApp().getCacheDir() + fileSeparator
                        + "log" + fileSeparator;
            }

            //初始化logUtil
            config = com.blankj.utilcode.util.LogUtils.getConfig();

            config.setLogSwitch(logSwitch)                 // 日志开关
                    .setConsoleSwitch(consoleSwitch)           // 控制台日志开关
                    .setFilePrefix(logHeadPrefix)           // 日志前缀
                    .setBorderSwitch(logBorderSwitch)         // 边框开关
                    .setSingleTagSwitch(singleTagSwitch)         // 单独tag边框开关
                    .setDir(logDir)                  // 日志存放路径
                    .setGlobalTag(globalTag)               //全局tag
                    .setLog2FileSwitch(logToFileSwitch)         //文件日志开关
                    .setStackDeep(stackDepth)              //栈深度
                    .setStackOffset(stackOffset)             //偏移量
                    .setConsoleFilter(logLevel);               //打印级别
        }
    }


    /**
     * 用法说明：
     * Debug级别打印日志
     */

    /**
     * 默认tag的Debug级别打印
     */
    public static void logDebug(Object... content) {
        // The varargs array is passed on as a single array, and utilcode formats it using its
        // global tag.
        com.blankj.utilcode.util.LogUtils.d(content);
    }

    /**
     * 自定义tag的Debug级别打印
     */
    public static void logDebug(String tag, Object... content) {
        // The first String is taken as the tag, so a call whose first argument is a String
        // resolves to this overload rather than the untagged one.
        com.blankj.utilcode.util.LogUtils.dTag(tag, content);
    }

    /**
     * 默认tag的Error级别打印
     */
    public static void logError(Object... content) {
        com.blankj.utilcode.util.LogUtils.e(content);
    }

    /**
     * 自定义tag的Error级别打印
     */
    public static void logError(String tag, Object... content) {
        com.blankj.utilcode.util.LogUtils.eTag(tag, content);
    }

}
