package unnamed;

import com.google.android.gms.internal.ads.zzela;

import java.util.AbstractList;

/** Base of the protobuf lists: mutable until frozen, after which every mutator refuses. */
public abstract class AbstractProtobufList<E> extends AbstractList<E> implements zzela {
    public boolean mutable = true;

    public final void checkMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
