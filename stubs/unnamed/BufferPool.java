package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;

/** Stand-in for Glide's ArrayPool: byte arrays handed out and taken back for reuse. */
public class BufferPool {
    private final ArrayDeque<byte[]> free = new ArrayDeque<>();

    public synchronized byte[] get(int size) {
        for (Iterator<byte[]> it = free.iterator(); it.hasNext(); ) {
            byte[] array = it.next();
            if (array.length >= size) {
                it.remove();
                return array;
            }
        }
        return new byte[size];
    }

    public synchronized void put(byte[] array) {
        free.push(array);
    }
}
