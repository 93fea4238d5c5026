package unnamed;

/** Two byte sequences joined without copying: the left bytes, then the right ones. */
public final class ByteRope extends ByteSequence {
    public final ByteSequence left;
    public final ByteSequence right;

    public ByteRope(ByteSequence left, ByteSequence right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public ByteIterator iterator() {
        return new RopeByteIterator(this);
    }
}
