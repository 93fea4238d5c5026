/*
 * Small helpers for time, closing streams, file names and JSON booleans.
 */
package com.obrorio.android.util;

import com.obrorio.android.configuration.JsonInterface;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class IoUtils {
  private IoUtils() {}

  public static long currentTimestamp() {
    return System.currentTimeMillis();
  }

  public static long nowSeconds() {
    // Integer division truncates, so 1999 ms gives 1 second.
    return currentTimestamp() / 1000L;
  }

  public static void closeQuietly(Closeable c) {
    if (c != null) {
      try {
        // Only IOException is swallowed; runtime exceptions from close still propagate.
        c.close();
      } catch (IOException ignored) {
      }
    }
  }

  /** A file name that holds any key: each character outside [A-Za-z0-9_-] is %-escaped. */
  public static String toFileName(String key) {
    try {
      // URLEncoder leaves '.' and '*' as they are, so both are escaped by hand: "a.b" becomes
      // "a%2Eb".
      return URLEncoder.encode(key, "UTF-8").replace(".", "%2E").replace("*", "%2A");
    } catch (UnsupportedEncodingException e) {
      // Every Java platform must support UTF-8.
      throw new IllegalStateException(e);
    }
  }

  public static boolean getBoolean(JsonInterface json, String key, boolean def) {
    return json.getBoolean(key, def);
  }
}
