package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' shaded protobuf list interface (obfuscated zzela): a copy with a new capacity. */
public interface zzela {
    zzela w(int capacity);
}
