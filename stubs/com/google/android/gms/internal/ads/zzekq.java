package com.google.android.gms.internal.ads;

/** Stand-in for Play Services Ads' shaded protobuf message base (obfuscated zzekq): only its method-kind enum. */
public final class zzekq {
    public enum zze {
        GET_MEMOIZED_IS_INITIALIZED, SET_MEMOIZED_IS_INITIALIZED, BUILD_MESSAGE_INFO, NEW_MUTABLE_INSTANCE,
        NEW_BUILDER, GET_DEFAULT_INSTANCE, GET_PARSER;

        public static zze[] a() {
            return values();
        }
    }
}
