package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' cache request (obfuscated zzbbi): its key k. */
public class zzbbi {
    public zztd k;
}
