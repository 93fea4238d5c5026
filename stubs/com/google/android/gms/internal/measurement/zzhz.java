package com.google.android.gms.internal.measurement;

/** Stand-in for Play Services Measurement's shaded protobuf message base (obfuscated zzhz): its unknown fields. */
public class zzhz {
    public zzku zzb_3 = zzku.a;
}
