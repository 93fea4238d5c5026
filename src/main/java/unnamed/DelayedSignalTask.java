/*
 * Stores a target, a flag and a timestamp when built, and when run passes the flag and timestamp
 * to V on the target's c field, so that call can be deferred to another thread or queue.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbax;

public final class DelayedSignalTask implements Runnable {
    public final zzbax target;
    public final boolean enabled;
    public final long timestamp;

    @Override
    public final void run() {
        target.c.V(enabled, timestamp);
    }

    public DelayedSignalTask(zzbax target, boolean enabled, long timestamp) {
        this.target = target;
        this.enabled = enabled;
        this.timestamp = timestamp;
    }
}
