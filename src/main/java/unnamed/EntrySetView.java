/*
 * Presents a SortedArrayMap's entries as a Set. The iterator reads the array part by index and
 * then the overflow entries, and its remove writes through to the map. Size is asked of the map on
 * each call, so the view tracks later changes.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/** The entries of a SortedArrayMap in key order: the sorted list first, then the overflow map. */
public final class EntrySetView<K extends Comparable<K>, V> extends AbstractSet<Map.Entry<K, V>> {
    public final SortedArrayMap<K, V> map;

    public EntrySetView(SortedArrayMap<K, V> map, ConstructorMarker marker) {
        this.map = map;
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return new Iterator<Map.Entry<K, V>>() {
            // Starts at -1 so the first next reads index 0, and goes on counting past the array
            // part while overflow entries are returned.
            private int pos = -1;
            private boolean removable;
            private Iterator<Map.Entry<K, V>> overflow;

            // Taken late, as removing a list entry moves the smallest overflow entry into the list.
            private Iterator<Map.Entry<K, V>> overflow() {
                if (overflow == null) {
                    overflow = map.overflowEntries().iterator();
                }
                return overflow;
            }

            @Override
            public boolean hasNext() {
                return pos + 1 < map.listSize() || overflow().hasNext();
            }

            @Override
            public Map.Entry<K, V> next() {
                removable = true;
                if (++pos < map.listSize()) {
                    return map.getArrayEntry(pos);
                }
                if (!overflow().hasNext()) {
                    throw new NoSuchElementException();
                }
                return overflow().next();
            }

            @Override
            public void remove() {
                // Only one remove is allowed per next, as the Iterator contract requires.
                if (!removable) {
                    throw new IllegalStateException();
                }
                removable = false;
                map.checkMutable();
                if (pos < map.listSize()) {
                    // Stepping back makes the next call revisit this slot, which now holds the
                    // following array entry or an overflow entry moved in.
                    map.removeArrayEntry(pos--);
                } else {
                    overflow().remove();
                }
            }
        };
    }
}
