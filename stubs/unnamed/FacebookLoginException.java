// Stand-in for the Facebook SDK's FacebookException (renamed FacebookLoginException).
package unnamed;

public class FacebookLoginException extends RuntimeException {
    public FacebookLoginException(String message) {
        super(message);
    }
}
