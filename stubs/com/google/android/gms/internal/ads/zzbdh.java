package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' ad web view (obfuscated zzbdh): the calls the lifecycle step makes. */
public interface zzbdh {
    void f0();

    void S();

    void onPause();
}
