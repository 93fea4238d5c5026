package unnamed;

/** Small helpers shared by the app and the SDK pieces. */
public final class StringUtils {
    private StringUtils() {}

    /** Stores an int in its at-rest encoding. */
    public static void putEncryptedInt(int value, android.content.SharedPreferences.Editor editor, String key) {
        editor.putString(key, CryptoUtil.encrypt(String.valueOf(value)));
    }
}
