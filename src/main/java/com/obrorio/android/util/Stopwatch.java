/*
 * Times work with elapsedRealtime, which counts from boot and ignores wall-clock changes. start
 * must come before stop, or the log shows the time since boot.
 */
package com.obrorio.android.util;

import android.os.SystemClock;

import com.obrorio.android.logging.Logger;

/** Logs how long a named piece of work took. */
public final class Stopwatch {
  private final Logger log;
  private final String name;
  private long started;

  public Stopwatch(Class owner, String name) {
    this.log = Logger.getInstance().withTag(owner.getSimpleName());
    this.name = name;
  }

  public void start() {
    started = SystemClock.elapsedRealtime();
  }

  public void stop() {
    log.debug(name + " took " + (SystemClock.elapsedRealtime() - started) + " ms");
  }
}
