package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordetra.freeapp2021.Async;

/** A finger on the screens' lists. */
final class ScreenTestSupport {
    private ScreenTestSupport() {}

    /** A finger pulls the list down, as to refresh it (once the last refresh is over). */
    static void pullDown(SwipeRefreshLayout swipe) throws InterruptedException {
        Async.until(() -> !swipe.isRefreshing());
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 5}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 5, e[1], 0));
        }
    }
}
