package unnamed;

/** Provides a value when asked. */
public interface ValueProvider<T> {
    T get();
}
