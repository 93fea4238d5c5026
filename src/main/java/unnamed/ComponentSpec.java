package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

/**
 * A component: the interfaces it provides, what it depends on, its kind (0 a single value, 1 a
 * contribution to a set) and the factory that builds it from the container.
 */
public final class ComponentSpec<T> {
    public static final int VALUE = 0;
    public static final int SET = 1;

    public final Set<Class<? super T>> providedInterfaces;
    public final Set<DependencySpec> dependencies;
    public final int kind;
    public final Function<ComponentContainerBase, T> factory;

    public ComponentSpec(Set<Class<? super T>> providedInterfaces, Set<DependencySpec> dependencies, int kind,
            Function<ComponentContainerBase, T> factory) {
        this.providedInterfaces = Collections.unmodifiableSet(providedInterfaces);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.kind = kind;
        this.factory = factory;
    }

    @SafeVarargs
    public static <T> ComponentSpec<T> forInstance(T value, Class<? super T>... interfaces) {
        Set<Class<? super T>> provided = new HashSet<>(Arrays.asList(interfaces));
        return new ComponentSpec<T>(provided, Collections.emptySet(), VALUE, c -> value);
    }

    public boolean isValueComponent() {
        return kind == VALUE;
    }

    @Override
    public String toString() {
        return "Component" + providedInterfaces + "<" + dependencies + ">";
    }
}
