package com.google.android.gms.internal.measurement;

/** Stand-in for Play Services Measurement's shaded protobuf ByteString (obfuscated zzgr). */
public class zzgr {
    private final byte[] bytes;

    public zzgr(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }
}
