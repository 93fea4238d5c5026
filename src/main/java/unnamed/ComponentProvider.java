package unnamed;

/** Provides components by name. */
public interface ComponentProvider {
}
