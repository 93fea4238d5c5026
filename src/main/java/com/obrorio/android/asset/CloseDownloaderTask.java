package com.obrorio.android.asset;

import com.obrorio.android.download.Downloader;

/**
 * Closes a downloader that gave up on its download. The next download is not searched for here:
 * an asset that was never downloaded would win that search at once and ask again without pause.
 */
public final class CloseDownloaderTask implements Runnable {
  private AssetCache cache;
  private Downloader downloader;

  public CloseDownloaderTask(AssetCache cache, Downloader downloader) {
    this.cache = cache;
    this.downloader = downloader;
  }

  @Override
  public final void run() {
    // A downloader started since then is left running.
    if (AssetCache.getCurrentDownloader(cache) == downloader) {
      cache.closeDownloader();
    }
  }
}
