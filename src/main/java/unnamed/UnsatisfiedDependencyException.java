package unnamed;

/** Thrown when a required dependency has no provider. */
public class UnsatisfiedDependencyException extends IllegalStateException {
    public UnsatisfiedDependencyException(String message) {
        super(message);
    }
}
