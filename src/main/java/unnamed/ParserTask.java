package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/** Something whose image orientation a header parser can read. */
public interface ParserTask {
    int parse(ImageHeaderParser parser) throws IOException;
}
