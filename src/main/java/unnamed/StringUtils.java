package unnamed;

/** Small helpers shared by the app and the SDK pieces. */
public final class StringUtils {
    private StringUtils() {}

    /** Stores an int in its at-rest encoding. */
    public static void putEncryptedInt(int value, android.content.SharedPreferences.Editor editor, String key) {
        editor.putString(key, CryptoUtil.encrypt(String.valueOf(value)));
    }

    /** The parts one after another. */
    public static String join(String... parts) {
        return String.join("", parts);
    }

    /** A StringBuilder that starts with the text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
