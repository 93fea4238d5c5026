// Stand-in for the Vungle SDK (reward videos): init() readies the SDK and, as with the SDK's
// auto-cached placement, every placement can then play. playAd() shows no video: it reports the
// ad's start, its reward and its completed end to the callback, on the main thread; the placement's
// reward itself is what the app's callback pays for a completed ad.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

public class Vungle {
    private static Context appContext;

    public static void init(String appId, Context context, final InitCallback callback, VungleSettings vungleSettings) {
        appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    public static boolean canPlayAd(String placementId) {
        return appContext != null;
    }

    public static void playAd(final String placementId, AdConfig config, final PlayAdCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!canPlayAd(placementId)) {
            main.post(() -> callback.onError(placementId, new VungleException(VungleException.VUNGLE_NOT_INTIALIZED)));
            return;
        }
        main.post(() -> {
            callback.onAdStart(placementId);
            callback.onAdRewarded(placementId);
            callback.onAdEnd(placementId, true, false);
            callback.onAdEnd(placementId);
        });
    }
}
