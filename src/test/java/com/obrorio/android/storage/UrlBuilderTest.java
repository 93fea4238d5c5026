/*
 * Checks that UrlBuilder fills the %app_id% placeholder in a URL template and appends one query
 * parameter per url_info entry. Values come from the basic, state, extended-params, reward and
 * device configs. The builder runs inside Loopback.onExecutor. The expected gaid is read from the
 * same application, so it matches whatever id the environment reports.
 */
package com.obrorio.android.storage;

import static com.obrorio.android.Loopback.onExecutor;
import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.obrorio.android.configuration.JsonObjectAdapter;
import com.obrorio.android.configuration.UrlConfig;
import com.obrorio.android.rewards.RewardConfig;
import com.obrorio.android.settings.BasicConfig;
import com.obrorio.android.settings.ExtendedParamsConfig;
import com.obrorio.android.settings.StateConfig;
import com.obrorio.android.util.DeviceInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlBuilderTest {
  private static JsonObjectAdapter json(String s) throws Exception {
    // Lets JSON be written with single quotes inside Java strings: each ' becomes ", so "{'a': 1}"
    // parses as {"a": 1}.
    return new JsonObjectAdapter(new JSONObject(s.replace('\'', '"')));
  }

  @Test
  public void fillsPlaceholdersAndAddsConfiguredParams() throws Exception {
    String url = onExecutor(() -> {
      UrlBuilder builder = new UrlBuilder();
      builder.setDeviceInfo(new DeviceInfo(RuntimeEnvironment.getApplication()));
      builder.setConfigs(new BasicConfig(json("{'app_id': 'app7', 'sid': 's1'}")),
          new StateConfig(json("{'level': '3'}")),
          new ExtendedParamsConfig(json("{'gender': 'f', 'age': 30, 'currency_balances': {'coins': 5}}")));
      builder.setRewardConfig(new RewardConfig(json("{'completion_ids': [5, 9]}")));
      return builder.buildUrl(new UrlConfig(json(
          "{'template': 'http://h/%app_id%/p?x=1', 'url_info': ['sid', 'STATE', 'COMPLETION_IDS', 'EXTENDED_PARAMS', 'OS', 'GAID']}")));
    });
    // The expected pairs follow the url_info order: sid, level from STATE, completion_ids as the
    // URL-encoded array [5,9], tp_-prefixed extended params with payer_profile and
    // balance=coins:5, then os and gaid with gaid_en=1.
    assertEquals("http://h/app7/p?x=1&sid=s1&level=3&completion_ids=%5B5%2C9%5D"
        + "&tp_gender=f&tp_age=30&payer_profile=non_payer&balance=coins%3A5&os=android"
        + "&gaid=" + AdvertisingIdClient.getAdvertisingIdInfo(RuntimeEnvironment.getApplication()).getId() + "&gaid_en=1", url);
  }
}
