package unnamed;

/** Marks a constructor for internal use; callers pass null. */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
