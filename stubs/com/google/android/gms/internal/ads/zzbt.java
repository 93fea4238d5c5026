package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' shaded mp4parser generic box (obfuscated zzbt). */
public class zzbt extends zzbp {
    public zzbt(String type) {
        super(type);
    }
}
