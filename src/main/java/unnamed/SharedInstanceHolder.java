package unnamed;

import com.google.android.gms.internal.ads.zzbic;

/**
 * Holds one zzbic instance, created once when the class loads.
 */
public final class SharedInstanceHolder {
    public static final zzbic INSTANCE = new zzbic();
}
