package com.obrorio.android.flow;

import com.obrorio.android.event.EventController;
import com.obrorio.android.threading.TaskExecutor;

/** Runs an event's flows one after another on the executor thread, then posts the completion. */
public class FlowRunner {
  public enum State { Available, Running }

  private State state = State.Available;

  public State getState() {
    return state;
  }

  public void runFlow(Flow flow) {
    if (flow != null) {
      flow.run();
    }
  }

  public void runFlows(EventController event, Flow[] flows, Runnable onDone) {
    state = State.Running;
    try {
      for (Flow flow : flows) {
        runFlow(flow);
      }
    } finally {
      state = State.Available;
    }
    TaskExecutor.getInstance().post(onDone);
  }
}
