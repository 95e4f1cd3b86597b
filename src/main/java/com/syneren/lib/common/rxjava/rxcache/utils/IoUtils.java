/*
 * Closes streams and treats null as nothing to close.
 */
package com.syneren.lib.common.rxjava.rxcache.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * close stream util
 */
public final class IoUtils {

  public static void closeQuietly(Closeable c) {
    if (c != null) {
      try {
        // Only IOException is swallowed; runtime exceptions thrown by close still propagate.
        close(c);
      } catch (IOException ignored) {
      }
    }
  }

  public static void close(Closeable c) throws IOException {
    if (c != null) {
      c.close();
    }
  }
}
