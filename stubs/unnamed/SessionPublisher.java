package unnamed;

/** Stand-in for the viewability library's session publisher: ends its session in the registry. */
public class SessionPublisher {
    public final String sessionId;
    public AdSessionRegistry registry;

    public SessionPublisher(String sessionId) {
        this.sessionId = sessionId;
    }

    public void finish() {
        if (registry == null)
            return;
        registry.publishers.remove(sessionId);
        registry.sessions.remove(sessionId);
        if (registry.sessions.isEmpty() && registry.listener instanceof ServiceEnvironment)
            ((ServiceEnvironment) registry.listener).stop();
    }
}
