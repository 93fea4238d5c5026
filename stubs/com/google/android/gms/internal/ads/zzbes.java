package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' web view load listener (obfuscated zzbes). */
public interface zzbes {
    void zzai(boolean success);
}
