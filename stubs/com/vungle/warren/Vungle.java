// Stand-in for the Vungle SDK (reward videos): init() readies the SDK and, as with the SDK's
// auto-cached placement, every placement can then play. playAd() shows no video: it reports the
// ad's start, its reward and its completed end to the callback, on the main thread; the placement's
// reward itself is what the app's callback pays for a completed ad.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Vungle {
    private static boolean initialized;

    public static void init(String appId, Context context, final InitCallback callback, VungleSettings vungleSettings) {
        initialized = true;
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    public static boolean canPlayAd(String placementId) {
        return initialized;
    }

    public static void playAd(final String placementId, AdConfig config, final PlayAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onAdStart(placementId);
            callback.onAdRewarded(placementId);
            callback.onAdEnd(placementId, true, false);
            callback.onAdEnd(placementId);
        });
    }
}
