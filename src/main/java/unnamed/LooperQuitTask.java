/*
 * Quits the looper of whichever thread runs it; that thread must have one.
 */
package unnamed;

import android.os.Looper;

public final class LooperQuitTask
implements Runnable {
    public LooperQuitTask() {
    }

    @Override
    public final void run() {
        Looper.myLooper().quit();
    }
}
