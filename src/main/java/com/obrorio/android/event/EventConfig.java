/*
 * Wraps an event's JSON settings and reads the reward mode, pre-render flag and auto-update delay,
 * each with a default. It builds a FlowConfig for each entry of the flows object. loadFlows runs
 * once, in the constructor, so the name-to-config map reflects the JSON at that moment; later
 * writes such as the fire counter do not rebuild it. copy builds a new instance that shares the
 * same flow factory.
 */
package com.obrorio.android.event;

import com.obrorio.android.configuration.BaseConfiguration;
import com.obrorio.android.configuration.JsonInterface;
import com.obrorio.android.flow.FlowConfig;
import com.obrorio.android.flow.FlowFactory;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

import unnamed.StringUtils;

public class EventConfig extends BaseConfiguration
{
  public static enum RewardMode
  {
    Unknown("unknown"),
    Before("before"),
    Replace("replace"),
    NoRewards("no_rewards"),
    After("after");

    private String value;

    private RewardMode(String value) { this.value = value; }

    /**
     * Matches on the JSON string, not the constant name, so "no_rewards" yields NoRewards. Any
     * unmatched string, null included, falls back to Unknown.
     */
    public static RewardMode fromValue(String value) {
      for (RewardMode m : values())
      {
        if (m.value.equals(value)) {
          return m;
        }
      }
      return Unknown;
    }

    public static String toValue(RewardMode mode) {
      return mode.value;
    }

    private static RewardMode lookup(String str)
    {
      return (RewardMode)Enum.valueOf(RewardMode.class, str);
    }
  }

  private static String AUTO_UPDATE_DELAY_KEY = "auto_update_status_delay";

  private static final String REWARD_MODE_KEY = "reward_mode";
  private static final String PRE_RENDER_KEY = "pre_render";
  private static final String FLOWS_KEY = "flows";
  private HashMap flowConfigs = new HashMap();

  private int delayCounter;

  private FlowFactory flowFactory;

  public EventConfig(JsonInterface json, FlowFactory factory) {
    super(json);
    flowFactory = factory;
    loadFlows();
  }

  public final boolean isPreRender() { return this.json.getBoolean("pre_render", Boolean.FALSE); }

  public final RewardMode getRewardMode() {
    return RewardMode.fromValue(this.json.getString("reward_mode", RewardMode.toValue(RewardMode.Unknown)));
  }

  /**
   * Value is in milliseconds, 2000 when the key is absent. EventController adds it to its refresh
   * and recalculation delays.
   */
  public final Integer getAutoUpdateDelay() { return this.json.getInt(AUTO_UPDATE_DELAY_KEY, Integer.valueOf(2000)); }

  /**
   * Reads the counter with 0 as the default and writes back one more, so the first fire stores 1.
   */
  public final void incrementFireCounter() {
    int delays = StringUtils.getInt(0, this.json, "fire_counter");
    this.json.putInt("fire_counter", Integer.valueOf(delays + 1));
  }

  private void writeRewardMode(RewardMode val) {
    this.json.putString("reward_mode", RewardMode.toValue(val));
  }


  private void loadFlows() {
    // A missing flows key yields an empty object, so no configs are loaded.
    JsonInterface flowsJson = this.json.getObject("flows", "{}");
    for (String p : (Set<String>) flowsJson.keys()) {
      FlowConfig flowConfig = FlowFactory.createConfig(flowsJson.getObject(p, "{}"));
      flowConfigs.put(p, flowConfig);
    }
  }

  public final Set getFlowNames() {
    return flowConfigs.keySet();
  }

  public final FlowConfig getFlow(String p) {
    return (FlowConfig)flowConfigs.get(p);
  }

  public EventConfig copy() {
    return new EventConfig(json.copyWith(toJson()), flowFactory);
  }

  @Override
  public JSONObject toJson() {
    return null;
  }

  public final FlowFactory getFlowFactory() {
    return flowFactory;
  }
}
