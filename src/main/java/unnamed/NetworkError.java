package unnamed;

/** A failed GET, handed to Response.ErrorListener. */
public class NetworkError extends Exception {
    public NetworkError(Throwable cause) {
        super(cause);
    }
}
