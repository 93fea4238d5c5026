/*
 * Reads the bytes of a ByteRope one piece after another. RopeIterator yields ByteSequence pieces,
 * and current holds the zzejl iterator of the piece being read. When a piece runs out, b() moves
 * on to the next one, so hasNext only checks that current is not null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzejl;

import java.util.NoSuchElementException;

public final class RopeByteIterator extends ByteIterator {
    public final ByteRope rope;
    public final RopeIterator iterator;
    public zzejl current;

    public RopeByteIterator(ByteRope rope) {
        super();
        this.rope = rope;
        iterator = new RopeIterator(this.rope, null);
        // Primes current so hasNext is right before the first b(). It is null for a rope with no
        // pieces.
        current = nextSegment();
    }

    public final zzejl nextSegment() {
        RopeIterator rIterator = iterator;
        if (rIterator.hasNext()) {
            return (zzejl) ((ByteSequence) rIterator.next()).iterator();
        }

        return null;
    }

    @Override
    public final byte b() {
        zzejl iterator = current;
        if (iterator == null) {
            // Reading past the last piece throws, as the Iterator contract requires.
            throw new NoSuchElementException();
        } else {
            byte byteValue = iterator.b();
            if (!current.hasNext()) {
                current = nextSegment();
            }
            return byteValue;
        }
    }

    @Override
    public final boolean hasNext() {
        return current != null;
    }
}
