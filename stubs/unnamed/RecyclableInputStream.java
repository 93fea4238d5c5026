package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Stand-in for Glide's RecyclableBufferedInputStream: a buffered stream whose buffer comes from a pool and goes back on close. */
public class RecyclableInputStream extends BufferedInputStream {
    private final BufferPool pool;

    public RecyclableInputStream(InputStream in, BufferPool pool) {
        super(in, 1);
        this.pool = pool;
        this.buf = pool.get(64 * 1024);
    }

    @Override
    public void close() throws IOException {
        byte[] buffer = buf;
        super.close();
        if (buffer != null) {
            pool.put(buffer);
        }
    }
}
