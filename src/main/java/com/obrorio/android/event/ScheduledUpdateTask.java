/*
 * Posted by updateCurrentFlow. It rechecks freshness, so the event keeps refreshing periodically.
 */
package com.obrorio.android.event;

public final class ScheduledUpdateTask
  implements Runnable
{
  private EventController owner;

  public ScheduledUpdateTask(EventController owner) {
    this.owner = owner;
  }

  public final void run() {
    owner.updateIfNeeded();
  }
}
