package com.google.android.gms.internal.ads;

import android.app.Application;

/** Stand-in for Play Services Ads' lifecycle-callback step (obfuscated zzeu): one call on the given callbacks. */
public interface zzeu {
    void a(Application.ActivityLifecycleCallbacks callbacks);
}
