package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' ad configuration (obfuscated zzdmi): the one flag read. */
public class zzdmi {
    public boolean H;
}
