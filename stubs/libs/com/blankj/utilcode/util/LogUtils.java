// Stand-in for utilcode 1.x, class LogUtils: logcat (and optionally file) logging set up through
// getConfig(). Each line is tagged with the global tag, or the calling class when that is blank,
// and headed with the caller's source position.
package com.blankj.utilcode.util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LogUtils {

    public static final int V = Log.VERBOSE;
    public static final int D = Log.DEBUG;
    public static final int I = Log.INFO;
    public static final int W = Log.WARN;
    public static final int E = Log.ERROR;
    public static final int A = Log.ASSERT;

    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void d(Object... contents) {
        log(D, CONFIG.mGlobalTag, contents);
    }

    public static void dTag(String tag, Object... contents) {
        log(D, tag, contents);
    }

    public static void e(Object... contents) {
        log(E, CONFIG.mGlobalTag, contents);
    }

    public static void eTag(String tag, Object... contents) {
        log(E, tag, contents);
    }

    private static void log(int type, String tag, Object... contents) {
        if (!CONFIG.mLogSwitch || (!CONFIG.mLog2ConsoleSwitch && !CONFIG.mLog2FileSwitch)) {
            return;
        }
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // stack[0] is log, stack[1] d/dTag/e/eTag, stack[2] their caller; the offset skips that
        // many more frames (wrapper classes).
        int index = Math.min(2 + Math.max(0, CONFIG.mStackOffset), stack.length - 1);
        StackTraceElement caller = stack[index];
        if (StringUtils.isSpace(tag)) {
            String className = caller.getClassName();
            tag = className.substring(className.lastIndexOf('.') + 1);
            int inner = tag.indexOf('$');
            if (inner > 0) {
                tag = tag.substring(0, inner);
            }
        }
        StringBuilder body = new StringBuilder();
        if (CONFIG.mLogHeadSwitch) {
            body.append(Thread.currentThread().getName()).append(", ").append(caller.toString()).append('\n');
        }
        if (contents == null || contents.length == 0) {
            body.append("null");
        } else if (contents.length == 1) {
            body.append(String.valueOf(contents[0]));
        } else {
            for (int i = 0; i < contents.length; i++) {
                body.append("args[").append(i).append("] = ").append(String.valueOf(contents[i]));
                if (i < contents.length - 1) {
                    body.append('\n');
                }
            }
        }
        String msg = body.toString();
        if (CONFIG.mLog2ConsoleSwitch && type >= CONFIG.mConsoleFilter) {
            // The whole message goes out in one println, while utilcode splits long messages into
            // several logcat entries.
            Log.println(type, tag, msg);
        }
        // With no directory set, nothing goes to a file here, whereas utilcode falls back to a log
        // folder under the app's cache directory.
        if (CONFIG.mLog2FileSwitch && CONFIG.mDir != null) {
            writeToFile(type, tag, msg);
        }
    }

    /**
     * Writes synchronously on the calling thread, while utilcode hands file writes to a background
     * executor.
     */
    private static synchronized void writeToFile(int type, String tag, String msg) {
        Date now = new Date();
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now);
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(now);
        String prefix = StringUtils.isSpace(CONFIG.mFilePrefix) ? "util" : CONFIG.mFilePrefix;
        File file = new File(CONFIG.mDir, prefix + "-" + day + ".txt");
        //noinspection ResultOfMethodCallIgnored
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + "VDIWEA".charAt(type - V) + "/" + tag + " " + msg + "\n");
        } catch (Exception ignored) {
            // a log line that cannot be written is dropped
        }
    }

    public static final class Config {
        private boolean mLogSwitch = true;
        private boolean mLog2ConsoleSwitch = true;
        private String mGlobalTag = null;
        private boolean mLogHeadSwitch = true;
        private boolean mLog2FileSwitch = false;
        private boolean mLogBorderSwitch = true;
        private boolean mSingleTagSwitch = true;
        private String mDir;
        private String mFilePrefix = "util";
        private int mConsoleFilter = V;
        private int mStackDeep = 1;
        private int mStackOffset = 0;

        private Config() {
        }

        public Config setLogSwitch(boolean logSwitch) {
            mLogSwitch = logSwitch;
            return this;
        }

        public Config setConsoleSwitch(boolean consoleSwitch) {
            mLog2ConsoleSwitch = consoleSwitch;
            return this;
        }

        public Config setGlobalTag(String tag) {
            mGlobalTag = tag;
            return this;
        }

        public Config setLog2FileSwitch(boolean log2FileSwitch) {
            mLog2FileSwitch = log2FileSwitch;
            return this;
        }

        public Config setDir(String dir) {
            mDir = StringUtils.isSpace(dir) ? null : dir;
            return this;
        }

        public Config setFilePrefix(String filePrefix) {
            mFilePrefix = filePrefix;
            return this;
        }

        /** Kept for the caller; lines are written without a box border. */
        public Config setBorderSwitch(boolean borderSwitch) {
            mLogBorderSwitch = borderSwitch;
            return this;
        }

        /** Kept for the caller; every line is logged under one tag. */
        public Config setSingleTagSwitch(boolean singleTagSwitch) {
            mSingleTagSwitch = singleTagSwitch;
            return this;
        }

        public Config setConsoleFilter(int consoleFilter) {
            mConsoleFilter = consoleFilter;
            return this;
        }

        /** Kept for the caller; the head shows the calling frame only. */
        public Config setStackDeep(int stackDeep) {
            mStackDeep = stackDeep;
            return this;
        }

        /** Frames above the caller of d/e to skip when naming the caller, for wrapper classes. */
        public Config setStackOffset(int stackOffset) {
            mStackOffset = stackOffset;
            return this;
        }
    }
}
