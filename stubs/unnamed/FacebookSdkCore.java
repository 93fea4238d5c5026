// Stand-in for the Facebook SDK's core (renamed FacebookSdkCore): the SDK's executor runs its
// background work. initialize() has nothing to keep: nothing reads the SDK's context or app id
// (the app looks the id up itself, through ApplicationIdProvider).
package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FacebookSdkCore {
    public static final HashSet<AppEventListener> eventListeners = new HashSet<>();
    private static Executor executor;

    public static void initialize(Context context) {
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
