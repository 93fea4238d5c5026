package unnamed;

/** Counts sessions; Entry is one counted session. */
public final class SessionCounter {
    private SessionCounter() {
    }

    public static final class Entry {
    }
}
