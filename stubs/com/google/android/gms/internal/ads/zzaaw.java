package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' flag (obfuscated zzaaw): a name and its default value. */
public class zzaaw<T> {
    public final String name;
    public final T defaultValue;

    public zzaaw(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
