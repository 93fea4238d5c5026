// Stand-in for androidx.swiperefreshlayout's SwipeRefreshLayout: holds one scrolling child; a
// downward pull while that child is at its top starts a refresh and calls the listener. It draws
// no spinner.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean pulling;
    private float downY;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes no account of isEnabled, so a disabled layout still starts refreshes;
        // SwipeRefreshLayout intercepts nothing while disabled.
        track(ev);
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasPulling = pulling;
        track(ev);
        // The threshold is 64 dp of finger travel (192 px at density 3), measured from where the
        // finger went down.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && wasPulling
                && ev.getY() - downY > 64 * getResources().getDisplayMetrics().density) {
            refreshing = true;
            if (listener != null) {
                listener.onRefresh();
            }
        }
        return true;
    }

    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                pulling |= !refreshing && (getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1))
                        && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                break;
            default:
                pulling = false;
        }
    }
}
