/*
 * Wraps a private duplicate of a ByteBuffer as a zzepc, giving it a seekable position, a size
 * equal to the limit, offset slices and chunked reads.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzepc;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BufferInput implements zzepc {
    public final ByteBuffer buffer;

    public BufferInput(ByteBuffer buffer2) {
        // duplicate() shares the bytes but keeps its own position and limit, so seeking here never
        // moves the caller's buffer.
        this.buffer = buffer2.duplicate();
    }

    @Override
    public final long E2() throws IOException {
        return (long) this.buffer.position();
    }

    @Override
    public final void U1(long j) throws IOException {
        ((Buffer) this.buffer).position((int) j);
    }

    @Override
    public final long size() throws IOException {
        return (long) this.buffer.limit();
    }

    @Override
    public final ByteBuffer e3(long j, long j2) throws IOException {
        // Saves the position so slicing leaves the reader in place; j=10, j2=4 yields bytes 10 to
        // 13.
        int position = this.buffer.position();
        ((Buffer) this.buffer).position((int) j);
        ByteBuffer slice = this.buffer.slice();
        ((Buffer) slice).limit((int) j2);
        ((Buffer) this.buffer).position(position);
        return slice;
    }

    @Override
    public final int read(ByteBuffer byteBuffer) throws IOException {
        // Returns -1 only when this buffer is drained and the target still has room; otherwise
        // copies the smaller remaining count, possibly 0.
        if (this.buffer.remaining() == 0 && byteBuffer.remaining() > 0) {
            return -1;
        }
        int min = Math.min(byteBuffer.remaining(), this.buffer.remaining());
        byte[] bArr = new byte[min];
        this.buffer.get(bArr);
        byteBuffer.put(bArr);
        return min;
    }

    @Override
    public final void close() throws IOException {
    }
}
