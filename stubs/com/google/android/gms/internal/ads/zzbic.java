package com.google.android.gms.internal.ads;

/** Stand-in for a Play Services Ads' shared helper (obfuscated zzbic) that is only created. */
public class zzbic {
}
