/*
 * Checks SortedArrayMap, which keeps entries in key order across a bounded array part and an
 * overflow part. The tests cover iteration order, the array size, replacing and removing values,
 * removal through the entry iterator and refusal of writes once the map is immutable.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SortedArrayMapTest {
    /**
     * Keys are collected in entry-set order, so comparing with a List checks order as well as
     * membership.
     */
    private static List<Integer> keys(SortedArrayMap<Integer, String> map) {
        List<Integer> keys = new ArrayList<>();
        for (Map.Entry<Integer, String> e : map.entrySet()) {
            keys.add(e.getKey());
        }
        return keys;
    }

    @Test
    public void keepsKeyOrderAcrossListAndOverflow() {
        SortedArrayMap<Integer, String> map = new SortedArrayMap<>(2, null);
        for (int k : new int[] {5, 1, 3, 2}) {
            map.put(k, "v" + k);
        }
        assertEquals(List.of(1, 2, 3, 5), keys(map));
        assertEquals(2, map.listSize());
        assertEquals("v3", map.get(3));
        // put returns the value it replaced.
        assertEquals("v5", map.put(5, "w"));
        // Removing from the list pulls the smallest overflow key in.
        assertEquals("v1", map.remove(1));
        assertEquals(List.of(2, 3, 5), keys(map));
        assertEquals(2, map.listSize());
    }

    @Test
    public void iteratorRemovesFromListAndOverflow() {
        // With a bound of 1 the three keys span both parts, so removing 1 and 3 through the
        // iterator reaches each.
        SortedArrayMap<Integer, String> map = new SortedArrayMap<>(1, null);
        for (int k : new int[] {1, 2, 3}) {
            map.put(k, "v" + k);
        }
        for (Iterator<Map.Entry<Integer, String>> it = map.entrySet().iterator(); it.hasNext(); ) {
            if (it.next().getKey() != 2) {
                it.remove();
            }
        }
        assertEquals(List.of(2), keys(map));
    }

    @Test
    public void immutableMapRefusesWrites() {
        SortedArrayMap<Integer, String> map = new SortedArrayMap<>(1, null);
        map.put(1, "a");
        map.put(2, "b");
        map.makeImmutable();
        assertThrows(UnsupportedOperationException.class, () -> map.put(3, "c"));
        assertThrows(UnsupportedOperationException.class, () -> map.entrySet().iterator().next().setValue("x"));
        // Reads still work after makeImmutable.
        assertEquals("b", map.get(2));
    }
}
