package com.google.android.gms.internal.measurement;

/** Stand-in for Play Services Measurement's flag-set supplier (obfuscated zzmd): a.u() gives the current flag set. */
public final class zzmd {
    public static final zzmd a = new zzmd();
    public zzmg current = new zzmg();

    public Object u() {
        return current;
    }
}
