package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.BufferPool;

/** Stand-in for Glide's ImageHeaderParser: an image's type and EXIF orientation from its header. */
public interface ImageHeaderParser {
    int UNKNOWN_ORIENTATION = -1;

    ImageType getType(ByteBuffer buffer) throws IOException;

    int getOrientation(InputStream stream, BufferPool pool) throws IOException;

    enum ImageType { GIF, JPEG, PNG_A, PNG, WEBP, UNKNOWN }
}
