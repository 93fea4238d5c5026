package com.obrorio.android.asset;

/**
 * This task is runnable wrapper over main logic that finds next best asset to begin downloading
 * operation for.
 */
public final class NextDownloadTask implements Runnable {

  private AssetCache cache;

  /**
   * AssetCache holds one instance of this task so that posts of it can be cancelled.
   */
  public NextDownloadTask(AssetCache cache) {
    this.cache = cache;
  }

  @Override
  public final void run() {
    // find out what asset needs to be downloaded after and begin this process, restarting
    // depending on previous Downloader instance if any
    AssetCache.startNextDownloadFor(cache);
  }
}
