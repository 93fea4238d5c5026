/*
 * Builds the ad request URL from the request's settings, device, network, location and targeting
 * data, then starts fetching it through the request's AdLoader. run reads AdRequest and DeviceInfo
 * through task.loader and adds each value as a RequestParam to a UrlBuilder rooted at the server
 * URL and "/servead/sdk/android/". It turns the builder into a string only at the end. The fetch
 * starts only if the loader is not already loading, and any earlier HttpTask on the loader is
 * cancelled and replaced. run also writes shared state: the loader's currentUrl, loading flag,
 * counter and current task, the request's expandableSize and the static
 * DeviceInfo.twitterInstalled cache.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.internal.ads.zzabm;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

public class AdRequestTask implements Runnable {
    public final AdLoadCallback task;

    public AdRequestTask(AdLoadCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        Location location;
        boolean templateMissing;
        final AdRequest ad = this.task.loader.request;
        Objects.requireNonNull(ad.deviceInfo);
        UrlParameters properties = new UrlParameters();
        UrlBuilder builder = new UrlBuilder(ad.settings.serverUrl, "/servead/sdk/android/", properties);
        builder.putString(RequestParam.AD_UNIT_ID, ad.adUnitId);
        builder.putString(RequestParam.SDK_VERSION, "1.0.24");
        builder.putString(RequestParam.DEVICE_MANUFACTURER, Build.MANUFACTURER);
        builder.putString(RequestParam.DEVICE_MODEL, Build.MODEL);
        builder.putString(RequestParam.DEVICE_PRODUCT, Build.PRODUCT);
        builder.putInt(RequestParam.OS_VERSION, Build.VERSION.SDK_INT);
        RequestParam key = RequestParam.ADVERTISING_ID_OR_ANDROID_ID;
        // A stored advertising id is sent as "ifa:" plus the id. Without one, the Android ID is
        // hashed with HashUtils and sent after "sha:". If Settings returns no Android ID, nothing
        // follows the prefix.
        String advertisingId = ad.settings.context.getSharedPreferences("referrer_content", 0).getString("gaid", (String) null);
        String advertisingInfoHash;
        if (advertisingId != null) {
            advertisingInfoHash = StringUtils.concat("ifa:", advertisingId);
        } else {
            String androidId = Settings.Secure.getString(ad.settings.context.getContentResolver(), "android_id");
            String value = "";
            if (androidId != null) {
                value = HashUtils.hash(androidId);
            }
            advertisingInfoHash = StringUtils.concat("sha:", value);
        }
        builder.putString(key, advertisingInfoHash);
        RequestParam key2 = RequestParam.LIMIT_AD_TRACKING_ENABLED;
        boolean isLimitAdTrackingEnabled = ad.settings.context.getSharedPreferences("instalSettings", 0).getBoolean("isLimitAdTrackingEnabled", false);
        // The tracking flag is sent only when it is set, as "1"; when it is absent or false, the
        // parameter is left out.
        if (isLimitAdTrackingEnabled) {
            builder.putString(key2, "1");
        }
        RequestParam key3 = RequestParam.TIME_ZONE;
        // The "Z" pattern formats the default zone's current offset from UTC, such as "+0530" or
        // "-0800".
        SimpleDateFormat dateFormat = new SimpleDateFormat("Z");
        dateFormat.setTimeZone(TimeZone.getDefault());
        builder.putString(key3, dateFormat.format(new Date()));
        RequestParam key4 = RequestParam.ORIENTATION;
        int orientation = ad.deviceInfo.context.getResources().getConfiguration().orientation;
        // Orientation 1 maps to "p", 2 maps to "l", and any other value maps to "u".
        String orientationStr = orientation != 1 ? orientation != 2 ? "u" : "l" : "p";
        builder.putString(key4, orientationStr);
        builder.putString(RequestParam.DENSITY, Float.toString(ad.deviceInfo.context.getResources().getDisplayMetrics().density));
        builder.putInt(RequestParam.SCREEN_WIDTH, ad.deviceInfo.context.getResources().getDisplayMetrics().widthPixels);
        builder.putInt(RequestParam.SCREEN_HEIGHT, ad.deviceInfo.context.getResources().getDisplayMetrics().heightPixels);
        DeviceInfo deviceInfo = ad.deviceInfo;
        String networkOperator = deviceInfo.telephonyManager.getNetworkOperator();
        // When the phone type is 2 and the SIM state is 5, the SIM operator replaces the network
        // operator.
        if (deviceInfo.telephonyManager.getPhoneType() == 2 && deviceInfo.telephonyManager.getSimState() == 5) {
            networkOperator = deviceInfo.telephonyManager.getSimOperator();
        }
        // The first three characters, or fewer if the string is shorter, go to MCC and the rest go
        // to MNC. "310260" gives "310" and "260", while "31" gives "31" and an empty MNC. A null
        // or empty operator sends neither.
        if (!(networkOperator == null || networkOperator.length() == 0)) {
            builder.putString(RequestParam.NETWORK_OPERATOR_MCC, networkOperator.substring(0, Math.min(3, networkOperator.length())));
            builder.putString(RequestParam.NETWORK_OPERATOR_MNC, networkOperator.substring(Math.min(3, networkOperator.length())));
        }
        builder.putString(RequestParam.NETWORK_COUNTRY_ISO, ad.deviceInfo.telephonyManager.getNetworkCountryIso());
        builder.putString(RequestParam.CARRIER_NAME, ad.deviceInfo.telephonyManager.getNetworkOperatorName());
        RequestParam key5 = RequestParam.NETWORK_TYPE;
        DeviceInfo networkInfoProvider = ad.deviceInfo;
        // 8 is the fallback when the permission check fails or there is no active network, and the
        // mapping below turns it into UNKNOWN.
        int networkType = 8;
        if (networkInfoProvider.context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
            NetworkInfo activeNetwork = networkInfoProvider.connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null) {
                networkType = activeNetwork.getType();
            }
        }
        // 0 and 2 to 5 give MOBILE, 1 gives WIFI, 9 gives ETHERNET, and anything else, including
        // the fallback 8, gives UNKNOWN. type is therefore never null when toString is called.
        NetworkType type = null;
        if (networkType != 0) {
            if (networkType != 1) {
                if (networkType == 2 || networkType == 3 || networkType == 4 || networkType == 5) {
                    type = NetworkType.MOBILE;
                } else if (networkType != 9) {
                    type = NetworkType.UNKNOWN;
                } else {
                    type = NetworkType.ETHERNET;
                }
            } else {
                type = NetworkType.WIFI;
            }
        } else {
            type = NetworkType.MOBILE;
        }
        builder.putString(key5, type.toString());
        RequestParam key6 = RequestParam.APP_VERSION;
        DeviceInfo appInfoProvider = ad.deviceInfo;
        Objects.requireNonNull(appInfoProvider);
        String str = null;
        // Any failure while reading the package info leaves str null, and that null is passed to
        // putString unchanged.
        try {
            str = appInfoProvider.context.getPackageManager().getPackageInfo(appInfoProvider.context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // the version stays null when the package info can't be read
        }
        builder.putString(key6, str);
        Objects.requireNonNull(ad.deviceInfo);
        if (DeviceInfo.twitterInstalled == null) {
            DeviceInfo.twitterInstalled = Boolean.valueOf(zzabm.p(ad.deviceInfo.context, "twitter://timeline", false));
        }
        if (DeviceInfo.twitterInstalled.booleanValue()) {
            builder.putString(RequestParam.TWITTER_INSTALLED, "1");
        }
        // These are the defaults when the request has no AdParameters: mode 1 and precision 6.
        int locationPrecision = 6;
        int locationMode = 1;
        if (ad.adParameters != null) {
            RequestParam key7 = RequestParam.KEYWORDS;
            builder.putString(key7, null);
            AdParameters targetingOptions = ad.adParameters;
            Objects.requireNonNull(targetingOptions);
            Objects.requireNonNull(targetingOptions);
            AdParameters targeting = ad.adParameters;
            locationMode = targeting.locationMode;
            locationPrecision = targeting.locationPrecision;
        }
        Location location2 = null;
        Context appContext = ad.deviceInfo.context;
        // mode 3 sends no location; mode 2 rounds the coordinates to the given precision
        if (locationMode != 3) {
            LocationManager locationManager = (LocationManager) appContext.getSystemService("location");
            // A disabled or missing provider only logs and yields no fix; the request carries on.
            try {
                location = locationManager.getLastKnownLocation("gps");
            } catch (SecurityException e2) {
                AdLog.debug("Failed to retrieve GPS location: access appears to be disabled.");
                location = null;
            } catch (IllegalArgumentException e3) {
                AdLog.debug("Failed to retrieve GPS location: device has no GPS provider.");
                location = null;
            }
            try {
                location2 = locationManager.getLastKnownLocation("network");
            } catch (SecurityException e4) {
                AdLog.debug("Failed to retrieve network location: access appears to be disabled.");
            } catch (IllegalArgumentException e5) {
                AdLog.debug("Failed to retrieve network location: device has no network provider.");
            }
            // When both fixes exist, the GPS fix wins only if getTime is strictly newer; when only
            // one exists, that one is used. For example, GPS at 1000 and network at 2000 keeps the
            // network fix. In mode 2 with precision 2, latitude 51.50735 becomes 51.51.
            if (location != null || location2 != null) {
                if (location != null && location2 != null ? location.getTime() > location2.getTime() : location != null) {
                    location2 = location;
                }
                if (locationMode == 2) {
                    location2.setLatitude(BigDecimal.valueOf(location2.getLatitude()).setScale(locationPrecision, 5).doubleValue());
                    location2.setLongitude(BigDecimal.valueOf(location2.getLongitude()).setScale(locationPrecision, 5).doubleValue());
                }
            }
        }
        if (location2 != null) {
            builder.putString(RequestParam.LATITUDE, Double.toString(location2.getLatitude()));
            builder.putString(RequestParam.LONGITUDE, Double.toString(location2.getLongitude()));
            builder.putString(RequestParam.LOCATION_ACCURACY, Float.toString(location2.getAccuracy()));
        }
        // Fake template parameters are sent only when the template name is non-empty, and
        // fakeDimensions is then sent as it is.
        if (ad.fakeTemplateName == null || ad.fakeTemplateName.length() == 0) {
            templateMissing = true;
        } else {
            templateMissing = false;
        }
        if (!templateMissing) {
            builder.putString(RequestParam.FAKE_TEMPLATE_NAME, ad.fakeTemplateName);
            builder.putString(RequestParam.FAKE_DIMENSIONS, ad.fakeDimensions);
            builder.putString(RequestParam.FAKE, "true");
        }
        Context context2 = ad.deviceInfo.context;
        builder.putInt(RequestParam.EXTERNAL_STORAGE_PERMISSION, zzabm.b0(context2) ? 1 : 0);
        // The expandable size is created once per AdRequest and kept on it, so later runs reuse
        // the same width and height.
        if (ad.expandableSize == null) {
            ad.expandableSize = new ExpandableSize(ad.deviceInfo.context);
        }
        builder.putInt(RequestParam.EXPANDABLE_WIDTH, ad.expandableSize.width);
        builder.putInt(RequestParam.EXPANDABLE_HEIGHT, ad.expandableSize.height);
        final String finalUrlString = builder.toString();
        AdLoader httpRequest = this.task.loader;
        Objects.requireNonNull(httpRequest);
        if (finalUrlString != null) {
            AdLog.debug("Loading url: " + finalUrlString);
            // While a load is in progress this URL is dropped, not queued. The log names the ad
            // unit only when one is set.
            if (httpRequest.loading) {
                if (httpRequest.request.adUnitId != null) {
                    AdLog.info(StringUtils.newStringBuilder("Already loading an ad for ").append(httpRequest.request.adUnitId).append(", wait to finish.").toString());
                }
                return;
            }
            httpRequest.currentUrl = finalUrlString;
            httpRequest.loading = true;
            // The increment happens before the log, so a counter at 2 becomes 3 and the log shows
            // task #3.
            httpRequest.taskCounter.count += 1L;
            AdLog.info(StringUtils.newStringBuilder("Fetching ad for task #").append(httpRequest.taskCounter.count).toString());
            HttpTask httpTransport = httpRequest.currentTask;
            // The cancelled flag is set at once on this thread, while the rest of the cancellation
            // runs later through HttpTask.mainHandler.
            if (httpTransport != null) {
                httpTransport.cancelled = true;
                HttpTask.mainHandler.post(new CancelTaskRunnable(httpTransport));
            }
            AdFetchTask httpTransport2 = new AdFetchTask(httpRequest.taskCounter, httpRequest, new AdResponseListener(httpRequest.listener));
            // The new task is stored before it runs, so the next run can find and cancel it.
            httpRequest.currentTask = httpTransport2;
            HttpTask.execute(httpTransport2, finalUrlString, new FetchCompletionHandler(httpTransport2));
        }
    }
}
