package unnamed;

/** The crash report model: only the payload's file entry is used here. */
public abstract class ReportModel {
    public abstract static class Payload {
        /** A file sent with a report: its name and its bytes. */
        public abstract static class FileEntry {
            public abstract String getFilename();

            public abstract byte[] getContents();
        }
    }
}
