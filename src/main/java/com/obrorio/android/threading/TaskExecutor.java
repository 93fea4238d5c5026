package com.obrorio.android.threading;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The SDK's single worker thread. The asset cache, the placements and the HyprMX adapter keep
 * their state on it: they post work here and check that they run here.
 */
public final class TaskExecutor {
  private static TaskExecutor instance;
  private final Handler handler;

  private TaskExecutor() {
    HandlerThread thread = new HandlerThread("obrorio");
    thread.start();
    handler = new Handler(thread.getLooper());
  }

  public static synchronized TaskExecutor getInstance() {
    if (instance == null || !instance.handler.getLooper().getThread().isAlive()) {
      instance = new TaskExecutor();
    }
    return instance;
  }

  public void post(Runnable task) {
    handler.post(task);
  }

  public void postDelayed(Runnable task, long delayMillis) {
    handler.postDelayed(task, delayMillis);
  }

  /** Drops the pending posts of this task. */
  public void cancel(Runnable task) {
    handler.removeCallbacks(task);
  }

  /** Throws unless called on the executor thread. */
  public void checkThread() {
    if (Looper.myLooper() != handler.getLooper()) {
      throw new IllegalStateException("not on the obrorio thread: " + Thread.currentThread().getName());
    }
  }
}
