/*
 * Wraps utilcode CrashUtils so callers can give a string and an optional callback that receives
 * the Throwable reported to the crash listener.
 */
package com.syneren.lib.log;

public class ErrorLogger {

    public interface ErrorCallback {
        void onError(Throwable t);
    }

    public static void logError(String content) {
        // A null callback means crashes are still reported to CrashUtils but nothing is forwarded.
        logError(content, null);
    }

    public static void logError(final String content, final ErrorCallback callback) {

        // The content string is passed as CrashUtils.init's string argument. Each call registers a
        // new listener.
        com.blankj.utilcode.util.CrashUtils.init(content, new com.blankj.utilcode.util.CrashUtils.OnCrashListener() {
            @Override
            public void onCrash(Throwable t) {
                if (callback != null)
                    callback.onError(t);
            }
        });

    }


}
