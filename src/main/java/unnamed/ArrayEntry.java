/*
 * A map entry for a SortedArrayMap, holding a comparable key and a mutable value. The key is fixed
 * at creation. setValue first calls the owning map's checkMutable and only then replaces the
 * value. Equality and hash code follow the Map.Entry contract and are null-safe on both parts, so
 * this entry equals any entry with an equal key and value.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

/** An entry kept in a SortedArrayMap's sorted list; setValue writes through to the map. */
@SuppressWarnings("rawtypes")
public final class ArrayEntry implements Map.Entry {
    public final SortedArrayMap map;
    public final Comparable key;
    public Object value;

    public ArrayEntry(SortedArrayMap map, Comparable key, Object value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    public ArrayEntry(SortedArrayMap map, Map.Entry entry) {
        // Copies the key and value from another entry; a key that is not Comparable makes the cast
        // throw ClassCastException.
        this(map, (Comparable) entry.getKey(), entry.getValue());
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object newValue) {
        map.checkMutable();
        Object old = value;
        value = newValue;
        return old;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) o;
        return Objects.equals(key, other.getKey()) && Objects.equals(value, other.getValue());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key) ^ Objects.hashCode(value);
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
