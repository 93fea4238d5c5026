package com.google.android.gms.common.annotation;

/** Stand-in for Play Services' KeepForSdk marker annotation. */
public @interface KeepForSdk {
}
