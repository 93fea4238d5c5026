package unnamed;

/** Stand-in for the unidentified ad SDK's session tracker, made with a name and a kind. */
public class SessionTracker {
    public SessionTracker(String name, int kind) {
    }
}
