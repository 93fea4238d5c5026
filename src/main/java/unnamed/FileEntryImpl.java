/*
 * Pairs a filename with a byte array for a report payload and compares entries by value.
 */
package unnamed;

import java.util.Arrays;

public final class FileEntryImpl extends ReportModel.Payload.FileEntry {
    public final String filename;
    public final byte[] contents;

    public FileEntryImpl(String filename, byte[] contents, FileEntryBuilder builder) {
        this.filename = filename;
        this.contents = contents;
    }

    public byte[] getContents() {
        return this.contents;
    }

    public String getFilename() {
        return this.filename;
    }

    /**
     * Equality needs an equal filename and arrays with the same elements, not the same array
     * object.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReportModel.Payload.FileEntry)) {
            return false;
        }
        ReportModel.Payload.FileEntry other = (ReportModel.Payload.FileEntry) obj;
        byte[] bArr = this.contents;
        // When the other entry is also this class, its field is read directly instead of through
        // the getter.
        return this.filename.equals(other.getFilename()) && Arrays.equals(bArr, other instanceof FileEntryImpl ? ((FileEntryImpl) other).contents : other.getContents());
    }

    public int hashCode() {
        // The hash mixes the filename hash, scaled by 1000003, with the element-wise hash of
        // contents, so it matches equals.
        return Arrays.hashCode(this.contents) ^ ((this.filename.hashCode() ^ 1000003) * 1000003);
    }

    public String toString() {
        String str = this.filename;
        String arrays = Arrays.toString(this.contents);
        // The capacity is only a sizing hint for the builder; the appends decide the real text.
        StringBuilder sb = new StringBuilder(str.length() + 52 + arrays.length());
        sb.append("File{filename=");
        sb.append(str);
        sb.append(", contents=");
        sb.append(arrays);
        sb.append("}");
        return sb.toString();
    }
}
