package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the viewability library's session registry: live sessions and their publishers by id. */
public final class AdSessionRegistry {
    public static final AdSessionRegistry INSTANCE = new AdSessionRegistry();
    public final Map<String, VideoAdSession> sessions = new ConcurrentHashMap<>();
    public final Map<String, SessionPublisher> publishers = new ConcurrentHashMap<>();
    /** Told when the first session registers (the service environment, once initialised). */
    public Object listener;

    private AdSessionRegistry() {
    }
}
