package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' shaded mp4parser movie box (obfuscated zzbr). */
public class zzbr extends zzbp {
    public zzbr() {
        super("moov");
    }
}
