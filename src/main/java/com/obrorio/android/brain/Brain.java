package com.obrorio.android.brain;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The offer decision. It holds the server's decision per event name (its ttl, touchpoint data,
 * impressions and native_api_offers) and answers each evaluation with the event's initial JSON and
 * its decision put over it, or with an "error" when the event has none.
 */
public class Brain {
  private final JSONObject decisions;

  public Brain(JSONObject decisions) {
    this.decisions = decisions == null ? new JSONObject() : decisions;
  }

  public JSONObject evaluate(String event, String initialJson) {
    try {
      JSONObject result = new JSONObject(initialJson == null ? "{}" : initialJson);
      JSONObject decision = decisions.optJSONObject(event);
      if (decision == null) {
        return result.put("error", "no offers for " + event);
      }
      for (java.util.Iterator<String> it = decision.keys(); it.hasNext(); ) {
        String key = it.next();
        result.put(key, decision.get(key));
      }
      return result;
    } catch (JSONException e) {
      return null;
    }
  }
}
