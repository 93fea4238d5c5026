package com.google.android.gms.internal.ads;

import android.util.Log;

/** Stand-in for Play Services Ads' logger (obfuscated zzaym). */
public final class zzaym {
    public static void zzc(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
