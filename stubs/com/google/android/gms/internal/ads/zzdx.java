package com.google.android.gms.internal.ads;

import android.util.Log;
import android.view.MotionEvent;

/** Stand-in for Play Services Ads' signal collector (obfuscated zzdx): u takes touch events, w takes error reports. */
public class zzdx {
    public static final zzdx u = new zzdx();
    public static final zzdx w = u;
    public MotionEvent lastEvent;

    public void zza(MotionEvent event) {
        lastEvent = event;
    }

    public void a(int code, long value, Throwable error) {
        Log.w("Ads", "signal error " + code, error);
    }
}
