package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' ad provider (obfuscated zzbyf): j() hands out the loaded ad. */
public interface zzbyf {
    Object j();
}
