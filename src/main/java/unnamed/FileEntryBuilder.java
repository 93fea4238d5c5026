/*
 * Collects a file name and contents through chained setters that throw NullPointerException on
 * null, then build passes both to a new FileEntryImpl. Build checks nothing, so an unset field
 * arrives there as null.
 */
package unnamed;

/** Builds a FileEntryImpl. */
public final class FileEntryBuilder {
    private String filename;
    private byte[] contents;

    public FileEntryBuilder setFilename(String filename) {
        if (filename == null) {
            throw new NullPointerException("Null filename");
        }
        this.filename = filename;
        return this;
    }

    public FileEntryBuilder setContents(byte[] contents) {
        if (contents == null) {
            throw new NullPointerException("Null contents");
        }
        this.contents = contents;
        return this;
    }

    public ReportModel.Payload.FileEntry build() {
        return new FileEntryImpl(filename, contents, this);
    }
}
