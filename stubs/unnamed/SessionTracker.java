package unnamed;

/** Stand-in for the unidentified ad SDK's session tracker: a name and a kind. */
public class SessionTracker {
    public final String name;
    public final int kind;

    public SessionTracker(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }
}
