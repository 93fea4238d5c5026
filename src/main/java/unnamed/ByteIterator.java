package unnamed;

import com.google.android.gms.internal.ads.zzejl;

/** Base of the byte iterators: next() boxes the byte that b() returns. */
public abstract class ByteIterator implements zzejl {
    @Override
    public final Byte next() {
        return b();
    }
}
