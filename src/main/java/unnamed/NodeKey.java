package unnamed;

import java.util.Objects;

/** Graph key: an interface, provided either as a single value or as a set contribution. */
public final class NodeKey {
    public final Class<?> anInterface;
    public final boolean set;

    public NodeKey(Class<?> anInterface, boolean set, ConstructorMarker marker) {
        this.anInterface = anInterface;
        this.set = set;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NodeKey && ((NodeKey) o).anInterface.equals(anInterface) && ((NodeKey) o).set == set;
    }

    @Override
    public int hashCode() {
        return Objects.hash(anInterface, set);
    }
}
