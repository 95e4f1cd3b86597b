// Stand-in for utilcode 1.x, class CrashUtils: catches uncaught exceptions, writes each crash to a
// file in the crash directory, tells the listener, then lets the previous handler run.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CrashUtils {

    public interface OnCrashListener {
        void onCrash(Throwable e);
    }

    private static final Thread.UncaughtExceptionHandler DEFAULT_HANDLER =
            Thread.getDefaultUncaughtExceptionHandler();

    private CrashUtils() {
    }

    /** crashDir blank means "crash/" under the app's cache directory. */
    public static void init(String crashDir, final OnCrashListener onCrashListener) {
        final String dir;
        if (StringUtils.isSpace(crashDir)) {
            dir = Utils.getApp().getCacheDir() + File.separator + "crash" + File.separator;
        } else {
            dir = crashDir.endsWith(File.separator) ? crashDir : crashDir + File.separator;
        }
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                String time = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault()).format(new Date());
                File file = new File(dir + "crash_" + time + ".txt");
                //noinspection ResultOfMethodCallIgnored
                file.getParentFile().mkdirs();
                try (PrintWriter pw = new PrintWriter(new FileWriter(file, false))) {
                    pw.println("Thread: " + t.getName());
                    e.printStackTrace(pw);
                } catch (Exception ignored) {
                    // the crash still goes to the listener and the previous handler
                }
                if (onCrashListener != null) {
                    onCrashListener.onCrash(e);
                }
                if (DEFAULT_HANDLER != null) {
                    DEFAULT_HANDLER.uncaughtException(t, e);
                }
            }
        });
    }
}
