// Stand-in for the Facebook SDK's app-events thread set-up (renamed ThreadPoolInitializer): makes
// the background executor on which app events are logged.
package unnamed;

import java.util.concurrent.Executors;

public class ThreadPoolInitializer {
    public static synchronized void initialize() {
        if (AppEventsLogger.backgroundExecutor == null) {
            AppEventsLogger.backgroundExecutor = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "AppEventsLogger");
                thread.setDaemon(true);
                return thread;
            });
        }
    }
}
