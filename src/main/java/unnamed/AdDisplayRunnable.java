/*
 * Runs f on the value held in the owner's field g each time it is run, and does nothing while that
 * field is null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzazy;
import com.google.android.gms.internal.ads.zzbax;

public final class AdDisplayRunnable implements Runnable {
    public final zzbax owner;

    public AdDisplayRunnable(zzbax owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Read when the runnable executes, not at construction, so whatever g holds at that moment
        // is used.
        zzazy callback = this.owner.g;
        if(callback != null) {
            callback.f();
        }
    }
}
