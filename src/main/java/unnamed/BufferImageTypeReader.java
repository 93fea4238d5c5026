/*
 * Adapts a ByteBuffer to ImageTypeSource by handing the held buffer to the given
 * ImageHeaderParser, which works out the image type.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.nio.ByteBuffer;

public class BufferImageTypeReader implements ImageTypeSource {
    public final ByteBuffer buffer;

    public BufferImageTypeReader(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public ImageHeaderParser.ImageType getImageType(ImageHeaderParser imageHeaderParser) throws IOException {
        return imageHeaderParser.getType(this.buffer);
    }
}
