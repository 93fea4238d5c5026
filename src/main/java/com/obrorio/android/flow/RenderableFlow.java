package com.obrorio.android.flow;

import com.obrorio.android.event.EventController;

/** A flow with touchpoint content. A released flow no longer runs. */
public class RenderableFlow extends Flow {
  private boolean preRender;
  private boolean released;

  public RenderableFlow(FlowConfig config, EventController event) {
    super(config, event);
  }

  public final void setPreRender(boolean preRender) {
    this.preRender = preRender;
  }

  public final void release() {
    released = true;
  }

  @Override
  public void run() {
    if (!released) {
      super.run();
    }
  }
}
