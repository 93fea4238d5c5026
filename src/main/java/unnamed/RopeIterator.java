/*
 * Goes through a binary tree of ByteRope nodes depth first and returns only the leaves. It keeps a
 * stack of ropes whose right side has not been visited yet.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks a rope's leaves (the sequences that are not ropes) from left to right. */
public final class RopeIterator implements Iterator<ByteSequence> {
    private final ArrayDeque<ByteRope> path = new ArrayDeque<>();
    private ByteSequence next;

    public RopeIterator(ByteSequence root, ConstructorMarker marker) {
        next = leftmostLeaf(root);
    }

    private ByteSequence leftmostLeaf(ByteSequence node) {
        while (node instanceof ByteRope) {
            ByteRope rope = (ByteRope) node;
            // Each rope is stacked as its left side is entered, so its right side can be reached
            // after the left leaves are done.
            path.push(rope);
            node = rope.left;
        }
        return node;
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public ByteSequence next() {
        if (next == null) {
            throw new NoSuchElementException();
        }
        ByteSequence leaf = next;
        // For rope(rope(A,B),C): the constructor stacks both ropes and sets next to A; the next
        // calls pop the inner rope to reach B, then the outer one to reach C, and with the stack
        // empty, next becomes null.
        next = path.isEmpty() ? null : leftmostLeaf(path.pop().right);
        return leaf;
    }
}
