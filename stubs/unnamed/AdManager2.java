// Stand-in for the AdColony SDK's entry point (renamed AdManager2): configure() starts the SDK with
// the app id and zones; once it is configured, requestInterstitial() answers the listener on the
// main thread with a filled ad (a RewardAdController); before, it fills nothing.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdManager2 {
    /** The SDK's app options; the stand-in has none to set. */
    public static class AppOptions {
    }

    /** The SDK's ad options; the stand-in has none to set. */
    public static class AdOptions {
    }

    static String appId;

    public static boolean configure(Activity activity, AppOptions options, String adColonyAppId, String... zoneIds) {
        appId = adColonyAppId;
        return true;
    }

    public static boolean requestInterstitial(final String zoneId, final RewardAdListener listener, AdOptions options) {
        if (appId == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onRequestFilled(new RewardAdController(zoneId, listener)));
        return true;
    }
}
