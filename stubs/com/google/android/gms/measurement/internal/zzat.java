package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play Services Measurement's flag registry (obfuscated zzat): the list a of all flags. */
public final class zzat {
    public static final List<Object> a = new ArrayList<>();
}
