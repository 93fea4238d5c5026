/*
 * Reads an image's orientation from a file descriptor. The descriptor is opened as a
 * FileInputStream, wrapped in a RecyclableInputStream that shares arrayPool, and passed to the
 * Glide ImageHeaderParser with the same pool.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.FileInputStream;
import java.io.IOException;

public class FileDescriptorParserTask implements ParserTask {
    public final FileDescriptorSource fileDescriptorProvider;
    public final BufferPool arrayPool;

    public FileDescriptorParserTask(FileDescriptorSource parserType, BufferPool parserClass) {
        this.fileDescriptorProvider = parserType;
        this.arrayPool = parserClass;
    }

    @Override
    public int parse(ImageHeaderParser parser) throws IOException {
        RecyclableInputStream stream = null;
        int orientation;
        try {
            stream = new RecyclableInputStream(new FileInputStream(fileDescriptorProvider.resetAndGet().getFileDescriptor()), arrayPool);
            orientation = parser.getOrientation(stream, arrayPool);
        } finally {
            if (stream != null) {
                // A failure to close is swallowed, so the caller gets the parse result or the
                // parse exception.
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
            // resetAndGet runs again after every attempt, including failed ones.
            fileDescriptorProvider.resetAndGet();
        }
        return orientation;
    }
}
