// Stand-in for the small analytics SDK the Application starts (renamed PreferenceUtils): it keeps
// its settings (the two configure values, the app key) and the values the app saves in its own
// SharedPreferences file; nothing is sent anywhere.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    private static int sessionValue;
    private static int modeValue;
    private static SharedPreferences store;

    public static void configure(int first, int second) {
        sessionValue = first;
        modeValue = second;
    }

    public static void initialize(Context context) {
        store = context.getApplicationContext().getSharedPreferences("preference_utils", Context.MODE_PRIVATE);
        store.edit().putInt("configure_1", sessionValue).putInt("configure_2", modeValue).apply();
    }

    public static void setAppKey(String appKey) {
        saveString("app_key", appKey);
    }

    public static void saveString(String key, String value) {
        if (store != null) {
            store.edit().putString(key, value).apply();
        }
    }
}
