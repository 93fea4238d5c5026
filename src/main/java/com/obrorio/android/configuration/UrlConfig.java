/*
 * Reads a URL template and a list of parameter-group names from a JsonInterface, and turns the
 * names into UrlInfo values.
 */
package com.obrorio.android.configuration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * A URL template ("template", with %name% placeholders) and the parameter groups ("url_info", a
 * list of UrlInfo names) that UrlBuilder adds to it.
 */
public final class UrlConfig extends BaseConfiguration {
  private static final String TEMPLATE = "template";
  private static final String URL_INFO = "url_info";

  public enum UrlInfo {
    DEVICE_INFO, LOCALIZATION, SDK_VERSION, USER_AGENT, OS, OS_VERSION, GAID, COMPLETION_IDS,
    LOADED_VTS, STATE, EXTENDED_PARAMS, TIMESTAMP, BASE_PAGE, SCREEN_SIZE, APP_INFO, APP_VERSION,
    APP_ID, USER_ID, SID
  }

  public UrlConfig(JsonInterface json) {
    super(json);
  }

  public final void copyFrom(UrlConfig other) {
    // Both keys are taken from the other config by opt, whatever their type.
    json.put(TEMPLATE, other.json.opt(TEMPLATE));
    json.put(URL_INFO, other.json.opt(URL_INFO));
  }

  public final String getUrl() {
    return json.getString(TEMPLATE, null);
  }

  /** Unknown names are skipped. */
  public final UrlInfo[] getUrlInfos() {
    List<UrlInfo> infos = new ArrayList<>();
    JSONArray names = json.getArray(URL_INFO);
    for (int i = 0; names != null && i < names.length(); i++) {
      try {
        // Names match whatever their case, so "device_info" gives DEVICE_INFO. Locale.US keeps
        // upper-casing independent of the device language, and a missing array yields an empty
        // result.
        infos.add(UrlInfo.valueOf(names.optString(i).toUpperCase(Locale.US)));
      } catch (IllegalArgumentException ignored) {
      }
    }
    return infos.toArray(new UrlInfo[0]);
  }
}
