/*
 * Deferred setter that nextFlow posts. It applies the chosen flow config to the event when the
 * executor runs it.
 */
package com.obrorio.android.event;

import com.obrorio.android.flow.FlowConfig;

public final class CurrentFlowTask
  implements Runnable
{
  private EventController owner;
  private FlowConfig flowConfig;

  public CurrentFlowTask(EventController owner, FlowConfig config) {
    this.owner = owner;
    flowConfig = config;
  }

  public final void run() {
    owner.setCurrentFlowConfig(flowConfig);
  }
}
