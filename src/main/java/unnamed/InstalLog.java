/*
 * Writes the ad SDK's debug and info messages to logcat under one tag.
 */
package unnamed;

import android.util.Log;

public class InstalLog {
    private static final String TAG = "Instal";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
