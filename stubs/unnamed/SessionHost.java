package unnamed;

/** Stand-in for the unidentified ad SDK's session host interface that SessionManager implements. */
public interface SessionHost {
}
