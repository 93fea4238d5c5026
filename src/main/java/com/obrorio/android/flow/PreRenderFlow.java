package com.obrorio.android.flow;

import com.obrorio.android.event.EventController;

/** A renderable flow whose config asks to be built ahead of its fire. */
public final class PreRenderFlow extends RenderableFlow {
  public PreRenderFlow(FlowConfig config, EventController event) {
    super(config, event);
  }
}
