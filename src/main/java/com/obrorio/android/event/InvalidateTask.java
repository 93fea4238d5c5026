/*
 * Posted with a delay by invalidate. It refreshes the event only if updateIfNeeded finds it stale.
 */
package com.obrorio.android.event;

public final class InvalidateTask
  implements Runnable
{
  private EventController owner;

  public InvalidateTask(EventController owner) {
    this.owner = owner;
  }

  public final void run() {
    owner.updateIfNeeded();
  }
}
