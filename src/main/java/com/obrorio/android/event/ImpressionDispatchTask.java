package com.obrorio.android.event;

import com.obrorio.android.configuration.UrlConfig;
import com.obrorio.android.flow.FlowConfig;
import com.obrorio.android.storage.UrlBuilder;

/** Fires the impressions of the event's current offer, each URL built by the event's UrlBuilder. */
public final class ImpressionDispatchTask implements Runnable {
  public final EventController event;

  public ImpressionDispatchTask(EventController event) {
    this.event = event;
  }

  @Override
  public void run() {
    FlowConfig config = event.flowConfig;
    if (config == null) {
      return;
    }
    UrlBuilder builder = EventController.getUrlBuilder(event);
    for (UrlConfig url : config.getImpressions()) {
      new ImpressionTask(this, builder != null ? builder.buildUrl(url) : url.getUrl()).run();
    }
  }
}
