package com.google.android.gms.internal.ads;

import android.view.MotionEvent;

/** Stand-in for Play Services Ads' signal collector (obfuscated zzdx): u takes touch events, w takes error reports. */
public class zzdx {
    public static final zzdx u = new zzdx();
    public static final zzdx w = u;
    public MotionEvent lastEvent;
    public int lastErrorCode;

    public void zza(MotionEvent event) {
        lastEvent = event;
    }

    public void a(int code, long value, Throwable error) {
        lastErrorCode = code;
    }
}
