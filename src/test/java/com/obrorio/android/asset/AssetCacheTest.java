/*
 * Tests AssetCache against a Loopback server with one asset, keyed "a", kept in internal storage.
 * start() builds and configures the cache on the executor thread. Every update notification counts
 * down three latches that need one, two and three counts, so a test awaits the first, second or
 * third update in turn. After each test the downloader is closed on the executor and the server is
 * stopped.
 */
package com.obrorio.android.asset;

import static com.obrorio.android.Loopback.await;
import static com.obrorio.android.Loopback.onExecutor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dordetra.freeapp2021.Async;
import com.obrorio.android.Loopback;
import com.obrorio.android.configuration.JsonObjectAdapter;
import com.obrorio.android.storage.InternalFileStorage;
import com.obrorio.android.storage.UrlBuilder;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class AssetCacheTest {
  private final Loopback server = newServer();
  /**
   * Example: after the second update latch 0 is already at zero, latch 1 reaches zero and latch 2
   * stays at one until the third update.
   */
  private final CountDownLatch[] updates = {new CountDownLatch(1), new CountDownLatch(2), new CountDownLatch(3)};
  private AssetCache cache;

  private static Loopback newServer() {
    try {
      return new Loopback();
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  @After
  public void stop() throws Exception {
    onExecutor(() -> { cache.closeDownloader(); return null; });
    server.stop();
  }

  private void start(String assetJson) throws Exception {
    // No quote replacement is needed here, because org.json's parser accepts single-quoted
    // strings.
    JSONObject json = new JSONObject(assetJson.replace("%srv%", server.url("")));
    cache = onExecutor(() -> {
      AssetCache c = new AssetCache(new UrlBuilder(), new InternalFileStorage(RuntimeEnvironment.getApplication()));
      c.subscribe("a", key -> { for (CountDownLatch l : updates) l.countDown(); });
      c.setConfig(Collections.singletonMap("a", new AssetConfig(new JsonObjectAdapter(json))), null);
      return c;
    });
  }

  private String read() throws Exception {
    return new String(onExecutor(() -> cache.readAsset("a")), "UTF-8");
  }

  @Test
  public void downloadsServesAndRewrites() throws Exception {
    server.bodies.put("/a", "one");
    // This config is a bare template, while the ttl test nests it under url; both forms are
    // expected to download.
    start("{'template': '%srv%/a'}");
    await(updates[0]);
    assertEquals("one", read());
    assertTrue(onExecutor(() -> cache.hasAsset("a")));
    assertNotNull(onExecutor(() -> cache.getAssetFile("a")));

    // Rewriting from the test thread is expected to store the bytes and notify without a new
    // request to the server.
    cache.forceRewrite("a", "two".getBytes("UTF-8"));
    await(updates[1]);
    assertEquals("two", read());

    server.bodies.put("/a", "three");
    cache.forceDownload("a");
    await(updates[2]);
    assertEquals("three", read());
  }

  @Test
  public void refreshesWhenTtlRunsOut() throws Exception {
    server.bodies.put("/a", "v1");
    // With a ttl of 1 the cache is expected to fetch again by itself, so the second latch is
    // released only by a refresh that picks up v2.
    start("{'url': {'template': '%srv%/a'}, 'ttl': 1}");
    await(updates[0]);
    server.bodies.put("/a", "v2");
    await(updates[1]);
    assertEquals("v2", read());
  }

  @Test
  public void aGivenUpDownloadIsClosedAndNotAskedAgain() throws Exception {
    // No path body is registered, so the single request gets 500. With a retry count of 0, the
    // half-second sleep checks that no second request follows.
    start("{'template': '%srv%/a', 'download': {'retry_max_count': 0}}");
    Async.until(() -> server.hits.size() > 0);
    Thread.sleep(500);
    assertEquals(1, server.hits.size());
    assertNull(onExecutor(() -> AssetCache.getCurrentDownloader(cache)));
  }

  @Test
  public void cleanupDeletesExpiredAssets() throws Exception {
    server.bodies.put("/a", "old");
    // The asset is present just after download, and the test expects it gone once the Robolectric
    // clock passes ten minutes and one second.
    start("{'template': '%srv%/a', 'expiration_ttl': 0}");
    await(updates[0]);
    assertTrue(onExecutor(() -> cache.hasAsset("a")));
    ShadowSystemClock.advanceBy(Duration.ofMinutes(10).plusSeconds(1));
    assertFalse(onExecutor(() -> cache.hasAsset("a")));
  }
}
