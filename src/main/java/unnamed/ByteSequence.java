package unnamed;

import java.util.NoSuchElementException;

/** An immutable run of bytes that can be walked byte by byte. */
public abstract class ByteSequence {
    public abstract ByteIterator iterator();

    /** A sequence over a copy of the given bytes. */
    public static ByteSequence of(byte[] data) {
        final byte[] bytes = data.clone();
        return new ByteSequence() {
            @Override
            public ByteIterator iterator() {
                return new ByteIterator() {
                    private int pos;

                    @Override
                    public byte b() {
                        if (pos >= bytes.length) {
                            throw new NoSuchElementException();
                        }
                        return bytes[pos++];
                    }

                    @Override
                    public boolean hasNext() {
                        return pos < bytes.length;
                    }
                };
            }
        };
    }
}
