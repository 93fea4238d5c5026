/*
 * Looks up the request's key k through the cache service from zzp.zzkw() and returns the result as
 * a boxed long. It returns -2 when e is null, when c.f() is false, or when the remote call fails.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzp;
import com.google.android.gms.internal.ads.zzaym;
import com.google.android.gms.internal.ads.zzbbi;
import com.google.android.gms.internal.ads.zzsv;
import com.google.android.gms.internal.ads.zztd;
import com.google.android.gms.internal.ads.zzti;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class CacheLookupTask implements Callable {

    public final zzbbi request;

    public CacheLookupTask(zzbbi request) {
        this.request = request;
    }

    @Override
    public final Object call() {
        zzbbi request = this.request;
        Objects.requireNonNull(request);
        zzsv cacheService = zzp.zzkw();
        zztd cacheKey = request.k;
        long result;
        // The null check of e, the c.f() check and the remote call all run inside one synchronized
        // block on b.
        synchronized (cacheService.b) {
            zzti service = cacheService.e;
            // -2 is returned when the cache service is unavailable
            result = -2L;
            if (service != null && cacheService.c.f()) {
                try {
                    // If d2 throws RemoteException, nothing is assigned, so result stays -2 and
                    // only a log line records the failure.
                    result = cacheService.e.d2(cacheKey);
                } catch (RemoteException e) {
                    zzaym.zzc("Unable to call into cache service.", e);
                }
            }
        }
        return result;
    }
    
}
