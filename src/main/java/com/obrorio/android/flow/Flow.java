package com.obrorio.android.flow;

import com.obrorio.android.event.EventController;

/** Showing one offer of an event: running it reports the impressions of the event's offer. */
public class Flow {
  protected final FlowConfig config;
  protected final EventController event;

  public Flow(FlowConfig config, EventController event) {
    this.config = config;
    this.event = event;
  }

  public void run() {
    event.dispatchImpressions();
  }
}
