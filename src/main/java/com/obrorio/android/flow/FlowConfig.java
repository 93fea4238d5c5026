package com.obrorio.android.flow;

import com.obrorio.android.configuration.BaseConfiguration;
import com.obrorio.android.configuration.JsonInterface;
import com.obrorio.android.configuration.JsonObjectAdapter;
import com.obrorio.android.configuration.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One offer as the brain returned it: "ttl" (seconds, 60 when absent), "touchpoint" (what the host
 * shows), "impressions" (UrlConfigs pinged when its flow runs) and "pre_render".
 */
public final class FlowConfig extends BaseConfiguration {
  public FlowConfig(JsonInterface json) {
    super(json);
  }

  public int getTtl() {
    return json.getInt("ttl", 60);
  }

  public JsonInterface getTouchpointData() {
    return json.opt("touchpoint") instanceof JSONObject ? json.getObject("touchpoint", "{}") : null;
  }

  public boolean isPreRender() {
    return json.getBoolean("pre_render", Boolean.FALSE);
  }

  public List<UrlConfig> getImpressions() {
    List<UrlConfig> urls = new ArrayList<>();
    JSONArray list = json.getArray("impressions");
    for (int i = 0; list != null && i < list.length(); i++) {
      urls.add(new UrlConfig(new JsonObjectAdapter(list.optJSONObject(i))));
    }
    return urls;
  }
}
