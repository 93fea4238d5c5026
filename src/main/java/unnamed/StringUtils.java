package unnamed;

/** Small helpers shared by the app and the SDK pieces. */
public final class StringUtils {
    private StringUtils() {}

    /** The four parts joined, built in a buffer of the given starting capacity. */
    public static String format(int capacity, String a, int b, String c, int d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }

    /** a * b / c + d, as a growth size. */
    public static int mulDivAdd(int a, int b, int c, int d) {
        return a * b / c + d;
    }

    /** Stores an int in its at-rest encoding. */
    public static void putEncryptedInt(int value, android.content.SharedPreferences.Editor editor, String key) {
        editor.putString(key, CryptoUtil.encrypt(String.valueOf(value)));
    }
}
