package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' async-function step (obfuscated zzdvo). */
public interface zzdvo {
    Object a(Object input);
}
