package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' flag (obfuscated zzaaw): its default value. */
public class zzaaw<T> {
    public final T defaultValue;

    public zzaaw(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
