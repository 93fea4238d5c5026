/*
 * Checks BoundedPool with capacity 2. Releasing the same object twice throws, and a release beyond
 * capacity returns false and drops the item. acquire returns items last in, first out, then null
 * when the pool is empty. A capacity of 0 is rejected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoundedPoolTest {
    @Test
    public void holdsAtMostItsSizeLastInFirstOut() {
        BoundedPool<String> pool = new BoundedPool<>(2);
        assertTrue(pool.release("a"));
        assertThrows(IllegalStateException.class, () -> pool.release("a"));
        assertTrue(pool.release("b"));
        // "c" is refused because "a" and "b" fill the pool, and it never comes back from acquire.
        assertFalse(pool.release("c"));
        assertEquals("b", pool.acquire());
        assertEquals("a", pool.acquire());
        assertNull(pool.acquire());
        assertThrows(IllegalArgumentException.class, () -> new BoundedPool<String>(0));
    }
}
