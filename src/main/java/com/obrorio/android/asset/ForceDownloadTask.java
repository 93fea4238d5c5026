/*
 * Posted by AssetCache.forceDownload, this task runs on the executor thread and replaces the
 * current downloader with one that fetches the named asset at once. The result comes back through
 * the cache's onDownloaded, which posts WriteResultTask, and that task resumes normal scheduling.
 */
package com.obrorio.android.asset;

import com.obrorio.android.download.Downloader;
import com.obrorio.android.logging.Logger;
import com.obrorio.android.storage.UrlBuilder;

import java.io.File;
import java.util.Map;

/**
 * Download asset now - cancels existing downloader no matter what and kick off another one
 */
public final class ForceDownloadTask implements Runnable {
  private AssetCache cache;
  private String assetKey;

  public ForceDownloadTask(AssetCache cache, String assetKey) {
    this.cache = cache;
    this.assetKey = assetKey;
  }

  @Override
  public final void run() {
    getLog(cache).debug("force download - " + assetKey);
    // Keys that are not in the current config are ignored.
    AssetConfig assetConfig = getAssets(cache).get(assetKey);
    if (assetConfig != null) {
      // Closing first shuts down any scheduled download, so only one downloader reports to the
      // cache.
      cache.closeDownloader();
      // A null retry config is passed here, unlike startNextDownload, which uses the asset's
      // config or the default one.
      AssetCache.setCurrentDownloader(cache, new Downloader(null));
      getCurrentDownloader(cache).setPartialsDir(getPartialsDir(cache));
      getCurrentDownloader(cache).setListener(cache);
      String url = getUrlResolver(cache).buildUrl(assetConfig.getUrlConfig());
      // A delay of 0.0 starts now, whereas startNextDownload passes the seconds left on the TTL.
      getCurrentDownloader(cache).download(assetKey, url, 0.0);
    }
  }

  private UrlBuilder getUrlResolver(AssetCache cache) {
    return AssetCache.getUrlResolver(cache);
  }

  private File getPartialsDir(AssetCache cache) {
    return AssetCache.getPartialsDir(cache);
  }

  private Downloader getCurrentDownloader(AssetCache cache) {
    return AssetCache.getCurrentDownloader(cache);
  }

  private Logger getLog(AssetCache cache) {
    return AssetCache.getLog(cache);
  }

  private Map<String, AssetConfig> getAssets(AssetCache cache) {
    return AssetCache.getAssets(cache);
  }
}
