package unnamed;

import java.util.List;

/** Thrown when components depend on each other in a cycle; names the components in it. */
public class CyclicDependencyException extends IllegalStateException {
    public final List<ComponentSpec<?>> components;

    public CyclicDependencyException(List<ComponentSpec<?>> components) {
        super("Dependency cycle detected: " + components);
        this.components = components;
    }
}
