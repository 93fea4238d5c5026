/*
 * Wraps android.util.Log with a tag: one shared default tagged "Obrorio", plus tagged copies made
 * on demand. Each of the throwable methods ends in error(Throwable), which logs the throwable's
 * text and stack trace.
 */
package com.obrorio.android.logging;

import android.util.Log;

/** The SDK's log, written to android.util.Log under a tag per object or name. */
public final class Logger {
  private static final Logger DEFAULT = new Logger("Obrorio");
  private final String tag;

  private Logger(String tag) {
    this.tag = tag;
  }

  public static Logger getInstance() {
    return DEFAULT;
  }

  public static Logger getDefault() {
    return DEFAULT;
  }

  public Logger forObject(Object o) {
    // Uses the class's simple name, which is empty for an anonymous class.
    return withTag(o.getClass().getSimpleName());
  }

  public Logger withTag(String tag) {
    // Makes a new Logger on each call; nothing is cached.
    return new Logger(tag);
  }

  public void verbose(String s) {
    Log.v(tag, s);
  }

  public void debug(String s) {
    Log.d(tag, s);
  }

  public void info(String s) {
    Log.i(tag, s);
  }

  public void warn(String s) {
    Log.w(tag, s);
  }

  public void error(String s) {
    Log.e(tag, String.valueOf(s));
  }

  public void error(Throwable t) {
    Log.e(tag, String.valueOf(t), t);
  }

  public void dump(String name, Object value) {
    // A byte array is logged by its length, e.g. "body: 512 bytes", never by its contents.
    Log.d(tag, name + ": " + (value instanceof byte[] ? ((byte[]) value).length + " bytes" : value));
  }

  public void logValue(String name, Object value) {
    dump(name, value);
  }

  public void exception(Throwable t) {
    error(t);
  }

  public void logThrowable(Throwable t) {
    error(t);
  }

  public void logStackTrace(Throwable t) {
    error(t);
  }

  public void logException(Exception e) {
    error(e);
  }
}
