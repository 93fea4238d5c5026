/*
 * Scroll-change listener for a view's ViewTreeObserver that forwards each event to a listener it
 * holds only weakly, so registration does not keep that listener reachable. Once the listener has
 * been collected, the next scroll event removes this wrapper from the observer.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class WeakScrollListener extends ViewTreeObserverRef implements ViewTreeObserver.OnScrollChangedListener {
    public final WeakReference<ViewTreeObserver.OnScrollChangedListener> listenerRef;

    public WeakScrollListener(View view, ViewTreeObserver.OnScrollChangedListener listener) {
        super(view);
        // Only this weak reference is kept, so the caller must hold its own strong reference for
        // events to keep arriving.
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public final void onScrollChanged() {
        ViewTreeObserver.OnScrollChangedListener listener = this.listenerRef.get();
        if(listener != null) {
            listener.onScrollChanged();
        }
        else {
            // The wrapped listener was collected, so unregister this wrapper
            ViewTreeObserver observer = this.getObserver();
            // When no observer is returned, nothing is removed and the wrapper stays registered
            // wherever it was added.
            if(observer != null) {
                observer.removeOnScrollChangedListener(this);
            }
        }
    }
}
