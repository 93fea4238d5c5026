package unnamed;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.nio.ByteBuffer;

import org.junit.Test;

public class BufferImageTypeReaderTest {
    private static ImageType type(int... header) throws Exception {
        byte[] bytes = new byte[header.length];
        for (int i = 0; i < header.length; i++) {
            bytes[i] = (byte) header[i];
        }
        return new BufferImageTypeReader(ByteBuffer.wrap(bytes)).getImageType(new DefaultImageHeaderParser());
    }

    private static int[] png(int colorType) {
        return new int[] {0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R', 0, 0, 0, 1, 0, 0, 0, 1, 8, colorType};
    }

    @Test
    public void readsTheTypeFromTheHeader() throws Exception {
        assertEquals(ImageType.JPEG, type(0xFF, 0xD8, 0xFF, 0xE0));
        assertEquals(ImageType.PNG, type(png(2)));
        assertEquals(ImageType.PNG_A, type(png(6)));
        assertEquals(ImageType.GIF, type('G', 'I', 'F', '8', '9', 'a'));
        assertEquals(ImageType.WEBP, type('R', 'I', 'F', 'F', 0, 0, 0, 0, 'W', 'E', 'B', 'P'));
        assertEquals(ImageType.UNKNOWN, type('B', 'M', 0, 0));
        assertEquals(ImageType.UNKNOWN, type(0xFF));
    }
}
