package unnamed;

/** Binds a data model; Callback is the binding's listener. */
public final class Binder {
    private Binder() {
    }

    public interface Callback {
    }
}
