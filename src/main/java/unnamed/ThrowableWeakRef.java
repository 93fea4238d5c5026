/*
 * Weak reference to a Throwable that can serve as a hash key. Its hash is the referent's identity
 * hash, taken once at construction, so it stays the same after the referent is collected; equality
 * compares referents by identity.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Objects;

public final class ThrowableWeakRef extends WeakReference<Throwable> {
    public final int identityHash;

    public ThrowableWeakRef(Throwable ref, ReferenceQueue<Throwable> q) {
        super(ref, q);

        // Runs after super, but a null referent still fails construction here.
        Objects.requireNonNull(ref, "The referent cannot be null");
        this.identityHash = System.identityHashCode(ref);
    }

    /**
     * Compares by referent identity, not by {@link Throwable#equals}.
     */
    @Override
    public boolean equals(Object other) {
        // An exact class match is required, so a subclass instance never equals this one.
        if (other == null || other.getClass() != this.getClass())
            return false;
        if (this == other)
            return true;
        ThrowableWeakRef tother = ((ThrowableWeakRef) other);
        // The stored hashes are compared before the two referents are fetched and compared with
        // ==.
        return identityHash == tother.identityHash && get() == tother.get();
    }

    @Override
    public int hashCode() {
        return identityHash;
    }
}
