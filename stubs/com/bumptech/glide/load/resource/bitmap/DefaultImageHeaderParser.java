package com.bumptech.glide.load.resource.bitmap;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import unnamed.BufferPool;

/**
 * Stand-in for Glide's DefaultImageHeaderParser: the type from the magic bytes, the orientation
 * from a JPEG's EXIF block (tag 0x0112 in the first IFD).
 */
public final class DefaultImageHeaderParser implements ImageHeaderParser {
    @Override
    public ImageType getType(ByteBuffer buffer) {
        ByteBuffer b = buffer.duplicate().order(ByteOrder.BIG_ENDIAN);
        int start = b.position();
        if (b.remaining() < 4) {
            return ImageType.UNKNOWN;
        }
        int head = b.getInt(start);
        if ((head >>> 16) == 0xFFD8) {
            return ImageType.JPEG;
        }
        if (head == 0x89504E47) {
            // The IHDR colour type (byte 25): palette (3) and the alpha types (4, 6) count as alpha.
            int colorType = b.remaining() > 25 ? b.get(start + 25) : 0;
            return colorType >= 3 ? ImageType.PNG_A : ImageType.PNG;
        }
        if ((head >>> 8) == 0x474946) {
            return ImageType.GIF;
        }
        // Any RIFF/WEBP header counts as plain WEBP, while Glide also tells WEBP_A and
        // ANIMATED_WEBP apart.
        if (head == 0x52494646 && b.remaining() >= 12 && b.getInt(start + 8) == 0x57454250) {
            return ImageType.WEBP;
        }
        return ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(InputStream stream, BufferPool pool) throws IOException {
        // Reads the whole stream into memory, whereas Glide's parser reads only up to the EXIF
        // segment.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = pool.get(8192);
        for (int n; (n = stream.read(chunk)) != -1; ) {
            out.write(chunk, 0, n);
        }
        pool.put(chunk);
        ByteBuffer b = ByteBuffer.wrap(out.toByteArray());
        if (b.remaining() < 4 || (b.getShort(0) & 0xFFFF) != 0xFFD8) {
            return UNKNOWN_ORIENTATION;
        }
        int pos = 2;
        while (pos + 4 <= b.limit() && (b.get(pos) & 0xFF) == 0xFF) {
            int marker = b.get(pos + 1) & 0xFF;
            int length = b.getShort(pos + 2) & 0xFFFF;
            if (marker == 0xE1 && pos + 10 <= b.limit() && b.getInt(pos + 4) == 0x45786966) {
                return exifOrientation(b, pos + 10);
            }
            if (marker == 0xDA) {
                break;
            }
            pos += 2 + length;
        }
        return UNKNOWN_ORIENTATION;
    }

    private static int exifOrientation(ByteBuffer b, int tiff) {
        b.order(b.getShort(tiff) == 0x4949 ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
        int ifd = tiff + b.getInt(tiff + 4);
        int count = b.getShort(ifd) & 0xFFFF;
        for (int i = 0; i < count; i++) {
            int entry = ifd + 2 + i * 12;
            if (entry + 12 > b.limit()) {
                break;
            }
            if ((b.getShort(entry) & 0xFFFF) == 0x0112) {
                // Takes the value as a 16-bit number without checking the entry's format or count,
                // both of which Glide's parser checks.
                return b.getShort(entry + 8) & 0xFFFF;
            }
        }
        return UNKNOWN_ORIENTATION;
    }
}
