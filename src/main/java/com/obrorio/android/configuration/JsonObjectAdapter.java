/*
 * Wraps an org.json object behind JsonInterface and turns its checked JSONException into unchecked
 * exceptions. Equality is deep: the private same compares nested objects key by key, arrays index
 * by index, and numbers by their double value, so {"a":1} equals {"a":1.0}.
 */
package com.obrorio.android.configuration;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** JsonInterface over an org.json object; equal when both hold the same keys and values. */
public final class JsonObjectAdapter implements JsonInterface {
  private final JSONObject object;

  public JsonObjectAdapter(JSONObject object) {
    // A null object becomes an empty one, so no method here has to check for null.
    this.object = object == null ? new JSONObject() : object;
  }

  @Override
  public boolean has(String key) {
    return object.has(key);
  }

  @Override
  public Object opt(String key) {
    return object.opt(key);
  }

  @Override
  public JsonInterface put(String key, Object value) {
    try {
      object.put(key, value);
    } catch (JSONException e) {
      // The key becomes the message; org.json throws here on a null key or a NaN or infinite
      // number.
      throw new IllegalArgumentException(key, e);
    }
    return this;
  }

  @Override
  public void remove(String key) {
    object.remove(key);
  }

  @Override
  public Set<String> keys() {
    // Builds a new set, so callers may change it without touching the object.
    Set<String> keys = new HashSet<>();
    for (Iterator<String> it = object.keys(); it.hasNext(); ) {
      keys.add(it.next());
    }
    return keys;
  }

  @Override
  public JsonInterface copyWith(JSONObject extra) {
    try {
      // Reparsing the serialized text gives a copy that shares no nested object with the original.
      // Keys from extra then overwrite, so {"a":1} with {"a":2,"b":3} gives {"a":2,"b":3}.
      JSONObject copy = new JSONObject(object.toString());
      if (extra != null) {
        for (Iterator<String> it = extra.keys(); it.hasNext(); ) {
          String key = it.next();
          copy.put(key, extra.get(key));
        }
      }
      return new JsonObjectAdapter(copy);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof JsonObjectAdapter && same(object, ((JsonObjectAdapter) o).object);
  }

  @Override
  public int hashCode() {
    // Only keys are hashed, because deeply equal objects always share their key set while 1 and
    // 1.0 would hash apart.
    return keys().hashCode();
  }

  @Override
  public String toString() {
    return object.toString();
  }

  private static boolean same(Object a, Object b) {
    if (a instanceof Number && b instanceof Number) {
      return ((Number) a).doubleValue() == ((Number) b).doubleValue();
    }
    if (a instanceof JSONObject && b instanceof JSONObject) {
      JsonObjectAdapter x = new JsonObjectAdapter((JSONObject) a);
      JsonObjectAdapter y = new JsonObjectAdapter((JSONObject) b);
      if (!x.keys().equals(y.keys())) {
        return false;
      }
      for (String key : x.keys()) {
        if (!same(x.opt(key), y.opt(key))) {
          return false;
        }
      }
      return true;
    }
    if (a instanceof JSONArray && b instanceof JSONArray) {
      JSONArray x = (JSONArray) a;
      JSONArray y = (JSONArray) b;
      if (x.length() != y.length()) {
        return false;
      }
      for (int i = 0; i < x.length(); i++) {
        if (!same(x.opt(i), y.opt(i))) {
          return false;
        }
      }
      return true;
    }
    return a == null ? b == null : a.equals(b);
  }
}
