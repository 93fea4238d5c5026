/*
 * Lookup table that turns positions into case numbers from 1 to 7; any position never assigned
 * keeps the default 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzekq;

public final class OrdinalIndexMap {
    public static final int[] ordinalIndex;

    static {
        // The table is as long as the array returned by zzekq.zze.a(). Each assignment has its own
        // NoSuchFieldError handler, so one failure leaves that slot at 0 and the rest still run.
        ordinalIndex = new int[zzekq.zze.a().length];
        try {
            // For example, position 3 maps to 1 and position 0 maps to 6.
            OrdinalIndexMap.ordinalIndex[3] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            OrdinalIndexMap.ordinalIndex[4] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            OrdinalIndexMap.ordinalIndex[2] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            OrdinalIndexMap.ordinalIndex[5] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            OrdinalIndexMap.ordinalIndex[6] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            OrdinalIndexMap.ordinalIndex[0] = 6;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            OrdinalIndexMap.ordinalIndex[1] = 7;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
    }
}
