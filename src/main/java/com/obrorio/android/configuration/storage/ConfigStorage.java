/*
 * Contract for storing one JSON object per ConfigScope: loading may fail on I/O or on unparsable
 * JSON, saving only on I/O.
 */
package com.obrorio.android.configuration.storage;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps one JSON configuration per scope. */
public interface ConfigStorage {
  JSONObject loadConfig(ConfigScope scope) throws IOException, JSONException;

  boolean hasAnyConfig();

  void saveConfig(ConfigScope scope, JSONObject jsonObject) throws IOException;
}
