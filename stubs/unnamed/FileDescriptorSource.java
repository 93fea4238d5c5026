package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for Glide's ParcelFileDescriptorRewinder: each resetAndGet opens the file again, so the
 * descriptor starts at the file's beginning. The stream that reads a descriptor closes it.
 */
public class FileDescriptorSource {
    public final File file;

    public FileDescriptorSource(File file) {
        this.file = file;
    }

    public ParcelFileDescriptor resetAndGet() throws IOException {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }
}
