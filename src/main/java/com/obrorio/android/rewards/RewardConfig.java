/*
 * Reads the "completion_ids" array into a set of longs.
 */
package com.obrorio.android.rewards;

import com.obrorio.android.configuration.BaseConfiguration;
import com.obrorio.android.configuration.JsonInterface;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;

/** The ids of the offers the user has completed ("completion_ids"). */
public final class RewardConfig extends BaseConfiguration {
  public RewardConfig(JsonInterface json) {
    super(json);
  }

  public Set<Long> getCompletionIds() {
    Set<Long> ids = new LinkedHashSet<>();
    JSONArray a = json.getArray("completion_ids");
    for (int i = 0; a != null && i < a.length(); i++) {
      // The linked set keeps first-seen order and drops repeats, and optLong gives 0 for a
      // non-numeric entry, so [3, "x", 3] yields {3, 0}.
      ids.add(a.optLong(i));
    }
    return ids;
  }
}
