package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' shaded mp4parser movie header box (obfuscated zzbu). */
public class zzbu extends zzbp {
    public zzbu() {
        super("mvhd");
    }
}
