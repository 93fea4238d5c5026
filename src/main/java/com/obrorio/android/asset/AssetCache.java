package com.obrorio.android.asset;

import android.text.format.DateUtils;

import com.obrorio.android.download.Downloader;
import com.obrorio.android.download.RetryConfig;
import com.obrorio.android.logging.Logger;
import com.obrorio.android.storage.UrlBuilder;
import com.obrorio.android.util.IoUtils;
import com.obrorio.android.threading.TaskExecutor;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/**
 * AssetCache provides services that allow to maintain a set of resource files that should always
 * be up to date. It contains logic to organize them as named assets on local storage and to fetch
 * the latest files from remote resources when their TTL runs out.
 * Assets might also have expiration setting.
 *
 *
 * AssetCache also allows to set a listener that will handle events when asset was updated
 */
public final class AssetCache implements Downloader.StreamCallback {

  /**
   * Null until the first setConfig. CleanupTask, ForceRewriteTask and getAssetUpdatedOn check for
   * null, and startNextDownload is only posted after setConfig assigns it.
   */
  private Map<String, AssetConfig> assets;
  /**
   * Listeners are kept per asset key in subscription order. Adding the same listener twice
   * delivers each event twice.
   */
  private HashMap<String, LinkedList<Listener>> listeners = new HashMap<>();
  private UrlBuilder urlResolver;
  private RetryConfig defaultConfig;
  private File partialsDir;
  private Logger log = Logger.getInstance().forObject(this);
  private Downloader downloader;
  private Storage storage;
  /**
   * Both runnables are held as fields so that cancel() receives the same instance that was posted.
   * A fresh instance would leave a pending one in place.
   */
  private Runnable cleanupRunnable = new CleanupTask(this);
  private Runnable downloadRunnable = new NextDownloadTask(this);

  /**
   * Creates instance with services
   *
   * @param urlResolver Service that builds full URL from URL resources (paths, userids, etc)
   * @param storage Service for seting up file set
   */
  public AssetCache(UrlBuilder urlResolver, Storage storage) {
    // All state is read and changed on the executor thread, so the cache must be built there.
    TaskExecutor.getInstance().checkThread();
    this.urlResolver = urlResolver;
    this.storage = storage;

    // report that instance is useless if services are missing
    if (urlResolver == null || storage == null) {
      log.warn("no services were provided");
    } else {
      log.debug("created");
    }

    // With assets still null this only logs, but it schedules itself, which starts the ten-minute
    // cleanup cycle.
    cleanupRunnable.run();
  }

  /**
   * Returns executor task handler this object should be using. Use this to interact with it.
   *
   * @return Task handler
   */
  public static TaskExecutor getExecutor() {
    return TaskExecutor.getInstance();
  }

  /**
   * These static accessors give the task classes in this package access to private state.
   */
  public static Downloader setCurrentDownloader(AssetCache cache, Downloader downloader) {
    cache.downloader = downloader;
    return downloader;
  }

  public static Map<String, AssetConfig> getAssets(AssetCache cache) {
    return cache.assets;
  }

  public static Storage getStorage(AssetCache cache) {
    return cache.storage;
  }

  public static Logger getLog(AssetCache cache) {
    return cache.log;
  }

  public static void scheduleCleanupFor(AssetCache cache) {
    cache.scheduleCleanup();
  }

  public static void startNextDownloadFor(AssetCache cache) {
    cache.startNextDownload();
  }

  public static File getPartialsDir(AssetCache cache) {
    return cache.partialsDir;
  }

  public static Downloader getCurrentDownloader(AssetCache cache) {
    return cache.downloader;
  }

  public static UrlBuilder getUrlResolver(AssetCache cache) {
    return cache.urlResolver;
  }

  private static Map copyAssets(Map<String, AssetConfig> source) {
    Map<String, AssetConfig> newAssets = new HashMap<>();
    for (Map.Entry<String, AssetConfig> entry : source.entrySet()) {
      String name = entry.getKey();
      AssetConfig config = entry.getValue();
      // Each config is rebuilt into a new AssetConfig, so the cache holds its own instances and
      // not the caller's objects.
      AssetConfig copy = new AssetConfig(config.json.copyWith(null));
      newAssets.put(name, copy);
    }

    return newAssets;
  }

  /**
   * Two nulls are equal and exactly one null is unequal. Otherwise the maps must have the same
   * size and equal configs under each key.
   */
  private static boolean assetsEqual(Map<String, AssetConfig> a1, Map<String, AssetConfig> a2) {
    if (a1 == null && a2 != null) {
      return false;
    }
    if (a2 == null && a1 != null) {
      return false;
    }
    if (a1 == null && a2 == null) {
      return true;
    }
    if (a1.size() != a2.size()) {
      return false;
    }

    // With equal sizes, finding every a1 key in a2 is enough to show the key sets match.
    for (Map.Entry<String, AssetConfig> entry : a1.entrySet()) {
      AssetConfig other = a2.get(entry.getKey());
      if (other == null) {
        return false;
      }
      if (!other.equals(entry.getValue())) {
        return false;
      }
    }

    return true;
  }

  /**
   * Re-schedule cleanup in ten minutes
   */
  private void scheduleCleanup() {
    // Cancelling first keeps at most one cleanup pending. Each run and each setConfig reschedules,
    // and without the cancel they would stack parallel timers.
    getExecutor().cancel(cleanupRunnable);
    getExecutor().postDelayed(cleanupRunnable, DateUtils.MINUTE_IN_MILLIS * 10);
  }

  /**
   * Set destination dir for getting partial part downloads
   *
   * @param partialsDir Download folder
   */
  public final void setPartialsDir(File partialsDir) {
    log.debug("setPartialsTmpDir " + partialsDir.getAbsolutePath());
    this.partialsDir = partialsDir;
  }

  /**
   * Set configs for AssetCache. This method is the proper way to set or replace assets with another one
   *
   * @param assets List of assets to manage, the old list is kept if it is the same
   * @param defaultDownloadConfig Default download config to use with assets
   */
  public final void setConfig(Map<String, AssetConfig> assets, RetryConfig defaultDownloadConfig) {
    getExecutor().checkThread();
    boolean isAssetsEqual = assetsEqual(this.assets, assets);
    // Two nulls count as equal. A null new config against a non-null old one counts as changed.
    boolean isRetryConfigEqual = (defaultDownloadConfig == null &&
            this.defaultConfig == null) || (defaultDownloadConfig != null &&
            defaultDownloadConfig.equals(this.defaultConfig));

    // An unchanged config returns early and leaves any running or pending download alone.
    if (isAssetsEqual && isRetryConfigEqual) {
      log.debug("setConfig nothing to do");
      return;
    }

    log.debug("setConfig init");
    // always stop running asset downloads first
    closeDownloader();

    // Only assets dropped from the new config lose their files. Keys present in both maps keep
    // their files even if their settings changed.
    if (this.assets != null) {
      Set<String> oldKeys = this.assets.keySet();
      Set<String> newKeys = assets.keySet();
      for (String key : oldKeys) {
        if (!newKeys.contains(key)) {
          log.debug("Delete asset - not on config anymore - " + key);
          storage.deleteAsset(key);
        }
      }
    }
    // Runs while this.assets still holds the previous map, so expiry is judged with the previous
    // configs' updated_on values. It also restarts the ten-minute timer.
    cleanupRunnable.run();
    // copy key-values
    this.assets = copyAssets(assets);
    // A null default keeps the previous default rather than clearing it.
    if (defaultDownloadConfig != null) {
      this.defaultConfig = defaultDownloadConfig.copy();
    }

    // The downloader is already closed, so an empty config leaves nothing running or scheduled.
    if (assets.size() == 0) {
      log.debug("setConfig Config is empty, skip");
      return;
    }

    // Cancelling before posting keeps at most one search for the next download pending.
    getExecutor().cancel(downloadRunnable);
    getExecutor().post(downloadRunnable);
  }

  @Override
  public final boolean onDownloaded(String assetKey, InputStream stream) {
    if (stream == null) {
      // The given-up downloader is closed; scheduling resumes after setConfig or forceDownload.
      log.dump("data", null);
      getExecutor().post(new CloseDownloaderTask(this, downloader));
    } else {
      // The write is posted so that storage and the asset map change only on the executor thread.
      getExecutor().post(new WriteResultTask(this, assetKey, stream));
    }

    return true;
  }

  /**
   * Shutdown and close current downloader
   */
  public final void closeDownloader() {
    getExecutor().checkThread();
    if (this.downloader != null) {
      downloader.shutdown();
      // Clearing the listener detaches this cache from the shut-down downloader.
      downloader.clearListener();
      downloader = null;
    }
  }

  /**
   * Notify listeners
   *
   * @param key Asset key
   */
  public final void notifyListeners(String key) {
    getExecutor().checkThread();
    log.debug("notifyListeners " + key);
    LinkedList<Listener> listeners = this.listeners.get(key);
    if (listeners != null) {
      for (Listener l : listeners) {
        l.onAssetUpdated(key);
      }
    }
  }

  /**
   * Read asset
   *
   * @param key Asset name
   * @return Content of file or null if doesnt exist
   */
  public final byte[] readAsset(String key) {
    getExecutor().checkThread();
    return storage.readAsset(key);
  }

  /**
   * Get the file if it exists
   *
   * @param key Asset name
   * @return File
   */
  public final File getAssetFile(String key) {
    getExecutor().checkThread();
    File file = storage.getAssetFile(key);
    // Returns null instead of a File that does not exist.
    return file.exists() ? file : null;
  }

  /**
   * Check if file exists
   *
   * @param key Asset name
   * @return True if exists, false otherwise
   */
  public final boolean hasAsset(String key) {
    getExecutor().checkThread();
    return storage.hasAsset(key);
  }

  /**
   * Get time asset was updated last time
   *
   * @param key Asset name
   * @return Time in seconds, or null if unknown
   */
  public final Long getAssetUpdatedOn(String key) {
    // Null when no config is set, when the key is unknown, or when the asset was never downloaded.
    Long updatedOn = null;
    if (assets != null) {
      AssetConfig assetConfig = assets.get(key);
      if (assetConfig != null) {
        updatedOn = assetConfig.getUpdatedOn();
      }
    }
    return updatedOn;
  }

  /**
   * Find the next asset to download and start downloader for it if any
   */
  private void startNextDownload() {
    getExecutor().checkThread();
    // might be some previous downloader with old list of assets
    closeDownloader();

    log.debug("Find the next asset download");
    String bestAssetToWaitDownloadKey = null;
    Set<String> assetKeys = assets.keySet();
    Integer bestAssetToWaitDownloadInterval = null; // keep best time from ttl
    long now = IoUtils.nowSeconds();
    AssetConfig bestAsset = null;

    // Picks the asset whose ttl runs out soonest. Example: at now=1000, asset A (updated 400, ttl
    // 900) has elapsed 600 and interval 300, while B (updated 900, ttl 60) has elapsed 100 and
    // interval -40. B wins, and the negative interval means it is overdue.
    for (String key : assetKeys) {
      AssetConfig asset = assets.get(key);
      // A never-downloaded asset ends the search at once with a wait of 0, even if an earlier
      // asset was overdue.
      if (asset.getUpdatedOn() == null) {
        bestAsset = asset;
        bestAssetToWaitDownloadKey = key;
        bestAssetToWaitDownloadInterval = 0;
        log.debug("* Asset " + key + " was never updated, must be downloaded now!");
        break;
      }

      // An asset without a ttl is refreshed only while its updated_on is null.
      if (asset.getTtl() == null) {
        log.debug("* Asset " + key + " does not have ttl, it wont expire, skipping.");
        continue;
      }

      int elapsed = (int) (now - asset.getUpdatedOn());
      int interval = asset.getTtl() - elapsed;
      log.debug("* Asset " + key + " needs update " + DateUtils.getRelativeTimeSpanString((interval + now) * 1000L, now * 1000L, 0));

      // Ties keep the first asset found, and HashMap order decides which one that is.
      if (bestAssetToWaitDownloadInterval == null || interval < bestAssetToWaitDownloadInterval) {
        bestAsset = asset;
        bestAssetToWaitDownloadKey = key;
        bestAssetToWaitDownloadInterval = interval;
      }
    }

    // Now start download for the found URL
    if (bestAssetToWaitDownloadInterval == null) {
      log.debug("No assets to download.");
    } else {
      RetryConfig downloadConfig = assets.get(bestAssetToWaitDownloadKey).getDownloadConfig();
      // The cache default may itself be null if setConfig never received one.
      if (downloadConfig.isEmpty()) {
        downloadConfig = this.defaultConfig;
        log.debug("Use alternative downloader config for asset " + bestAssetToWaitDownloadKey);
      }
      downloader = new Downloader(downloadConfig);
      downloader.setPartialsDir(this.partialsDir);
      downloader.setListener(this);
      // bestAsset and its key are always set together with the interval, so neither is null here.
      String url = urlResolver.buildUrl(bestAsset.getUrlConfig());
      log.debug("Downloading " + bestAssetToWaitDownloadKey + " from url " + url + " " + DateUtils.getRelativeTimeSpanString((bestAssetToWaitDownloadInterval + now) * 1000L, now * 1000L, 0));
      // The interval is the wait in seconds that the log above reports relative to now.
      downloader.download(bestAssetToWaitDownloadKey, url, bestAssetToWaitDownloadInterval);
    }
  }

  /**
   * Forces downloading of specified asset
   *
   * @param assetkey asset key to download
   */
  public final void forceDownload(final String assetkey) {
    // Runs later on the executor, not before this method returns.
    getExecutor().post(new ForceDownloadTask(this, assetkey));
  }

  /**
   * Rewrites content of an asset without downloading new file
   *
   * @param assetkey Asset to rewrite
   * @param data New data content
   */
  public final void forceRewrite(String assetkey, byte[] data) {
    // Runs later on the executor. The write and the listener notification happen after this method
    // returns.
    getExecutor().post(new ForceRewriteTask(this, assetkey, data));
  }

  /**
   * Subscribe to event when some asset was updated
   *
   * @param assetId Key of asset to subscribe to
   * @param listener Listener
   */
  public final void subscribe(String assetId, Listener listener) {
    getExecutor().checkThread();
    log.debug("subscribeOnAssetUpdated " + assetId + " " + listener);
    LinkedList<Listener> set = listeners.get(assetId);
    if (set == null) {
      set = new LinkedList<>();
      listeners.put(assetId, set);
    }
    set.add(listener);
  }

  /**
   * Listener interface for asset updates
   */
  public interface Listener {
    /**
     * Any listener must be able to react on asset update event
     *
     * @param assetKey What asset was updated
     */
    void onAssetUpdated(String assetKey);
  }


  /**
   * Interface for local storage system that stores asset files.
   */
  public interface Storage {
    /**
     * Saves buffer with data into file
     *
     * @param assetKey Asset name
     * @param src Source buffer to read from
     */
    void saveAsset(String assetKey, InputStream src);

    /**
     * Read asset
     *
     * @param key Asset name
     * @return Content of file or null if doesnt exist
     */
    byte[] readAsset(String key);

    /**
     * Get the file if it exists
     *
     * @param key Asset name
     * @return File
     */
    File getAssetFile(String key);

    /**
     * Check if file exists
     *
     * @param key Asset name
     * @return True if exists, false otherwise
     */
    boolean hasAsset(String key);

    /**
     * Get the last modified date
     *
     * @param key Asset name
     * @return Time of when file was modified last time
     */
    long getLastModified(String key);

    /**
     * Delete asset
     *
     * @param key Asset name
     */
    void deleteAsset(String key);
  }
}
