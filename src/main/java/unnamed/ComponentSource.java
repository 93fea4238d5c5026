package unnamed;

import java.util.List;

/** Supplies a group of components to the runtime. */
public interface ComponentSource {
    List<ComponentSpec<?>> getComponents();
}
