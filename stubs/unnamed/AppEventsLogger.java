// Stand-in for the Facebook SDK's AppEventsLogger: where the app was opened from (source
// application, app link), and the logging of the app's activation event: written to the log (there
// is no Facebook server to send it to).
package unnamed;

import android.content.Context;
import android.util.Log;

import com.facebook.AccessToken;

import java.util.concurrent.Executor;

public class AppEventsLogger {
    public static final String TAG = "AppEventsLogger";
    public static String sourceApplication;
    public static boolean openedByAppLink;
    public static Executor backgroundExecutor;

    public final Context context;
    public final String applicationId;
    public final AccessToken accessToken;

    public AppEventsLogger(Context context, String applicationId, AccessToken accessToken) {
        this.context = context.getApplicationContext();
        this.applicationId = applicationId;
        this.accessToken = accessToken;
    }

    public static void resetSourceApplication() {
        sourceApplication = null;
        openedByAppLink = false;
    }

    public void logActivateApp(long time, String source) {
        Log.i(TAG, "fb_mobile_activate_app app=" + applicationId + " time=" + time + " source=" + source);
    }
}
