/*
 * Builds several SDK components from one JSON config and runs each against a Loopback server. The
 * steps are: an asset cache downloading and reading back a banner; a placement that gets two
 * offers from a Brain, pages to the second and fires it; and a HyprMxManager that shows its
 * activity and reports a reward. Each step waits on a latch or a status before going on, and setup
 * runs on the executor thread through onExecutor.
 */
package com.obrorio.android;

import static com.obrorio.android.Loopback.onExecutor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dordetra.freeapp2021.Async;
import com.obrorio.android.asset.AssetCache;
import com.obrorio.android.asset.AssetConfig;
import com.obrorio.android.brain.Brain;
import com.obrorio.android.configuration.JsonObjectAdapter;
import com.obrorio.android.event.EventConfig;
import com.obrorio.android.event.EventController;
import com.obrorio.android.flow.FlowFactory;
import com.obrorio.android.flow.FlowRunner;
import com.obrorio.android.hyprmx.HyprMxActivity;
import com.obrorio.android.hyprmx.HyprMxConfig;
import com.obrorio.android.hyprmx.HyprMxManager;
import com.obrorio.android.reward.RewardEventFactory;
import com.obrorio.android.settings.BasicConfig;
import com.obrorio.android.storage.ExternalFileStorage;
import com.obrorio.android.storage.UrlBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Builds the SDK's parts from one config and runs each job against a loopback server:
 * mvn -o -q test -Dtest=ObrorioExample
 */
@RunWith(RobolectricTestRunner.class)
public class ObrorioExample {
  private static final String CONFIG = "{"
      + "'basic': {'app_id': 'freeapp2021'},"
      + "'assets': {'banner': {'url': {'template': '%srv%/banner.txt', 'url_info': ['APP_ID', 'SID']}, 'ttl': 3600}},"
      + "'events': {'wall': {'reward_mode': 'before'}},"
      + "'brain': {'wall': {'ttl': 60, 'native_api_offers': ["
      + "    {'touchpoint': {'title': 'Install A', 'coins': 50}, 'impressions': [{'template': '%srv%/imp/A'}]},"
      + "    {'touchpoint': {'title': 'Install B', 'coins': 80}, 'impressions': [{'template': '%srv%/imp/B'}]}]},"
      + "  'wall_reward': {'touchpoint': {'title': 'Bonus'}, 'impressions': [{'template': '%srv%/imp/bonus?sid=%sid%'}]}},"
      + "'hyprmx': {'vic1': {'distributor_id': 'd1', 'property_id': 'p1', 'currency_title': 'coins', 'currency_value': '5'}}"
      + "}";

  @Test
  public void run() throws Exception {
    Loopback server = new Loopback();
    // The impression paths get empty bodies so they answer 200; any path not listed here answers
    // 500.
    server.bodies.put("/banner.txt", "Spin the wheel today!");
    server.bodies.put("/imp/A", "");
    server.bodies.put("/imp/B", "");
    server.bodies.put("/imp/bonus", "");
    JSONObject config = new JSONObject(CONFIG.replace('\'', '"').replace("%srv%", server.url("")));
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    // 1, 2, 3: the asset cache keeps the banner in external storage, its URL built by UrlBuilder.
    CountDownLatch updated = new CountDownLatch(1);
    ExternalFileStorage storage = new ExternalFileStorage(activity);
    UrlBuilder urls = onExecutor(() -> {
      UrlBuilder u = new UrlBuilder();
      // Only the basic config is passed; the other two config arguments are null.
      u.setConfigs(new BasicConfig(new JsonObjectAdapter(config.getJSONObject("basic"))), null, null);
      return u;
    });
    AssetCache cache = onExecutor(() -> {
      AssetCache c = new AssetCache(urls, storage);
      c.setPartialsDir(storage.getPartialsDir());
      c.subscribe("banner", key -> updated.countDown());
      Map<String, AssetConfig> assets = new HashMap<>();
      assets.put("banner", new AssetConfig(new JsonObjectAdapter(config.getJSONObject("assets").getJSONObject("banner"))));
      c.setConfig(assets, null);
      return c;
    });
    Loopback.await(updated);
    // hits.get(0) is the banner download, because no other request has reached the server yet; the
    // printed URI shows any query that UrlBuilder added.
    System.out.println("asset downloaded from " + server.hits.get(0));
    System.out.println("asset read back: " + new String(onExecutor(() -> cache.readAsset("banner")), "UTF-8"));

    // 4: a placement asks the brain for offers, reports them on the main thread and fires.
    CountDownLatch opened = new CountDownLatch(1);
    // A one-element array lets the status listener lambda store the value, and Async.until polls
    // it from this thread.
    TPEventStatus[] status = new TPEventStatus[1];
    EventController.EventCallback callback = new EventController.EventCallback() {
      public void open(EventController event) { opened.countDown(); }
      public void onRecalculate(EventController event, String from) {}
      public void onUnavailable(EventController event) { System.out.println("placement unavailable"); }
      public boolean canOpen(EventController event) { return true; }
    };
    EventController wall = new EventController("wall", callback);
    ObrorioEvent handle = new ObrorioEvent(wall); // the owner that status listeners receive
    onExecutor(() -> {
      FlowRunner runner = new FlowRunner();
      EventConfig eventConfig = new EventConfig(new JsonObjectAdapter(config.getJSONObject("events").getJSONObject("wall")), new FlowFactory());
      wall.init(null, new Brain(config.getJSONObject("brain")), urls, runner, eventConfig,
          new RewardEventFactory(urls, runner, eventConfig));
      return null;
    });
    // The listener is attached after init, and the poll below waits until the first status has
    // been delivered to it.
    wall.setOnStatusChangeListener((event, s) -> status[0] = s);
    Async.until(() -> status[0] != null);
    System.out.println("placement status: " + status[0] + ", offers: " + wall.getFlowCount()
        + ", first: " + onExecutor(() -> wall.getTouchpointInfo().getMap()));
    // Moves from offer "Install A" at index 0 to "Install B" at index 1, as EventControllerTest
    // shows, so the fire below uses B's impressions.
    wall.nextFlow();
    System.out.println("next offer: " + onExecutor(() -> wall.getTouchpointInfo().getMap()));
    // Taking the hit count before firing lets the sublist show only the requests caused by this
    // fire. With reward_mode "before", the bonus impression, with its sid query, is expected ahead
    // of /imp/B.
    int before = server.hits.size();
    wall.fireEvent();
    Loopback.await(opened);
    System.out.println("fired, impressions: " + server.hits.subList(before, server.hits.size()));

    // 5: the HyprMX adapter inits through the stand-in, shows its activity and forwards the reward.
    CountDownLatch rewarded = new CountDownLatch(1);
    HyprMxManager hyprMx = new HyprMxManager(activity);
    onExecutor(() -> {
      hyprMx.setRewardListener((title, value) -> {
        System.out.println("HyprMX reward: " + value + " " + title);
        rewarded.countDown();
      });
      Map<String, HyprMxConfig> vics = new HashMap<>();
      vics.put("vic1", new HyprMxConfig(new JsonObjectAdapter(config.getJSONObject("hyprmx").getJSONObject("vic1"))));
      hyprMx.setConfig(vics);
      return null;
    });
    // Idles the main looper so that work posted there by setConfig runs before fire is called.
    shadowOf(Looper.getMainLooper()).idle();
    onExecutor(() -> { hyprMx.fire("vic1"); return null; });
    shadowOf(Looper.getMainLooper()).idle();
    // Firing is expected to start HyprMxActivity from this activity; its intent is captured so the
    // offer activity can be built from it.
    Intent show = shadowOf(activity).getNextStartedActivity();
    HyprMxActivity offer = Robolectric.buildActivity(HyprMxActivity.class, show).create().get();
    // Delivers RESULT_OK for the activity the offer screen started, which is expected to reach the
    // reward listener and release rewarded.
    shadowOf(offer).receiveResult(shadowOf(offer).getNextStartedActivity(), Activity.RESULT_OK, null);
    Loopback.await(rewarded);
    server.stop();
  }
}
