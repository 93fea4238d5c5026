package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' protobuf enum verifier (obfuscated zzekx). */
public interface zzekx {
    boolean a(int number);
}
