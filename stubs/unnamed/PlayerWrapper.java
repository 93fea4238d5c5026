package unnamed;

import android.view.Surface;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/** Stand-in for media2's ExoPlayerWrapper: its surface and its queue of media items. */
public class PlayerWrapper {
    public final MediaItemQueue mediaQueue = new MediaItemQueue(new InternalPlayer());
    public Surface surface;

    /** The queued media items, the ones released, and the internal player the queue drives. */
    public static class MediaItemQueue {
        public final Deque<Object> pendingItems = new ArrayDeque<>();
        public final List<Object> releasedItems = new ArrayList<>();
        public final InternalPlayer internalPlayer;

        public MediaItemQueue(InternalPlayer internalPlayer) {
            this.internalPlayer = internalPlayer;
        }

        public void release(Object item) {
            releasedItems.add(item);
        }
    }
}
