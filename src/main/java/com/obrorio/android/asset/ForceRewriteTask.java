/*
 * Posted by forceRewrite, this task stores caller-supplied bytes as an asset's content without any
 * download. For configured assets it then stamps the update time and notifies subscribers.
 */
package com.obrorio.android.asset;

import com.obrorio.android.logging.Logger;
import com.obrorio.android.util.IoUtils;

import java.io.ByteArrayInputStream;
import java.util.Map;

/**
 * Task is meant to rewrite asset content locally
 */
public final class ForceRewriteTask implements Runnable {
  private AssetCache cache;
  private String assetKey;
  private byte[] data;

  public ForceRewriteTask(AssetCache cache, String assetKey, byte[] data) {
    this.cache = cache;
    this.assetKey = assetKey;
    this.data = data;
  }

  @Override
  public final void run() {
    getLog(cache).debug("force asset rewrite - " + assetKey);
    getLog(cache).dump("data", data);
    // The save happens even for keys that are not configured, but those get no timestamp and no
    // notification.
    getStorage(cache).saveAsset(assetKey, new ByteArrayInputStream(data));

    if (getAssets(cache) != null && getAssets(cache).get(assetKey) != null) {
      // Setting updatedOn to now restarts both the TTL countdown used for scheduling and the
      // expiration window that CleanupTask checks.
      getAssets(cache).get(assetKey).setUpdatedOn(IoUtils.nowSeconds());
      cache.notifyListeners(assetKey);
    }
  }

  private Logger getLog(AssetCache cache) {
    return AssetCache.getLog(cache);
  }

  private AssetCache.Storage getStorage(AssetCache cache) {
    return AssetCache.getStorage(cache);
  }

  private Map<String, AssetConfig> getAssets(AssetCache cache) {
    return AssetCache.getAssets(cache);
  }
}
