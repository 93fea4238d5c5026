package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/** Holds a view weakly and gives its live ViewTreeObserver, or null once the view or observer is gone. */
public class ViewTreeObserverRef {
    public final WeakReference<View> viewRef;

    public ViewTreeObserverRef(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public final ViewTreeObserver getObserver() {
        View view = viewRef.get();
        if (view == null) {
            return null;
        }
        ViewTreeObserver observer = view.getViewTreeObserver();
        return observer != null && observer.isAlive() ? observer : null;
    }
}
