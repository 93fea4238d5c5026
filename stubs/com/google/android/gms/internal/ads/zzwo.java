package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' client singleton (obfuscated zzwo): g reads a flag, which has no server value here, so its default. */
public final class zzwo {
    public static final zzwo a = new zzwo();
    public final Flags g = new Flags();

    public static final class Flags {
        public <T> T a(zzaaw<T> flag) {
            return flag.defaultValue;
        }
    }
}
