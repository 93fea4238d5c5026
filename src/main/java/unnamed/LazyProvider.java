package unnamed;

/** Asks its factory once, on the first get, and keeps the value. */
public final class LazyProvider<T> implements ValueProvider<T> {
    private volatile ValueProvider<T> factory;
    private volatile T value;

    public LazyProvider(ValueProvider<T> factory) {
        this.factory = factory;
    }

    @Override
    public T get() {
        if (factory != null) {
            synchronized (this) {
                if (factory != null) {
                    value = factory.get();
                    factory = null;
                }
            }
        }
        return value;
    }
}
