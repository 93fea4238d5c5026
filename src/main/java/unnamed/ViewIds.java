package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/** Source of view ids for the ad SDK's views. */
public final class ViewIds {
    public static final AtomicLong nextId = new AtomicLong(1);

    private ViewIds() {
    }
}
