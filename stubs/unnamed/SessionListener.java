package unnamed;

/** Stand-in for the unidentified ad SDK's session listener. */
public interface SessionListener {
}
