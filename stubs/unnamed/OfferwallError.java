package unnamed;

/** Stand-in for ironSource's IronSourceError, as the offerwall callbacks receive it: a code and a message. */
public class OfferwallError {
    public final int code;
    public final String message;

    public OfferwallError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
