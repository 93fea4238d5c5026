// Stand-in for the Facebook SDK's core (renamed FacebookSdkCore): initialize() keeps the app
// context and its Facebook app id; the SDK's executor runs its background work.
package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FacebookSdkCore {
    public static final HashSet<AppEventListener> eventListeners = new HashSet<>();
    private static Executor executor;
    public static Context applicationContext;
    public static String applicationId;

    public static synchronized void initialize(Context context) {
        applicationContext = context.getApplicationContext();
        applicationId = ApplicationIdProvider.getApplicationId(applicationContext);
    }

    public static synchronized Executor getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "FacebookSdk");
                thread.setDaemon(true);
                return thread;
            });
        }
        return executor;
    }
}
