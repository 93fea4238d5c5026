/*
 * Keeps parallel tag and value arrays, appended through the a overloads only while f is set; d
 * writes each pair to a FieldWriter in order, and e measures them with a CodedFieldWriter.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;
import java.util.Arrays;

import unnamed.CodedFieldWriter;
import unnamed.FieldWriter;

/**
 * Stand-in for Play Services Measurement's shaded protobuf unknown-field set (obfuscated zzku):
 * b entries of tags c and values d, a cached message-set size e and a mutable flag f.
 */
public final class zzku {
    public static final zzku a = new zzku(0, new int[0], new Object[0], false);
    public int b;
    public int[] c;
    public Object[] d;
    public int e = -1;
    public boolean f;

    public zzku(int count, int[] tags, Object[] values, boolean mutable) {
        this.b = count;
        this.c = tags;
        this.d = values;
        this.f = mutable;
    }

    public static zzku c() {
        return new zzku(0, new int[8], new Object[8], true);
    }

    public void a(int tag, long value) {
        add(tag, value);
    }

    public void a(int tag, int value) {
        add(tag, value);
    }

    public void a(int tag, zzgr value) {
        add(tag, value);
    }

    public void a(int tag, zzku value) {
        add(tag, value);
    }

    private void add(int tag, Object value) {
        if (!f) {
            throw new UnsupportedOperationException();
        }
        if (b == c.length) {
            int grown = b < 4 ? 8 : b * 2;
            c = Arrays.copyOf(c, grown);
            d = Arrays.copyOf(d, grown);
        }
        c[b] = tag;
        d[b] = value;
        b++;
    }

    public void d(FieldWriter writer) throws IOException {
        for (int i = 0; i < b; i++) {
            writer.writeField(c[i], d[i]);
        }
    }

    public int e() {
        CodedFieldWriter writer = new CodedFieldWriter();
        try {
            d(writer);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return writer.size();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof zzku)) {
            return false;
        }
        zzku other = (zzku) o;
        return b == other.b && Arrays.equals(c, 0, b, other.c, 0, b) && Arrays.equals(d, 0, b, other.d, 0, b);
    }

    @Override
    public int hashCode() {
        return 31 * Arrays.hashCode(Arrays.copyOf(c, b)) + Arrays.hashCode(Arrays.copyOf(d, b));
    }
}
