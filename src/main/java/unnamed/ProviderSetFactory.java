/*
 * Collects the current value of every provider into a new read-only set on each call.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Builds the set of the values of its providers. */
public final class ProviderSetFactory implements ValueProvider<Set<?>> {
    public final Set<ValueProvider<?>> providers;

    public ProviderSetFactory(Set<ValueProvider<?>> providers) {
        this.providers = providers;
    }

    @Override
    public Set<?> get() {
        // A HashSet is used, so equal values from different providers count once, and one null
        // value may be kept.
        Set<Object> values = new HashSet<>();
        for (ValueProvider<?> provider : providers) {
            values.add(provider.get());
        }
        // Callers get a view that cannot be changed, and each call queries the providers again.
        return Collections.unmodifiableSet(values);
    }
}
