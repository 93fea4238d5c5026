package com.obrorio.android.flow;

import com.obrorio.android.configuration.JsonInterface;
import com.obrorio.android.event.EventController;

/** Makes flow configs from the brain's results and the flows that show them. */
public class FlowFactory {
  public static FlowConfig createConfig(JsonInterface json) {
    return new FlowConfig(json);
  }

  public Flow createFlow(FlowConfig config, FlowRunner runner, EventController event) {
    if (config.isPreRender()) {
      return new PreRenderFlow(config, event);
    }
    return config.getTouchpointData() != null ? new RenderableFlow(config, event) : new Flow(config, event);
  }
}
