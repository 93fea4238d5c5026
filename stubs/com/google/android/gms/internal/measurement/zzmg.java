package com.google.android.gms.internal.measurement;

/** Stand-in for Play Services Measurement's flag set (obfuscated zzmg): u() gives its value. */
public class zzmg {
    public Object value;

    public Object u() {
        return value;
    }
}
