package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

/** Stand-in for Play Services Ads' settable future (obfuscated zzazd), with the value a it is set to. */
public class zzazd<V> extends CompletableFuture<V> {
    public V a;

    public boolean set(V value) {
        return complete(value);
    }
}
