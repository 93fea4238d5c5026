package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Play Services Ads' client singleton (obfuscated zzwo): g reads a flag, an override or its default. */
public final class zzwo {
    public static final zzwo a = new zzwo();
    public final Flags g = new Flags();

    public static final class Flags {
        public final Map<String, Object> overrides = new HashMap<>();

        @SuppressWarnings("unchecked")
        public <T> T a(zzaaw<T> flag) {
            Object value = overrides.get(flag.name);
            return value != null ? (T) value : flag.defaultValue;
        }
    }
}
