package unnamed;

/** Stand-in for the unidentified ad SDK's session: a new session is made from its parent. */
public class Session {
    public Session(Session parent) {
    }
}
