/*
 * Operations one protobuf runtime uses on unknown fields: build a container and add fields of each
 * wire type. It also merges and freezes containers, attaches them to or fetches them from messages
 * and builders, and sizes and writes them in normal or message-set form. The containers are plain
 * Objects, so each subclass picks their concrete type.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzgr;

import java.io.IOException;

/** How one protobuf runtime keeps, merges and writes a message's unknown fields. */
public abstract class AbstractUnknownFieldSchema {
    public abstract Object newInstance();

    public abstract Object toImmutable(Object unknownFieldData);

    public abstract void addFixed32(Object unknownFields, int fieldNumber, int value);

    public abstract void addVarint(Object unknownFields, int fieldNumber, long value);

    public abstract void addLengthDelimited(Object unknownFields, int fieldNumber, zzgr value);

    public abstract void addGroup(Object unknownFields, int fieldNumber, Object fieldValue);

    public abstract void addFixed64(Object unknownFields, int fieldNumber, long value);

    public abstract void writeTo(Object unknownFields, FieldWriter writer) throws IOException;

    public abstract void writeAsMessageSetTo(Object unknownFields, FieldWriter writer) throws IOException;

    public abstract void setToMessage(Object message, Object unknownFieldData);

    public abstract void setBuilderToMessage(Object message, Object unknownFieldData);

    public abstract Object getFromMessage(Object message);

    public abstract Object getBuilderFromMessage(Object message);

    /**
     * Lets the reader decide whether unknown fields are dropped during parsing instead of kept.
     */
    public abstract boolean shouldDiscardUnknownFields(FieldReader reader);

    public abstract Object merge(Object first, Object second);

    public abstract void makeImmutable(Object message);

    public abstract int getSerializedSizeAsMessageSet(Object unknownFields);

    public abstract int getSerializedSize(Object unknownFields);
}
