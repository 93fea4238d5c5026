/*
 * A fixed-capacity object pool kept as a stack. release pushes onto the end of items and acquire
 * pops the most recently released object, so size always counts the filled slots at the front of
 * the array.
 */
package unnamed;

public class BoundedPool<T>
implements ObjectPool<T> {
    public int size;
    public final Object[] items;

    public BoundedPool(int maxSize) {
        if (maxSize > 0) {
            this.items = new Object[maxSize];
            return;
        }
        throw new IllegalArgumentException("The max pool size must be > 0");
    }

    @Override
    public boolean release(T object) {
        // Releasing the same instance twice is rejected by an identity scan of the filled slots,
        // which costs one comparison per pooled object.
        for (int i = 0; i < this.size; ++i) {
            if (this.items[i] == object) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        // When the pool is full the object is not stored, and false tells the caller so.
        if (this.size < this.items.length) {
            this.items[this.size] = object;
            this.size = this.size + 1;
            return true;
        }
        return false;
    }

    @Override
    public T acquire() {
        int n = this.size;
        if (n > 0) {
            --n;
            Object[] pool = this.items;
            Object instance = pool[n];
            // The vacated slot is cleared so the pool holds no reference to an object it has
            // handed out; an empty pool returns null.
            pool[n] = null;
            this.size = n;
            return (T) instance;
        }
        return null;
    }
}
