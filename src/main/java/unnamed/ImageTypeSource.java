package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/** Something whose image type a header parser can read. */
public interface ImageTypeSource {
    ImageHeaderParser.ImageType getImageType(ImageHeaderParser parser) throws IOException;
}
