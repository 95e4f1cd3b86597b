/*
 * Writes cache log lines tagged [RxCache], each prefixed with the calling class, method, file and
 * line taken from a fresh stack trace. Errors are always written; debug lines are written only
 * while the static enabled flag is set.
 */
package com.syneren.lib.common.rxjava.rxcache.utils;

import android.util.Log;

import java.util.Collection;
import java.util.Iterator;

public final class CacheLog {
  public static boolean enabled;

  public static void logError(Object object) {
    // Index 1 of the new Throwable's trace is the method that called logError, because index 0 is
    // logError itself.
    log(new Throwable().getStackTrace()[1], object, null);
  }

  public static void logError(Object object, Throwable throwable) {
    log(new Throwable().getStackTrace()[1], object, throwable);
  }

  public static void logDebug(Object o) {
    if (enabled) {
      log(new Throwable().getStackTrace()[1], o, null);
    }
  }

  /**
   * Example: frame com.a.Foo.bar at Foo.java:42 gives Foo.bar(Foo.java:42). Every level, debug
   * included, goes out through Log.e.
   */
  private static void log(StackTraceElement e, Object msg, Throwable throwable) {
    String className = e.getClassName();
    className = className.substring(className.lastIndexOf('.') + 1);
    String callInfo = className + "." + e.getMethodName()
        + "(" + e.getFileName() + ":" + e.getLineNumber() + ')';
    msg = stringify(msg);
    if (throwable != null) {
      Log.e("[RxCache]", callInfo + "\n\t" + msg, throwable);
    } else {
      Log.e("[RxCache]", callInfo + "\n\t" + msg);
    }
  }

  private static String stringify(Object msg) {
    if (msg == null) return "[null]";
    if (msg instanceof Throwable) return Log.getStackTraceString((Throwable) msg);
    if (msg instanceof Collection) return formatCollection((Collection) msg);
    return String.valueOf(msg);
  }

  private static String formatCollection(Collection collection) {
    Iterator it = collection.iterator();
    if (!it.hasNext()) return "[]";
    StringBuilder sb = new StringBuilder();
    sb.append('[');
    for (; ; ) {
      Object e = it.next();
      sb.append(e);
      if (!it.hasNext()) return sb.append(']').toString();
      // The separator is a comma, a newline and a space, so a list of a and b prints as "[a," with
      // " b]" on the next line.
      sb.append(',').append('\n').append(' ');
    }
  }
}
