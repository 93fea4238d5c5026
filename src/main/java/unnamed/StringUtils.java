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

    public static android.widget.RelativeLayout.LayoutParams paramsWithAnchor(int width, int height, int verb, int anchor) {
        return relativeLayoutParams(width, height, verb, anchor);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return newStringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
