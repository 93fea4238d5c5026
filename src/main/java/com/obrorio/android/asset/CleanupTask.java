/*
 * Deletes the stored files of assets whose expiration TTL has passed, then re-arms itself.
 * AssetCache runs it directly in its constructor and in setConfig, and scheduleCleanup cancels any
 * pending copy before posting it again ten minutes later, so at most one run stays queued.
 */
package com.obrorio.android.asset;

import android.text.format.DateUtils;

import com.obrorio.android.logging.Logger;
import com.obrorio.android.util.IoUtils;
import com.obrorio.android.threading.TaskExecutor;

import java.util.Map;
import java.util.Set;

/**
 * This tasks contains logic to check after and delete expired assets.
 */
public final class CleanupTask implements Runnable {
  private AssetCache cache;

  /**
   * Create the runnable
   *
   * @param cache Cache to cleanup for
   */
  public CleanupTask(AssetCache cache) {
    this.cache = cache;
  }

  @Override
  public final void run() {
    getExecutor().checkThread();
    // Before the first setConfig the asset map is still null, so the constructor's run only logs
    // and reschedules.
    if (getAssets(cache) == null || getStorage(cache) == null) {
      getLog(cache).debug("Skip assets cleanup");
    } else {
      getLog(cache).debug("Assets cleanup");
      Set<Map.Entry<String, AssetConfig>> entries = getAssets(cache).entrySet();
      for (Map.Entry<String, AssetConfig> entry : entries) {
        AssetConfig assetConfig = entry.getValue();
        String assetKey = entry.getKey();
        // An asset lacking either value is kept; a missing updatedOn means it was never
        // downloaded.
        if (assetConfig.getExpirationTtl() == null || assetConfig.getUpdatedOn() == null) {
          getLog(cache).debug("* Asset " + assetKey + " do not expire");
        } else {
          int expirationTtl = assetConfig.getExpirationTtl();
          long updatedOn = assetConfig.getUpdatedOn();
          // Example: expirationTtl 3600 and updatedOn 1000 give expiresOn 4600, so the file is
          // deleted on the first run where now is 4600 or later. An expiration TTL of zero deletes
          // it on the first run after the update.
          long expiresOn = expirationTtl + updatedOn;
          long now = IoUtils.nowSeconds();
          getLog(cache).debug("* Asset " + assetKey + " expires " + DateUtils.getRelativeTimeSpanString(expiresOn * 1000L, now * 1000L, 0));
          if (expiresOn <= now) {
            // Only the stored file is removed; the config entry and its updatedOn stay in the map.
            getStorage(cache).deleteAsset(assetKey);
            getLog(cache).debug("*** Delete expired asset " + assetKey);
          }
        }
      }
    }
    // Rescheduling happens on every path, which keeps the periodic cleanup loop alive.
    AssetCache.scheduleCleanupFor(cache);
  }

  private AssetCache.Storage getStorage(AssetCache cache) {
    return AssetCache.getStorage(cache);
  }

  private Logger getLog(AssetCache cache) {
    return AssetCache.getLog(cache);
  }

  private TaskExecutor getExecutor() {
    return AssetCache.getExecutor();
  }

  private Map<String, AssetConfig> getAssets(AssetCache cache) {
    return AssetCache.getAssets(cache);
  }
}
