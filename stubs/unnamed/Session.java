package unnamed;

/** Stand-in for the unidentified ad SDK's session: a new session copies its parent's. */
public class Session {
    public final Session parent;

    public Session(Session parent) {
        this.parent = parent;
    }
}
