/*
 * Carries out a fire on the executor thread. It bumps the fire counter, checks availability and
 * builds the current flow, then adds any reward flow. The flow runner receives the sequence with
 * AfterFireTask as its completion, and a recalculation is scheduled after the auto-update delay.
 */
package com.obrorio.android.event;

import com.obrorio.android.TPEventStatus;
import com.obrorio.android.flow.Flow;
import com.obrorio.android.flow.FlowRunner;

public final class FireTask
  implements Runnable
{
  public final EventController owner;
  public final EventController target;

  public FireTask(EventController owner, EventController target)
  {
    this.owner = owner;
    this.target = target;
  }

  public final void run() {
    EventConfig config = this.owner.eventConfig;
    if (config != null) {
      config.incrementFireCounter();
      if (config.isPreRender()) {
        this.owner.needsRefresh = true;
      }

    }

    // Availability is re-evaluated only when no status listener is attached. With a listener, the
    // last reported status is relied on.
    boolean needCheck = EventController.getStatusListener(this.owner) == null;
    boolean available = (!needCheck) || (owner.isAvailable("fire"));
    Flow flow;
    synchronized (this.owner) {
      // Also counts as unavailable when the status is not HAS_OFFERS while the runner is
      // Available.
      if ((!available) || ((EventController.getStatus(owner) != TPEventStatus.HAS_OFFERS) && (EventController.getFlowRunner(owner).getState() == FlowRunner.State.Available))) {
        owner.log.debug("Unavailable");
        EventController.getCallback(owner).onUnavailable(target);
        return;
      }

      flow = owner.createCurrentFlow();
      if (flow == null) {
        owner.log.debug("Unavailable - missing config");
        EventController.getCallback(owner).onUnavailable(target);
        return;
      }

      if (!EventController.getCallback(owner).canOpen(target)) {
        owner.log.debug("should not open");
        return;
      }

      EventController.setInProgress(owner, false);
    }

    Flow[] flows = EventController.generateFlowSequence(owner, flow);

    // Two flows mean a reward flow comes before or after the main one. A single flow that differs
    // from the main flow means Replace chose the reward flow, which also counts as in progress.
    EventController.setInProgress(owner, flows.length == 2);

    if ((flows.length == 1) && (flow != flows[0])) {
      EventController.setInProgress(owner, true);
    }

    EventController.getFlowRunner(owner).runFlows(target, flows, new AfterFireTask(this));

    int delay = owner.eventConfig.getAutoUpdateDelay();

    EventController.getExecutor().postDelayed(new RecalculateTask(this), delay);
  }
}
