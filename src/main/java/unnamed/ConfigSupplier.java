/*
 * Shared INSTANCE whose get returns zzmd.a.u(), cast to zzmg, then that object's u().
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzmd;
import com.google.android.gms.internal.measurement.zzmg;
import com.google.android.gms.measurement.internal.zzat;

import java.util.List;

public final class ConfigSupplier implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new ConfigSupplier();

    @Override
    public final Object get() {
        List flagList = zzat.a;
        return ((zzmg) zzmd.a.u()).u();
    }
}
