package com.obrorio.android.asset;

import com.obrorio.android.logging.Logger;
import com.obrorio.android.util.IoUtils;

import java.io.InputStream;
import java.util.Map;

/**
 * Tasks is used when download of asset is complete and it needs to be written
 * to disk cache.
 */
public final class WriteResultTask implements Runnable {
  private AssetCache cache;
  private InputStream stream;
  private String assetKey;

  /**
   * Construct task for asset update
   *  @param cache Cache we update asset for
   * @param assetKey Key of asset to update
   * @param stream Stream with data to rewrite cache with
   */
  public WriteResultTask(AssetCache cache, String assetKey, InputStream stream) {
    this.cache = cache;
    this.assetKey = assetKey;
    this.stream = stream;
  }

  @Override
  public final void run() {
    try {
      getLog(cache).debug("on worker result - " + assetKey);
      // The file is written before updated_on is set, so listeners notified below see both the new
      // file and the new time.
      getStorage(cache).saveAsset(assetKey, stream);
      // The asset may have been dropped by setConfig after its download began. The file is still
      // written, but no time is recorded.
      if (getAssets(cache).get(assetKey) != null) {
        getAssets(cache).get(assetKey).setUpdatedOn(IoUtils.nowSeconds());
      }
      cache.notifyListeners(assetKey);
      // after we are done with success, start the next download
      AssetCache.startNextDownloadFor(cache);
    } finally {
      // The stream is closed even if the write or a listener throws. In that case the next
      // download is not started.
      IoUtils.closeQuietly(stream);
    }
  }

  private Map<String, AssetConfig> getAssets(AssetCache cache) {
    return AssetCache.getAssets(cache);
  }

  private Logger getLog(AssetCache cache) {
    return AssetCache.getLog(cache);
  }

  private AssetCache.Storage getStorage(AssetCache cache) {
    return AssetCache.getStorage(cache);
  }
}
