package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** The at-rest encoding of stored config values and tbl_app columns: a reversible pair. */
public class CryptoUtil {

    public static String encrypt(String value) {
        if (value == null) return null;
        return Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
    }

    /** Values that were never encoded (such as the readers' defaults "0" and "") come back as they are. */
    public static String decrypt(String value) {
        if (value == null) return null;
        try {
            return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    /** Takes the code's hidden strings; they are not decoded. */
    public static String decode(String hidden) {
        return hidden;
    }
}
