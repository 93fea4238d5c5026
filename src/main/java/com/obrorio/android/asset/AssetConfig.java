package com.obrorio.android.asset;

import com.obrorio.android.configuration.BaseConfiguration;
import com.obrorio.android.configuration.JsonInterface;
import com.obrorio.android.configuration.UrlConfig;
import com.obrorio.android.download.RetryConfig;

import org.json.JSONObject;

import unnamed.StringUtils;

/**
 * Keeps settings for each Asset, such as where it should be downloaded from,
 * the interval between updates, its expiration TTL, etc
 */
public final class AssetConfig extends BaseConfiguration {

  private static final String TTL = "ttl";
  private static final String UPDATED_ON = "updated_on";
  private static final String DOWNLOAD = "download";
  private static final String DOWNLOAD_STRATEGY = "download_strategy";
  private static final String IS_VALID = "is_valid";
  private static final String EXPIRATION_TTL = "expiration_ttl";
  private UrlConfig urlConfig;
  private RetryConfig downloadConfig;

  public AssetConfig(JsonInterface json) {
    super(json);
    reload();
  }

  private void reload() {
    // url can be placed directly into json if it is not map
    JsonInterface urlJson = json.has("url") ? json.getObject("url", "{}") : json;
    this.urlConfig = new UrlConfig(urlJson);
    // A missing "download" key gives an empty config rather than null. startNextDownload treats an
    // empty config as a signal to use the cache-wide default.
    this.downloadConfig = new RetryConfig(json.getObject(DOWNLOAD, "{}"));
  }

  @Override
  public final JSONObject getDefaults() {
    return null;
  }


  /**
   * Copy fields frmo other config
   *
   * @param other Config to copy fields from
   */
  public final void copyFrom(AssetConfig other) {
    // Copies every setting except updated_on, so this asset keeps its own last-update time and its
    // ttl countdown is not reset.
    json.putInt(TTL, other.json.getInt(TTL, null));
    json.putInt(EXPIRATION_TTL, other.json.getInt(EXPIRATION_TTL, null));
    this.urlConfig.copyFrom(other.urlConfig);
    this.downloadConfig.copyFrom(other.downloadConfig);
    setValid(other.isValid());
    json.putString(DOWNLOAD_STRATEGY, other.json.getString(DOWNLOAD_STRATEGY, null));
  }

  /**
   * Set value
   *
   * @param newUrlConfig URL config
   */
  public final void setUrlConfig(UrlConfig newUrlConfig) {
    // Copies into the existing instance instead of reassigning the field, so a UrlConfig obtained
    // earlier from getUrlConfig stays the one in use.
    this.urlConfig.copyFrom(newUrlConfig);
  }

  /**
   * Set value
   *
   * @param newDownloadConfig new config or null
   */
  public final void setDownloadConfig(RetryConfig newDownloadConfig) {
    this.downloadConfig.copyFrom(newDownloadConfig);
  }


  /**
   * Set time to live value. Tells when asset should be downloaded again. The field is optional，
   * if not set, it does not update itself automatically
   *
   * @param ttl TTL value in seconds
   */
  public final void setTtl(Integer ttl) {
    json.putInt(TTL, ttl);
  }

  /**
   * Set updated on time
   *
   * @param u On what date asset was updated successfully last time
   */
  public final void setUpdatedOn(Long u) {
    json.putLong(UPDATED_ON, u);
  }

  /**
   * Set download strategy name
   *
   * @param strategy Strategy name
   */
  public final void setDownloadStrategy(String strategy) {
    json.putString(DOWNLOAD_STRATEGY, strategy);
  }

  /**
   * Set validity
   *
   * @param valid True if asset is a valid asset
   */
  public final void setValid(boolean valid) {
    // Validity is stored inverted: no key means valid, and 0 means invalid. A config that never
    // mentions is_valid is therefore valid.
    if (valid) {
      json.remove(IS_VALID);
    } else {
      json.putInt(IS_VALID, 0);
    }
  }

  /**
   * Read time to live value
   *
   * @return TTL in sec
   */
  public final Integer getTtl() {
    return json.getInt(TTL, null);
  }

  /**
   * Set expiration time to live value - how long to keep asset after its update. The field is optional,
   * if not set, live forever. TTL equal zero means to delete
   * immediatelly. TTL value is tracked as an update time plus this value
   *
   * @param ttl TTL value in seconds
   */
  public final void setExpirationTtl(Integer ttl) {
    json.putInt(EXPIRATION_TTL, ttl);
  }

  /**
   * Get time when last call to update was done.
   *
   * @return Time in seconds
   */
  public final Long getUpdatedOn() {
    // Seconds. Null means the asset was never downloaded, and startNextDownload then fetches it at
    // once.
    return json.getLong(UPDATED_ON, null);
  }

  /**
   * Gets download strategy name
   *
   * @return Strategy name, "default" if not set
   */
  public final String getDownloadStrategy() {
    return json.getString(DOWNLOAD_STRATEGY, "default");
  }

  /**
   * Read expiration time to live value
   *
   * @return TTL in sec
   */
  public final Integer getExpirationTtl() {
    return json.getInt(EXPIRATION_TTL, null);
  }

  /**
   * Get value
   *
   * @return URL config used for this asset
   */
  public final UrlConfig getUrlConfig() {
    return this.urlConfig;
  }


  /**
   * Make a copy of this config
   *
   * @return Copy
   */
  public final AssetConfig copy() {
    // The constructor rebuilds UrlConfig and RetryConfig from the copied json, so the copy gets
    // its own instances of both.
    return new AssetConfig(json.copyWith(null));
  }


  /**
   * Return value
   *
   * @return Download config. Empty if not set
   */
  public final RetryConfig getDownloadConfig() {
    return this.downloadConfig;
  }


  /**
   * Check if asset is valid
   *
   * @return True if asset is a valid asset
   */
  public final boolean isValid() {
    // A missing key reads as 1, so the asset is valid. Any non-zero value also counts as valid.
    return StringUtils.getInt(1, json, IS_VALID) != 0;
  }
}
