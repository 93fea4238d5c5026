package unnamed;

/** A pool of reusable objects. */
public interface ObjectPool<T> {
    /** An object from the pool, or null when it is empty. */
    T acquire();

    /** Puts an object back; false when the pool is full. */
    boolean release(T object);
}
