/*
 * Builds reward events that all share this factory's URL builder, flow runner and event config;
 * each call adds only the brain, initial JSON and callback it is given.
 */
package com.obrorio.android.reward;

import com.obrorio.android.brain.Brain;
import com.obrorio.android.event.EventConfig;
import com.obrorio.android.event.EventController;
import com.obrorio.android.flow.FlowRunner;
import com.obrorio.android.storage.UrlBuilder;

import org.json.JSONObject;

/** Makes the reward event of an event: named "<event>_reward" and evaluated by the same brain. */
public class RewardEventFactory {
  private final UrlBuilder urlBuilder;
  private final FlowRunner runner;
  private final EventConfig config;

  public RewardEventFactory(UrlBuilder urlBuilder, FlowRunner runner, EventConfig config) {
    this.urlBuilder = urlBuilder;
    this.runner = runner;
    this.config = config;
  }

  public EventController createRewardEvent(String name, JSONObject initialJson, Brain brain,
                                           EventController.EventCallback callback) {
    // The name gets a suffix, so "level_up" becomes "level_up_reward".
    RewardEvent event = new RewardEvent(name + "_reward", callback);
    // The event is initialised before it is returned.
    event.init(initialJson, brain, urlBuilder, runner, config, null);
    return event;
  }
}
