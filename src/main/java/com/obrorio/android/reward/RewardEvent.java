package com.obrorio.android.reward;

import com.obrorio.android.event.EventController;

/** The event whose offer is the reward that goes with another event's offer. */
public final class RewardEvent extends EventController {
  public RewardEvent(String name, EventCallback callback) {
    super(name, callback);
  }
}
