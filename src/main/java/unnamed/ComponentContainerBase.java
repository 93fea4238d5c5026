package unnamed;

import java.util.Set;

/** Gives components their dependencies: a provider for one interface, or for the set of its contributions. */
public abstract class ComponentContainerBase {
    public abstract <T> ValueProvider<T> getProvider(Class<T> anInterface);

    public abstract <T> ValueProvider<Set<T>> getSetProvider(Class<T> anInterface);
}
