package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' cache key (obfuscated zztd). */
public class zztd {
    public final String url;

    public zztd(String url) {
        this.url = url;
    }
}
