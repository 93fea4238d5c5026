package com.obrorio.android.utils;

/** A daemon thread for one piece of blocking work, such as a download attempt. */
public class WorkerThread extends Thread {
  public WorkerThread(Runnable task) {
    super(task, "obrorio-worker");
    setDaemon(true);
  }
}
