package com.obrorio.android;

import com.obrorio.android.configuration.JsonInterface;

import java.util.HashMap;
import java.util.Map;

/** What the host shows for the current offer: the touchpoint data of its flow config. */
public final class TouchpointInfo {
  private final Map<String, String> map = new HashMap<>();

  public TouchpointInfo(JsonInterface data) {
    for (String key : data.keys()) {
      map.put(key, data.getString(key, null));
    }
  }

  public Map<String, String> getMap() {
    return map;
  }
}
