package com.obrorio.android.configuration;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A JSON object that configurations read and write by key. Typed getters return the default when
 * the key is absent or its value has another type; putting null removes the key.
 */
public interface JsonInterface {
  boolean has(String key);

  /** The raw value under the key, or null. */
  Object opt(String key);

  JsonInterface put(String key, Object value);

  void remove(String key);

  Set<String> keys();

  /** A deep copy, with the values of extra (may be null) put over the copied ones. */
  JsonInterface copyWith(JSONObject extra);

  /** The object under the key, shared with this one; else a new object parsed from defaultJson. */
  default JsonInterface getObject(String key, String defaultJson) {
    Object value = opt(key);
    try {
      return new JsonObjectAdapter(value instanceof JSONObject ? (JSONObject) value : new JSONObject(defaultJson));
    } catch (org.json.JSONException e) {
      return new JsonObjectAdapter(new JSONObject());
    }
  }

  default JSONArray getArray(String key) {
    Object value = opt(key);
    return value instanceof JSONArray ? (JSONArray) value : null;
  }

  default Double getDouble(String key, Double def) {
    Object value = opt(key);
    if (value instanceof Number) {
      return ((Number) value).doubleValue();
    }
    if (value instanceof String) {
      try {
        return Double.valueOf((String) value);
      } catch (NumberFormatException ignored) {
      }
    }
    return def;
  }

  default Integer getInt(String key, Integer def) {
    Double value = getDouble(key, null);
    return value == null ? def : Integer.valueOf(value.intValue());
  }

  default Long getLong(String key, Long def) {
    Double value = getDouble(key, null);
    return value == null ? def : Long.valueOf(value.longValue());
  }

  default String getString(String key, String def) {
    Object value = opt(key);
    return value == null || value == JSONObject.NULL ? def : value.toString();
  }

  default Boolean getBoolean(String key, Boolean def) {
    Object value = opt(key);
    if (value instanceof Boolean) {
      return (Boolean) value;
    }
    return "true".equals(value) ? Boolean.TRUE : "false".equals(value) ? Boolean.FALSE : def;
  }

  default void putInt(String key, Integer value) {
    put(key, value);
  }

  default void putLong(String key, Long value) {
    put(key, value);
  }

  default void putString(String key, String value) {
    put(key, value);
  }

  default void putBoolean(String key, boolean value) {
    put(key, value);
  }
}
