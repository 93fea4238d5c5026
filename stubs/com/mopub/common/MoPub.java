// Stand-in for the MoPub SDK entry point: starting the SDK records its configuration and tells the
// listener (if any) on the main thread that it is done. No ad network is contacted.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {
    private static SdkConfiguration configuration;

    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration,
                                     final SdkInitializationListener listener) {
        configuration = sdkConfiguration;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
        }
    }
}
