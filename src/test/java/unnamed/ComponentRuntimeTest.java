/*
 * Checks that ComponentRuntime builds each component from its dependencies and serves single
 * values and sets. It also checks that bad graphs are rejected at construction: a dependency
 * cycle, a missing required dependency, and two components providing the same type. Components are
 * passed in any order. The runtime is built with Runnable::run as its executor and an empty list
 * for its second argument.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Collections;
import java.util.Set;

import org.junit.Test;

public class ComponentRuntimeTest {
    /**
     * Builds a VALUE component providing one type that always returns the given instance. A null
     * needs means no dependencies; otherwise it has one DIRECT dependency of the given kind, such
     * as REQUIRED or OPTIONAL.
     */
    private static <T> ComponentSpec<T> value(Class<T> provides, Class<?> needs, int type, T instance) {
        Set<DependencySpec> deps = needs == null ? Collections.emptySet()
                : Collections.singleton(new DependencySpec(needs, type, DependencySpec.DIRECT));
        return new ComponentSpec<>(Collections.singleton(provides), deps, ComponentSpec.VALUE, c -> instance);
    }

    private static ComponentRuntime runtime(ComponentSpec<?>... components) {
        // Runnable::run executes any submitted work on the calling thread, so the tests need no
        // waiting.
        return new ComponentRuntime(Runnable::run, Collections.emptyList(), components);
    }

    @Test
    public void buildsComponentsFromTheirDependencies() {
        ComponentSpec<Integer> number = value(Integer.class, null, 0, 21);
        // The factory reads Integer through the container: number supplies 21, doubled to 42,
        // giving "n=42".
        ComponentSpec<String> text = new ComponentSpec<>(Collections.singleton(String.class),
                Collections.singleton(new DependencySpec(Integer.class, DependencySpec.REQUIRED, DependencySpec.DIRECT)),
                ComponentSpec.VALUE, c -> "n=" + c.getProvider(Integer.class).get() * 2);
        ComponentSpec<Long> part = new ComponentSpec<>(Collections.singleton(Long.class), Collections.emptySet(), ComponentSpec.SET, c -> 7L);
        // text is listed before the number it depends on, so construction must resolve
        // dependencies rather than follow argument order.
        ComponentRuntime runtime = runtime(text, number, part);
        assertEquals("n=42", runtime.getProvider(String.class).get());
        assertEquals(Set.of(7L), runtime.getSetProvider(Long.class).get());
        // A set type with no contributors yields an empty set instead of an error.
        assertEquals(Set.of(), runtime.getSetProvider(Double.class).get());
    }

    @Test
    public void refusesCyclesMissingDependenciesAndDuplicates() {
        // The cycle is refused even though one of its two edges is optional, and both components
        // are named in the exception.
        CyclicDependencyException cycle = assertThrows(CyclicDependencyException.class, () -> runtime(
                value(String.class, Integer.class, DependencySpec.REQUIRED, "s"),
                value(Integer.class, String.class, DependencySpec.OPTIONAL, 1)));
        assertEquals(2, cycle.components.size());
        assertThrows(UnsatisfiedDependencyException.class, () -> runtime(value(String.class, Integer.class, DependencySpec.REQUIRED, "s")));
        // An optional dependency may stay unprovided.
        assertEquals("s", runtime(value(String.class, Integer.class, DependencySpec.OPTIONAL, "s")).getProvider(String.class).get());
        // Two components providing String are refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> runtime(value(String.class, null, 0, "a"), value(String.class, null, 0, "b")));
    }
}
