/*
 * Array-backed list that keeps its elements in the first size slots of elements and grows that
 * array when it fills. Each mutator calls checkMutable first and increments modCount, and every
 * access by index outside the insert path goes through checkIndex. EMPTY is a shared zero-length
 * instance made immutable when the class loads. w returns a separate list over a copied array of
 * the requested capacity, holding the same size.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzela;

import java.util.Arrays;
import java.util.RandomAccess;

public final class GrowableArrayList<E> extends AbstractProtobufList<E>
        implements RandomAccess {

    /**
     * Frozen in the static block so no holder of the shared instance can change it.
     */
    public static final GrowableArrayList<Object> EMPTY = new GrowableArrayList<>(new Object[0], 0);

    static {
        EMPTY.mutable = false;
    }

    /**
     * Its length is the capacity; only the first size entries are list elements.
     */
    public E[] elements;

    public int size;

    /**
     * Wraps the given backing array, of which the first {@code size} slots are in use.
     */
    public GrowableArrayList(E[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final boolean add(E e) {
        checkMutable();
        int capacity = elements.length;
        if (size == capacity) {
            // Resize to 1.5x the size
            int newCapacity = ((capacity * 3) / 2) + 1;
            // Example: capacity 4 becomes 4*3/2+1 = 7; the +1 lets a zero-length array grow to 1
            // instead of staying at 0.
            E[] newArray = Arrays.copyOf(elements, newCapacity);

            elements = newArray;
        }

        elements[size++] = e;
        modCount++;
        return true;
    }

    /**
     * Valid range is 0 to size-1, so the spare capacity past size is never reachable by index.
     */
    public final void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    public final String outOfBoundsMessage(int index) {
        return StringUtils.format(35, "Index:", index, ", Size:", size);
    }

    @Override
    public final E get(int index) {
        checkIndex(index);
        return elements[index];
    }

    @Override
    public final E remove(int index) {
        checkMutable();
        checkIndex(index);
        E value = elements[index];
        // Only when the removed slot is not the last do the later elements move left by one.
        if (index < size - 1) {
            System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        }
        size--;
        modCount++;
        return value;
    }

    @Override
    public final E set(int index, E element) {
        checkMutable();
        checkIndex(index);
        E toReturn = elements[index];
        elements[index] = element;
        modCount++;
        return toReturn;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final zzela w(int newCapacity) {
        // A capacity below size could not hold the current elements, since Arrays.copyOf would
        // truncate.
        if (newCapacity < size) {
            throw new IllegalArgumentException();
        }

        E[] newArray = Arrays.copyOf(elements, newCapacity);
        // The receiver is left unchanged; the new list shares element references but not the
        // array.
        return new GrowableArrayList<E>(newArray, size);
    }

    @Override
    public final void add(int index, E element) {
        checkMutable();
        // Unlike checkIndex, index may equal size here, which appends.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }

        // With spare room the tail shifts right by one in place before the new element is stored.
        if (size < elements.length) {
            // Shift everything over to make room
            System.arraycopy(elements, index, elements, index + 1, size - index);
        } else {
            // Resize to 1.5x the size
            int newSize = StringUtils.mulDivAdd(size, 3, 2, 1);

            // Filled by two copies around the gap instead of copying then shifting; example: size
            // 4, index 1 puts element 0 in slot 0 and elements 1 to 3 in slots 2 to 4, leaving
            // slot 1 for the new element.
            E[] newArray = (E[]) new Object[newSize];

            // Copy the first part directly
            System.arraycopy(elements, 0, newArray, 0, index);

            // Copy the rest shifted over by one to make room
            System.arraycopy(elements, index, newArray, index + 1, size - index);

            elements = newArray;
        }

        elements[index] = element;
        size++;
        modCount++;
    }
}
