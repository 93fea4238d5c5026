// Stand-in for Google Play services' Preconditions, under the obfuscated names callers use:
// b = checkArgument, k = checkNotNull.
package com.google.android.gms.common.internal;

public final class Preconditions {
    public static void b(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static <T> T k(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
