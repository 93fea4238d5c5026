package com.obrorio.android.configuration;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * A configuration kept as JSON. json and settings name the same object; a null one starts empty.
 * Two configurations are equal when they are of one class and hold the same values.
 */
public abstract class BaseConfiguration {
  public final JsonInterface json;
  public final JsonInterface settings;

  protected BaseConfiguration(JsonInterface json) {
    this.json = json == null ? new JsonObjectAdapter(null) : json;
    this.settings = this.json;
    JSONObject defaults = getDefaults();
    if (defaults != null) {
      for (Iterator<String> it = defaults.keys(); it.hasNext(); ) {
        String key = it.next();
        if (!this.json.has(key)) {
          this.json.put(key, defaults.opt(key));
        }
      }
    }
  }

  /** Values that a copy puts over the stored ones; none by default. */
  public JSONObject toJson() {
    return null;
  }

  /** Values filled in at construction for absent keys; none by default. */
  public JSONObject getDefaults() {
    return null;
  }

  @Override
  public boolean equals(Object o) {
    return o != null && o.getClass() == getClass() && json.equals(((BaseConfiguration) o).json);
  }

  @Override
  public int hashCode() {
    return json.hashCode();
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + json;
  }
}
