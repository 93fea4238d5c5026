/*
 * Wraps a byte array as a key compared by content: two keys are equal when their arrays have the
 * same length and the same bytes in order, and the hash is computed from those bytes once and then
 * cached in hash.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class ByteKey {
    public final byte[] bytes;
    public volatile int hash = 0;

    public ByteKey(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteKey fromString(String str) {
        try {
            return new ByteKey(str.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 not supported.", e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ByteKey)) {
            return false;
        }
        byte[] ownBytes = this.bytes;
        byte[] otherBytes = ((ByteKey) obj).bytes;
        int length = ownBytes.length;
        if (length != otherBytes.length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (ownBytes[i] != otherBytes[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = this.hash;
        if (i == 0) {
            byte[] ownBytes = this.bytes;
            // The hash starts from the array length and folds in each signed byte: for {1, 2} it
            // goes 2, then 2*31+1=63, then 63*31+2=1955.
            i = ownBytes.length;
            for (byte b : ownBytes) {
                i = (i * 31) + b;
            }
            // An empty array hashes to 0, which is stored as 1 so that 0 keeps meaning not yet
            // computed.
            if (i == 0) {
                i = 1;
            }
            this.hash = i;
        }
        return i;
    }
}
