package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' ad loader that owns the lifecycle step (obfuscated zzcsm); nothing of it is called. */
public class zzcsm {
}
