/*
 * Completion callback for a fire. In After reward mode, with no reward already in progress, it
 * starts the reward event's flow and marks progress; otherwise it asks the callback to open the
 * fire target.
 */
package com.obrorio.android.event;

import com.obrorio.android.threading.TaskExecutor;

public final class AfterFireTask
  implements Runnable
{
  private FireTask fire;

  public AfterFireTask(FireTask fire) {
    this.fire = fire;
  }

  public final void run() {
    EventController owner = fire.owner;

    TaskExecutor executor = EventController.getExecutor();

    executor.checkThread();

    if ((owner.eventConfig.getRewardMode() == EventConfig.RewardMode.After) && 
      (!EventController.isInProgress(owner))) {
      if (EventController.getRewardEvent(owner).isAvailable("reward event in fire")) {
        EventController.getFlowRunner(owner).runFlow(EventController.getRewardEvent(owner).createCurrentFlow());
        EventController.setInProgress(owner, true);
        return;
      }
    }
    EventController.getCallback(owner).open(fire.target);
  }
}
