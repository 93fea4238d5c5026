/*
 * The ad view and activity are held weakly, so getAdView can give null once the view is collected,
 * and starting the controller only sets a flag.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Stand-in for the viewability library's video ad session: the tracked view, its obstructions and events. */
public class VideoAdSession {
    public final String sessionId = UUID.randomUUID().toString();
    public final List<View> obstructions = new ArrayList<>();
    private final VideoEventSender videoEvents = new VideoEventSender(this);
    private final SessionController controller = new SessionController();
    private WeakReference<View> adView = new WeakReference<>(null);
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public void registerAdView(View view, Activity activity) {
        this.adView = new WeakReference<>(view);
        this.activity = new WeakReference<>(activity);
    }

    public View getAdView() {
        return adView.get();
    }

    public void registerObstruction(View view) {
        obstructions.add(view);
    }

    public void unregisterView(View view) {
        if (view != null && view == adView.get())
            adView = new WeakReference<>(null);
    }

    public VideoEventSender getVideoEvents() {
        return videoEvents;
    }

    public SessionController getSessionController() {
        return controller;
    }

    public static class SessionController {
        public boolean started;

        public void start() {
            started = true;
        }
    }
}
