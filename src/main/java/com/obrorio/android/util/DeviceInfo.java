/*
 * Collects device and app facts from the Android framework and Play services on request. Nothing
 * is cached, so each getter reads afresh.
 */
package com.obrorio.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Locale;

/** The device and app facts sent with the SDK's requests. */
public final class DeviceInfo {
  private final Context context;

  public DeviceInfo(Context context) {
    // Only the application context is kept, so this object holds no activity.
    this.context = context.getApplicationContext();
  }

  public String getSdkVersion() {
    // The platform API level as text, e.g. 23 becomes "23".
    return String.valueOf(Build.VERSION.SDK_INT);
  }

  public String getOs() {
    return "android";
  }

  public String getOsVersion() {
    return Build.VERSION.RELEASE;
  }

  public String getUserAgent() {
    // May be null when the property is unset.
    return System.getProperty("http.agent");
  }

  /** The advertising id from Play services, or null where it can't be had. */
  public String getGaid() {
    try {
      // This call blocks and throws on the main thread; that and any other failure, such as
      // missing Play services, give null.
      return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    } catch (Exception e) {
      return null;
    }
  }

  public boolean isGaidEnabled() {
    // Fetches the id again on every call.
    return getGaid() != null;
  }

  public int getScreenWidth() {
    return metrics().widthPixels;
  }

  public int getScreenHeight() {
    return metrics().heightPixels;
  }

  public String getAppVersion() {
    PackageInfo info = packageInfo();
    return info == null ? null : info.versionName;
  }

  public long getAppVersionCode() {
    PackageInfo info = packageInfo();
    // The int versionCode is widened to long; 0 means the package info could not be read.
    return info == null ? 0 : info.versionCode;
  }

  public String getLocalization() {
    return Locale.getDefault().toString();
  }

  private DisplayMetrics metrics() {
    return context.getResources().getDisplayMetrics();
  }

  private PackageInfo packageInfo() {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }
}
