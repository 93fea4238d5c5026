package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.zzsv;

/** Stand-in for Play Services Ads' service registry (obfuscated zzp): the shared cache-service client. */
public final class zzp {
    private static final zzsv cache = new zzsv();

    public static zzsv zzkw() {
        return cache;
    }
}
