package com.obrorio.android;

import com.obrorio.android.event.EventController;

/**
 * The host's handle on a placement. It becomes its controller's owner, which the controller holds
 * weakly and hands to status listeners, so the host keeps this handle for as long as it listens.
 */
public class ObrorioEvent {
  public ObrorioEvent(EventController controller) {
    controller.setOwner(this);
  }
}
