package unnamed;

/** A component that a ComponentRegistry hands out. */
public interface Component {
}
