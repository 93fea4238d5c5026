/*
 * Builds a session host tied to a process-wide SessionRegistry. The constructor reuses or creates
 * that registry under a class lock and registers a new tracker with it. It also gives one
 * SessionSettings object to the feature loader and both controllers, so all three share the same
 * settings. createSession copies the current session under lock and fails when none is set.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class SessionManager implements SessionHost {

    public final Object lock = new Object();
    public Session session = null;
    public SessionRegistry registry;
    public SessionTracker tracker;
    public SessionSettings settings;
    public FeatureLoader featureLoader;
    public BannerController bannerController;
    public InterstitialController interstitialController;
    public ArrayList<SessionListener> listeners;
    public ArrayList<SessionListener> pendingListeners;

    public SessionManager() {
        Class<SessionRegistry> registryClass = SessionRegistry.class;
        SessionRegistry instance;
        // Reuse the shared registry, creating it on first use
        synchronized (registryClass) {
            // Holding the class lock stops two constructors from both creating a registry. On
            // reuse, the registry's count is reset to 0, and a first instance is named after the
            // class.
            RegistryBase current = SessionRegistry.instance;
            if (current == null) {
                SessionRegistry.instance = new SessionRegistry(registryClass.getSimpleName());
            } else {
                current.count = 0;
            }
            instance = SessionRegistry.instance;
        }
        registry = instance;
        tracker = new SessionTracker(null, 1);
        instance.trackers.add(tracker);
        settings = new SessionSettings();
        featureLoader = new FeatureLoader();
        featureLoader.settings = settings;
        bannerController = new BannerController();
        bannerController.settings = settings;
        interstitialController = new InterstitialController();
        interstitialController.settings = settings;
        new AtomicBoolean();
        listeners = new ArrayList<>();
        pendingListeners = new ArrayList<>();
    }

    public Session createSession(Context context, String host, Callback callback) {
        synchronized (lock) {
            Session current = this.session;
            if (current == null) {
                SessionUtils.checkNotNull(null);
                // If the check above returns, throw null raises NullPointerException, so
                // createSession never returns null.
                throw null;
            }
            return new Session(current);
        }
    }

    public synchronized String getToken() {
        return null;
    }

    public interface Callback {
    }

}
