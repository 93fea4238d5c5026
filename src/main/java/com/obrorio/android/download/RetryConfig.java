package com.obrorio.android.download;

import com.obrorio.android.configuration.BaseConfiguration;
import com.obrorio.android.configuration.JsonInterface;
import com.obrorio.android.logging.Logger;

import org.json.JSONObject;

import unnamed.StringUtils;

/**
 * Retry and timeout settings. A missing value reads as -1 and the getters map it to a default.
 */
public final class RetryConfig extends BaseConfiguration {
  private boolean empty;
  
  private static final String initialDelayKey = "retry_initial_delay";
  private static final String maxCountKey = "retry_max_count";
  private static final String coefficientKey = "retry_coefficient";
  private static final String maxDelayKey = "retry_max_delay";
  private static final String timeoutKey = "timeout";
  
  /**
   * Only construction and copyFrom refresh empty; the setters leave it as it was.
   */
  private void updateEmpty() {
    empty = (settings.keys().size() == 0);
  }
  
  /**
   * Construct a Retry object from a json object.
   * 
   * @param json
   *          A json object containing retry settings, or null for defaults
   */
  public RetryConfig(JsonInterface json) {
    super(json);
    updateEmpty();
  }

  /**
   * If the object contains no values.
   * @return Whether contents are empty
   */ 
  public final boolean isEmpty() {
    return empty;
  }

  @Override
  public final JSONObject toJson() {
    // no-op
    return null;
  }

  /**
   * Set the initial delay for the retry.
   * 
   * @param initialDelaySecs Time in seconds
   */
  public final void setInitialDelay(double initialDelaySecs) {
    settings.put(initialDelayKey, initialDelaySecs);
  }

  /**
   * Set the maximum delay internal that retry can achieve.
   * 
   * @param count Count to limit the delay
   */
  public final void setMaxDelay(int count) {
    settings.put(maxDelayKey, count);
  }

  /**
   * Copy the contents of an existing Retry instance
   * 
   * @param other Other Retry instance to copy from
   */
  public final void copyFrom(RetryConfig other) {
    this.empty = other.empty;
    // copy
    settings.put(initialDelayKey, other.settings.getDouble(initialDelayKey, null));
    settings.put(maxDelayKey, other.settings.getInt(maxDelayKey, null));
    settings.put(maxCountKey, other.settings.getInt(maxCountKey, null));
    settings.put(coefficientKey, other.settings.getDouble(coefficientKey, null));
    settings.put(timeoutKey, other.settings.getInt(timeoutKey, null));
  }
  
  /**
   * Write object contents to a specified logger.
   * 
   * @param log Logger to write
   */
  public final void writeTo(Logger log) {
    log.dump("config", settings);
  }

  /**
   * Set the multiple that backoff curves follow each retry.
   * 
   * @param multiple Multiple value to scale next retry schedule
   */
  public final void setCoefficient(Double multiple) {
    settings.put(coefficientKey, multiple);
  }

  /**
   * Set the maximum count of retries to do.
   * 
   * @param count Count to repeat. Set to -1 to allow infinite retries
   */
  public final void setMaxCount(int count) {
    settings.put(maxCountKey, count);
  }

  /**
   * Set a network timeout.
   * 
   * @param timeout Timeout in seconds
   */
  public final void setTimeout(int timeout) {
    settings.put(timeoutKey, timeout);
  }

  /**
   * Get the set initial delay for retires.
   */
  public final double getInitialDelay() {
    double result = StringUtils.getDouble(-1.0, settings, initialDelayKey);

    // Matches handleRetry: values of -1 or less mean a 1 second initial delay.
    if (result <= -1.0) {
      result = 1.0;
    }

    return result;
  }

  /**
   * Get the max delay.
   */
  public final int getMaxDelay() {
    int result = StringUtils.getInt(-1, settings, maxDelayKey);

    // Unset means Integer.MAX_VALUE, so the backoff delay is effectively uncapped.
    if (result == -1) {
      result = Integer.MAX_VALUE;
    }

    return result;
  }

  /**
   * Get the set maximum number of retries.
   */
  public final int getMaxCount() {
    int result = StringUtils.getInt(-1, settings, maxCountKey);

    if (result == -1) {
      result = Integer.MAX_VALUE;
    }

    return result;
  }

  /**
   * Get the set multiple to scale subsequent delays with.
   */
  public final double getCoefficient() {
    double result = StringUtils.getDouble(-1.0, settings,coefficientKey);

    // Zero, negative or tiny multipliers fall back to 1.0, so the delay stays constant.
    if (result <= 0.001) {
      result = 1.0;
    }

    return result;
  }
  
  /**
   * Get the set timeout value
   */
  public final int getTimeout() {
    // No default is substituted; -1 means unset.
    return StringUtils.getInt(-1, settings, timeoutKey);
  }

  /**
   * Create a copy of this config.
   * 
   * @return Copy
   */
  public final RetryConfig copy() {
    // The copy is built through the constructor, so its empty flag is recomputed from the copied
    // settings.
    return new RetryConfig(settings.copyWith(null));
  }
}
