package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' video view listener (obfuscated zzazy). */
public interface zzazy {
    void f();
}
