/*
 * Maps a box type string to a box object. "moov" gives zzbr, "mvhd" gives zzbu, and any other type
 * gives a zzbt holding that string. The byte array and the second string are not used.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbm;
import com.google.android.gms.internal.ads.zzbp;
import com.google.android.gms.internal.ads.zzbr;
import com.google.android.gms.internal.ads.zzbt;
import com.google.android.gms.internal.ads.zzbu;

public final class Mp4BoxFactory extends zzbm {
    public static final Mp4BoxFactory INSTANCE = new Mp4BoxFactory();

    @Override
    public final zzbp b(String str, byte[] bArr, String str2) {
        if ("moov".equals(str)) {
            return new zzbr();
        }
        if ("mvhd".equals(str)) {
            return new zzbu();
        }
        return new zzbt(str);
    }
}
