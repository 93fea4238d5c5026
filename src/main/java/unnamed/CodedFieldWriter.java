/*
 * Encodes fields into an in-memory buffer in protobuf wire format. Each call writes the tag as a
 * varint, then the value in the form the tag's low three bits select. Varints use 7-bit groups,
 * lowest group first, and fixed-width values are written little-endian. For a group, this writer
 * is handed to zzku.d and the matching end-group tag is written afterwards. size and toByteArray
 * report the bytes written so far.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzgr;
import com.google.android.gms.internal.measurement.zzku;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** A FieldWriter that encodes the protobuf wire format into memory. */
public class CodedFieldWriter implements FieldWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Override
    public void writeField(int tag, Object value) throws IOException {
        // The mask stops a negative int tag from sign-extending into a ten-byte varint.
        writeVarint(tag & 0xFFFFFFFFL);
        switch (tag & 7) {
            case 0:
                writeVarint(((Number) value).longValue());
                break;
            case 1:
                writeFixed(((Number) value).longValue(), 8);
                break;
            case 2:
                byte[] bytes = ((zzgr) value).toByteArray();
                writeVarint(bytes.length);
                out.write(bytes);
                break;
            case 3:
                ((zzku) value).d(this);
                // The end tag keeps the field-number bits and sets wire type 4, so tag 19 (field
                // 2, group) closes with 20.
                writeVarint((tag & ~7) | 4);
                break;
            case 5:
                writeFixed(((Number) value).intValue(), 4);
                break;
            default:
                throw new IOException("Bad wire type in tag " + tag);
        }
    }

    /** A message-set item: a group 1 holding the type id (field 2) and the message (field 3). */
    public void writeMessageSetItem(int fieldNumber, Object value) throws IOException {
        // The tags written here are 11 to start group 1, 16 for the type id, 26 for the
        // length-delimited message and 12 to end the group.
        writeVarint(1 << 3 | 3);
        writeVarint(2 << 3);
        writeVarint(fieldNumber);
        writeField(3 << 3 | 2, value);
        writeVarint(1 << 3 | 4);
    }

    private void writeVarint(long value) {
        // Example: 300 is written as AC 02, with the low seven bits and the continuation bit
        // first. The unsigned shift ends the loop even for negative values.
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    private void writeFixed(long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            // Written little-endian, so 1 in 4 bytes becomes 01 00 00 00.
            out.write((int) (value >>> (8 * i)) & 0xFF);
        }
    }

    public int size() {
        return out.size();
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
