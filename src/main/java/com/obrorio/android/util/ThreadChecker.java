package com.obrorio.android.util;

import com.obrorio.android.threading.TaskExecutor;

/** Verifies that a caller runs on the SDK's executor thread. */
public final class ThreadChecker {
  private static final ThreadChecker INSTANCE = new ThreadChecker();

  public static ThreadChecker getInstance() {
    return INSTANCE;
  }

  public void verify() {
    TaskExecutor.getInstance().checkThread();
  }
}
