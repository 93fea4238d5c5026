package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A lifecycle observer with one callback that receives the owner and the lifecycle event.
 */
public interface RequestHandler extends LifecycleObserver {
    void handle(LifecycleOwner source, Lifecycle.Event event);
}
