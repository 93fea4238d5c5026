/*
 * start and stop only flip running, and init makes this the registry's listener.
 */
package unnamed;

import android.content.Context;

/** Stand-in for the viewability library's service environment: runs while sessions are registered. */
public final class ServiceEnvironment {
    public static final ServiceEnvironment INSTANCE = new ServiceEnvironment();
    public Context context;
    public boolean running;

    private ServiceEnvironment() {
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        AdSessionRegistry.INSTANCE.listener = this;
    }

    public void start(AdSessionRegistry registry) {
        running = true;
    }

    public void stop() {
        running = false;
    }
}
