/*
 * Reports whether an int code has a threat type: 0 to 4 map to SAFE, DANGEROUS, UNKNOWN,
 * POTENTIALLY_UNWANTED and DANGEROUS_HOST.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzekx;
import com.google.android.gms.internal.ads.zzeop;

public final class ThreatTypeMapper implements zzekx {
    public static final zzekx INSTANCE = new ThreatTypeMapper();

    @Override
    public final boolean a(int i) {
        zzeop.zza.zzc threatType;
        if (i == 0) {
            threatType = zzeop.zza.zzc.SAFE;
        } else {
            // For example, 3 gives POTENTIALLY_UNWANTED and true, while 5 or -1 give null and
            // false.
            threatType = i != 1 ? i != 2 ? i != 3 ? i != 4 ? null : zzeop.zza.zzc.DANGEROUS_HOST : zzeop.zza.zzc.POTENTIALLY_UNWANTED : zzeop.zza.zzc.UNKNOWN : zzeop.zza.zzc.DANGEROUS;
        }
        return threatType != null;
    }
}
