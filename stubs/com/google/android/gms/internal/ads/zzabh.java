package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' flag table (obfuscated zzabh): the one flag read here. */
public final class zzabh {
    public static final zzaaw<Boolean> n0 = new zzaaw<>(Boolean.FALSE);
}
