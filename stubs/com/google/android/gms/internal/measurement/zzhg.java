package com.google.android.gms.internal.measurement;

/** Stand-in for Play Services Measurement's shaded protobuf CodedOutputStream (obfuscated zzhg): its size rules. */
public final class zzhg {
    /** Size of a length-delimited field: tag, length and bytes. */
    public static int w(int fieldNumber, zzgr value) {
        return L(fieldNumber) + varintSize(value.size()) + value.size();
    }

    /** Size of an unsigned 32-bit varint field with its tag. */
    public static int M(int fieldNumber, int value) {
        return L(fieldNumber) + varintSize(value);
    }

    /** Size of a field's tag. */
    public static int L(int fieldNumber) {
        return varintSize(fieldNumber << 3);
    }

    private static int varintSize(int value) {
        long v = value & 0xFFFFFFFFL;
        int size = 1;
        while ((v >>>= 7) != 0) {
            size++;
        }
        return size;
    }
}
