// Stand-in for the MoPub SDK entry point: starting the SDK has nothing to do, as no ad network is
// contacted and the app asks to be told of nothing (it gives no listener).
package com.mopub.common;

import android.content.Context;

public class MoPub {
    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration,
                                     SdkInitializationListener listener) {
    }
}
