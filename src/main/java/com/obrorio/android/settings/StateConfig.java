package com.obrorio.android.settings;

import com.obrorio.android.configuration.BaseConfiguration;
import com.obrorio.android.configuration.JsonInterface;

import java.util.Set;

/** Free name/value pairs of the app's state, sent as they are. */
public final class StateConfig extends BaseConfiguration {
  public StateConfig(JsonInterface json) {
    super(json);
  }

  public Set<String> getKeys() {
    return json.keys();
  }

  public String getValue(String key) {
    return json.getString(key, null);
  }
}
