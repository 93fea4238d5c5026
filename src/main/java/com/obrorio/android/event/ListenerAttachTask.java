/*
 * Queued when a listener attaches before any status exists, which produces the first evaluation.
 */
package com.obrorio.android.event;

public final class ListenerAttachTask
  implements Runnable
{
  private EventController owner;

  public ListenerAttachTask(EventController owner) {
    this.owner = owner;
  }

  public final void run() {
    owner.updateIfNeeded();
  }
}
