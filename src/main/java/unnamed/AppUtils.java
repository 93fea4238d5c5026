package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import org.json.JSONObject;

/** Network state, analytics events and the GET queue. */
public class AppUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Analytics: the event is written to the log. */
    public static void logEvent(Context context, String event, JSONObject params) {
        Log.i("AppEvent", event + " " + params);
    }

    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
