/*
 * Adapts zzku unknown-field sets to AbstractUnknownFieldSchema for zzhz messages, which keep them
 * in zzb_3. Each add method records an entry under a protobuf tag, fieldNumber << 3 | wire type.
 * merge concatenates two sets into a new one, and the message-set size is cached in the set's e
 * field.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzgr;
import com.google.android.gms.internal.measurement.zzhg;
import com.google.android.gms.internal.measurement.zzhz;
import com.google.android.gms.internal.measurement.zzku;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

public final class UnknownFieldSchema extends AbstractUnknownFieldSchema {
    @Override
    public final Object newInstance() {
        return zzku.c();
    }

    @Override
    public final Object toImmutable(Object unknownFieldData) {
        ((zzku) unknownFieldData).f = false;
        return unknownFieldData;
    }

    @Override
    public final void addFixed32(Object unknownFields, int fieldNumber, int value) {
        ((zzku) unknownFields).a(fieldNumber << 3 | 5, value);
    }

    @Override
    public final void addVarint(Object unknownFields, int fieldNumber, long value) {
        ((zzku) unknownFields).a(fieldNumber << 3, value);
    }

    @Override
    public final void addLengthDelimited(Object unknownFields, int fieldNumber, zzgr value) {
        ((zzku) unknownFields).a(fieldNumber << 3 | 2, value);
    }

    @Override
    public final void addGroup(Object unknownFields, int fieldNumber, Object fieldValue) {
        ((zzku) unknownFields).a(fieldNumber << 3 | 3, (zzku) fieldValue);
    }

    @Override
    public final void writeTo(Object unknownFields, FieldWriter writer) throws IOException {
        ((zzku) unknownFields).d(writer);
    }

    @Override
    public final void setToMessage(Object unknownFields, Object unknownFieldData) {
        ((zzhz) unknownFields).zzb_3 = (zzku) unknownFieldData;
    }

    @Override
    public final boolean shouldDiscardUnknownFields(FieldReader reader) {
        // Always false, so unknown fields are kept.
        return false;
    }

    @Override
    public final Object getFromMessage(Object root) {
        return ((zzhz) root).zzb_3;
    }

    @Override
    public final void addFixed64(Object unknownFields, int fieldNumber, long value) {
        ((zzku) unknownFields).a((fieldNumber << 3) | 1, value);
    }

    @Override
    public final void writeAsMessageSetTo(Object unknownFields, FieldWriter writer) throws IOException {
        zzku fields = (zzku) unknownFields;
        Objects.requireNonNull(fields);
        Objects.requireNonNull(writer);
        // Only the first b entries are live; the unsigned shift drops the wire type from each tag
        // in c, so tag 37 gives field 4.
        for (int i = 0; i < fields.b; i++) {
            int fieldNumber = fields.c[i] >>> 3;
            Object value = fields.d[i];
            ((CodedFieldWriter) writer).writeMessageSetItem(fieldNumber, value);
        }
    }

    @Override
    public final void setBuilderToMessage(Object unknownFields, Object unknownFieldData) {
        ((zzhz) unknownFields).zzb_3 = (zzku) unknownFieldData;
    }

    @Override
    public final Object getBuilderFromMessage(Object root) {
        zzhz message = (zzhz) root;
        zzku fields = message.zzb_3;
        // zzku.a is the shared default. When the message still holds it, a new set replaces it, so
        // later additions go into a set owned by this message.
        if (fields != zzku.a) {
            return fields;
        }
        zzku created = zzku.c();
        message.zzb_3 = created;
        return created;
    }

    @Override
    public final Object merge(Object fieldValue, Object fieldValue2) {
        zzku first = (zzku) fieldValue;
        zzku second = (zzku) fieldValue2;
        // An empty second set returns first unchanged, with no copy. Otherwise new arrays hold
        // first's entries followed by second's, so sets of 2 and 3 entries give 5.
        if (second.equals(zzku.a)) {
            return first;
        }
        int i = first.b + second.b;
        int[] copyOf = Arrays.copyOf(first.c, i);
        System.arraycopy(second.c, 0, copyOf, first.b, second.b);
        Object[] copyOf2 = Arrays.copyOf(first.d, i);
        System.arraycopy(second.d, 0, copyOf2, first.b, second.b);
        return new zzku(i, copyOf, copyOf2, true);
    }

    @Override
    public final void makeImmutable(Object unknownFields) {
        ((zzhz) unknownFields).zzb_3.f = false;
    }

    @Override
    public final int getSerializedSizeAsMessageSet(Object obj) {
        zzku fields = (zzku) obj;
        // -1 marks a size that has not been computed yet
        int i = fields.e;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        // Each entry adds the size of its value as field 3, its field number as field 2, and a
        // fixed per-item term. The total is stored in e, so later calls return it directly.
        for (int i3 = 0; i3 < fields.b; i3++) {
            i2 += zzhg.w(3, (zzgr) fields.d[i3]) + (zzhg.M(2, fields.c[i3] >>> 3) + (zzhg.L(8) << 1));
        }
        fields.e = i2;
        return i2;
    }

    @Override
    public final int getSerializedSize(Object unknownFields) {
        return ((zzku) unknownFields).e();
    }
}
