package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' shaded mp4parser box (obfuscated zzbp): it keeps its type name. */
public class zzbp {
    public final String type;

    public zzbp(String type) {
        this.type = type;
    }
}
