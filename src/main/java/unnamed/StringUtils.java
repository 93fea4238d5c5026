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

    /** The parts one after another. */
    public static String join(String... parts) {
        return String.join("", parts);
    }

    /** The int under key in an obrorio configuration, or def when absent or not a number. */
    public static int getInt(int def, com.obrorio.android.configuration.JsonInterface json, String key) {
        return json.getInt(key, def);
    }

    public static double getDouble(double def, com.obrorio.android.configuration.JsonInterface json, String key) {
        return json.getDouble(key, def);
    }

    public static void logWithPrefix(String prefix, String s, com.obrorio.android.logging.Logger logger) {
        logger.debug(prefix + s);
    }

    /** Appends name, separator and value, as in "a=1". */
    public static StringBuilder appendAll(StringBuilder sb, String name, char separator, String value) {
        return sb.append(name).append(separator).append(value);
    }

    /** RelativeLayout params of the given size with one parameterless rule, e.g. CENTER_HORIZONTAL. */
    public static android.widget.RelativeLayout.LayoutParams paramsWithRule(int width, int height, int verb) {
        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(width, height);
        params.addRule(verb);
        return params;
    }

    /** RelativeLayout params of the given size with one rule relative to the view of id anchor. */
    public static android.widget.RelativeLayout.LayoutParams relativeLayoutParams(int width, int height, int verb, int anchor) {
        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(width, height);
        params.addRule(verb, anchor);
        return params;
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
