package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

/** Stand-in for Glide's ParcelFileDescriptorRewinder: each resetAndGet gives a descriptor at the file's start. */
public class FileDescriptorSource {
    public final File file;
    private ParcelFileDescriptor current;

    public FileDescriptorSource(File file) {
        this.file = file;
    }

    public ParcelFileDescriptor resetAndGet() throws IOException {
        if (current != null) {
            try {
                current.close();
            } catch (IOException ignored) {
                // already closed by the stream that read it
            }
        }
        current = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        return current;
    }
}
