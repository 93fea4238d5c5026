/*
 * Keys are located in the sorted list by binary search. A put lands at the insertion point and,
 * when the list is full, pushes its last entry into a TreeMap overflow. Removing from the list
 * pulls the overflow's smallest entry back onto its end. Every list key therefore stays below
 * every overflow key. Each mutator calls checkMutable, and the shared empty placeholders are
 * swapped for an ArrayList and a TreeMap only on first use.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A map that keeps up to a fixed number of entries in a sorted list and the rest in a sorted
 * overflow map. It can be made immutable.
 */

public class SortedArrayMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {

    public static final int DEFAULT_INDEX = 0;

    public boolean isImmutable;
    /**
     * The list holds at most this many entries; further keys go to the overflow.
     */
    public final int capacity;
    public List<ArrayEntry> entries;
    public Map<K, V> overflow;
    /**
     * Reverse view of the same TreeMap as overflow; overflowMap assigns both together.
     */
    public Map<K, V> descendingOverflow;
    /**
     * Built lazily on first entrySet call and then reused.
     */
    public volatile EntrySetView entrySetView;

    public SortedArrayMap(int i, ConstructorMarker marker) {
        capacity = i;
        entries = Collections.emptyList();
        overflow = Collections.emptyMap();
        descendingOverflow = Collections.emptyMap();
    }

    // entry location either exact match or the index before where it needs to be placed
    // negative index indicates where the match should be in the entries list.
    public final int binarySearch(K k) {
        // With keys [2,5,9]: 9 returns 2; 12 exceeds the last key and returns -(2+2) = -4, meaning
        // insertion point 3; 4 ends with low=1 and returns -2. An empty list returns -1, meaning
        // index 0.
        int high = entries.size() - 1;
        if (high >= 0) {
            // Compare against the last entry first
            int cmp = k.compareTo((K) entries.get(high).key);
            if (cmp > 0) {
                return -(high + 2);
            } else if (cmp == 0) {
                return high;
            }
        }

        int low = 0;
        while (low <= high) {
            // Binary search to find the entries
            int mid = (low + high) / 2;
            int cmp = k.compareTo((K) entries.get(mid).key);
            if (cmp < 0) {
                high = mid - 1;
            } else if (cmp > 0) {
                low = mid+1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }

    public final V putValue(K k, V v) {
        checkMutable();
        int binarySearch = binarySearch(k);
        if (binarySearch >= 0) {
            ArrayEntry entry = entries.get(binarySearch);
            entry.map.checkMutable();
            Object oldValue = entry.value;
            entry.value = v;
            return (V) oldValue;
        }
        checkMutable();
        // The empty placeholder is swapped for a real list sized to capacity on the first insert.
        if (entries.isEmpty() && !(entries instanceof ArrayList)) {
            entries = new ArrayList<>(capacity);
        }
        int i = -(binarySearch + 1);
        // Since i never exceeds the list size, this holds only when the list is full and the key
        // sorts after its last entry; an existing overflow key lands here too and has its value
        // replaced.
        if (i >= capacity) {
            return overflowMap().put(k, v);
        }
        // With capacity 3 and keys [2,5,9], putting 4 moves 9 to the overflow and leaves [2,4,5].
        if (entries.size() == capacity) {
            ArrayEntry convertToSortedArrayEntry = entries.remove(capacity - 1);
            ((SortedMap) overflowMap()).put(convertToSortedArrayEntry.key, convertToSortedArrayEntry.value);
        }
        entries.add(i, new ArrayEntry(this, k, v));
        // A new key returns null even when it displaced another entry into the overflow.
        return null;
    }

    public void makeImmutable() {
        if (!isImmutable) {
            // Only the overflow maps are wrapped; the list itself stays as it is.
            overflow = overflow.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(overflow);
            descendingOverflow = descendingOverflow.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(descendingOverflow);
            isImmutable = true;
        }
    }

    @Override
    public void clear() {
        checkMutable();
        if (!entries.isEmpty()) {
            entries.clear();
        }
        if (!overflow.isEmpty()) {
            // Clearing the TreeMap also empties descendingOverflow, which is a view of it.
            overflow.clear();
        }
    }

    @Override
    public boolean containsKey(Object k) {
        // A key that is not Comparable throws ClassCastException here.
        Comparable comparable = (Comparable) k;
        return binarySearch((K) comparable) >= 0 || overflow.containsKey(comparable);
    }

    public final int listSize() {
        return entries.size();
    }

    public final Iterable<Entry<K, V>> overflowEntries() {
        if (overflow.isEmpty()) {
            // Avoids creating a TreeMap just to iterate over nothing.
            return (Iterable<Entry<K, V>>) (Iterable) EmptyIterators.EMPTY_ITERABLE;
        }
        return overflow.entrySet();

    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        if (entrySetView == null) {
            entrySetView = new EntrySetView(this, null);
        }
        return entrySetView;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Maps of other types use AbstractMap's entry-by-entry comparison.
        if (!(o instanceof SortedArrayMap)) {
            return super.equals(o);
        }
         SortedArrayMap that = (SortedArrayMap) o;
        int size = size();
        if (size != that.size()) {
            return false;
        }
        int listSize = listSize();
        // Different list sizes mean the entries are split differently, so a positional comparison
        // cannot be used.
        if (listSize != that.listSize()) {
            return entrySet().equals(that.entrySet());
        }
        for (int i = 0; i < listSize; i++) {
            if (!getArrayEntry(i).equals(that.getArrayEntry(i))) {
                return false;
            }
        }
        // Overflows are compared only when there is one, since the list sizes already match.
        if (listSize != size) {
            return overflow.equals(that.overflow);
        }
        return true;
    }

    public final void checkMutable() {
        if (isImmutable) {
            throw new UnsupportedOperationException();
        }
    }

    public final SortedMap<K, V> overflowMap() {
        checkMutable();
        // Replaces the empty placeholder with a TreeMap so the overflow stays sorted.
        if (overflow.isEmpty() && !(overflow instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            overflow = treeMap;
            descendingOverflow = treeMap.descendingMap();
        }
        return (SortedMap) overflow;
    }

    @Override
    public V get(Object k) {
        Comparable comparable = (Comparable) k;
        int binarySearch = binarySearch((K) comparable);
        if (binarySearch >= 0) {
            return (V) entries.get(binarySearch).value;
        }
        return overflow.get(comparable);
    }

    public final Map.Entry<K, V> getArrayEntry(int i) {
        return entries.get(i);
    }

    @Override
    public int hashCode() {
        int listSize = listSize();
        int i = 0;
        for (int i2 = 0; i2 < listSize; i2++) {
            // Sums the list entries' hashes and then adds the overflow's map hash.
            i += entries.get(i2).hashCode();
        }
        if (overflow.size() > 0) {
            i += overflow.hashCode();
        }
        return i;
    }

    public final V removeArrayEntry(int i) {
        checkMutable();
        V v = (V) entries.remove(i).value;
        if (!overflow.isEmpty()) {
            // The TreeMap iterates in ascending order, so the smallest overflow key moves up. With
            // capacity 3, list [2,4,5] and overflow {9,12}, removing 4 leaves [2,5,9] and {12}.
            Iterator<Entry<K, V>> it = overflowMap().entrySet().iterator();
            entries.add(new ArrayEntry(this, it.next()));
            it.remove();
        }
        return v;
    }

    @Override
    public V put(K k, V v) {
        return putValue(k, v);
    }

    @Override
    public V remove(Object k) {
        checkMutable();
        Comparable comparable = (Comparable) k;
        int binarySearch = binarySearch((K) comparable);
        if (binarySearch >= 0) {
            return (V) removeArrayEntry(binarySearch);
        }
        // With no overflow there is nothing else to search.
        if (overflow.isEmpty()) {
            return null;
        }
        return (V) overflow.remove(comparable);
    }

    @Override
    public int size() {
        return entries.size() + overflow.size();
    }
}
