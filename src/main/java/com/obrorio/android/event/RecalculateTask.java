/*
 * Posted after a fire. It forces a fresh brain evaluation whatever the ttl.
 */
package com.obrorio.android.event;

public final class RecalculateTask
  implements Runnable
{
  private FireTask fire;

  public RecalculateTask(FireTask fire) {
    this.fire = fire;
  }

  public final void run() {
    EventController.updateFlow(fire.owner, "recalculate after fire");
  }
}
