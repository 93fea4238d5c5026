/*
 * Builds an ACTION_DOWN event with down time 0, the stored event time and the stored x and y, and
 * passes it to zzdx.u.zza. Any exception goes to zzdx.w.a with 2022 and -1 instead of escaping
 * run.
 */
package unnamed;

import android.view.MotionEvent;

import com.google.android.gms.internal.ads.zzdx;

public final class TouchEventTask implements Runnable {
    public final int eventTime;
    public final int x;
    public final int y;

    public TouchEventTask(int eventTime, int x, int y) {
        this.eventTime = eventTime;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        try {
            zzdx.u.zza(MotionEvent.obtain(0L, this.eventTime, 0, this.x, this.y, 0));
            return;
        } catch (Exception exception) {
            zzdx.w.a(2022, -1L, exception);
            return;
        }
    }
}
