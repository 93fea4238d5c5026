// Stand-in for the small analytics SDK the Application starts (renamed PreferenceUtils): it takes
// its settings and the values the app hands it, and does nothing with them (nothing reads them back,
// and nothing is sent anywhere).
package unnamed;

import android.content.Context;

public class PreferenceUtils {
    public static void configure(int first, int second) {
    }

    public static void initialize(Context context) {
    }

    public static void setAppKey(String appKey) {
    }

    public static void saveString(String key, String value) {
    }
}
