package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' shaded mp4parser box factory (obfuscated zzbm). */
public abstract class zzbm {
    public abstract zzbp b(String type, byte[] userType, String parentType);
}
