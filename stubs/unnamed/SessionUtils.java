package unnamed;

/** Stand-in for the unidentified ad SDK's argument checks. */
public final class SessionUtils {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
