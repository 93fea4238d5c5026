// Stand-in for the Facebook SDK's install/activation ping (renamed ActivateAppTask): records, once,
// when the app was first activated for its Facebook app id (there is no Facebook server to ping).
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class ActivateAppTask implements Runnable {
    public final Context context;
    public final String applicationId;

    public ActivateAppTask(Context context, String applicationId) {
        this.context = context;
        this.applicationId = applicationId;
    }

    @Override
    public void run() {
        SharedPreferences prefs = context.getSharedPreferences("com.facebook.sdk.attributionTracking", Context.MODE_PRIVATE);
        String key = applicationId + "ping";
        if (prefs.getLong(key, 0) == 0) {
            prefs.edit().putLong(key, System.currentTimeMillis()).apply();
        }
    }
}
