package com.google.android.gms.internal.ads;

import java.util.Iterator;

/** Stand-in for Play Services Ads' shaded protobuf byte iterator (obfuscated zzejl): b() is the next byte. */
public interface zzejl extends Iterator<Byte> {
    byte b();
}
