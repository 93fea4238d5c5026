package com.obrorio.android.event;

import com.obrorio.android.TPEventStatus;
import com.obrorio.android.ObrorioEvent;

public final class StatusChangeTask
  implements Runnable
{
  private EventController owner;
  private TPEventStatus status;

  public StatusChangeTask(EventController owner, TPEventStatus status) {
    this.owner = owner;
    this.status = status;
  }

  /**
   * Runs on the main looper. The listener and owner are read at run time, so clearing either after
   * posting drops the notification. The owner must be a ObrorioEvent.
   */
  public final void run() {
    if (EventController.getStatusListener(owner) != null && owner.getOwner() != null) {
      owner.log.debug("(post) callStatusChangedCallback " + status.toString());
      EventController.getStatusListener(owner).statusChanged((ObrorioEvent)owner.getOwner(), status);
    } else {
      owner.log.debug("callstatusChangedCallback failed " + EventController.getStatusListener(owner) + " " + owner.getOwner());
    }
  }
}
