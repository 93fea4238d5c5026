package com.obrorio.android.settings;

import com.obrorio.android.Obrorio;
import com.obrorio.android.configuration.BaseConfiguration;
import com.obrorio.android.configuration.JsonInterface;

/** The app's id ("app_id") and the user's session id ("sid", the SDK's own when absent). */
public final class BasicConfig extends BaseConfiguration {
  public BasicConfig(JsonInterface json) {
    super(json);
  }

  public String getAppId() {
    return json.getString("app_id", null);
  }

  public String getSid() {
    return json.getString("sid", Obrorio.getSid());
  }
}
