/*
 * Tests VideoAdTracker against a RecordingTracker delegate whose ad view is a frame holding the
 * video and a TextView overlay. One test checks that creating a session registers it and queues
 * its script URLs. Another follows start, event mapping, stop and destroy through both the session
 * and the delegate. The third shows that with video tracking disabled, calls are only forwarded.
 */
package com.inmobi.ads;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AdSessionRegistry;
import unnamed.ScriptSessionPublisher;
import unnamed.VideoAdSession;

@RunWith(RobolectricTestRunner.class)
public class VideoAdTrackerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final NativeVideoWrapper video = new NativeVideoWrapper(activity);
    private final TextView overlay = new TextView(activity);
    private final RecordingTracker delegate;
    private final VideoAdContainer container = new VideoAdContainer(video);

    /**
     * The overlay is added after the video as a sibling in the same frame, and the session is
     * expected to report it as its only obstruction.
     */
    public VideoAdTrackerTest() {
        FrameLayout adView = new FrameLayout(activity);
        adView.addView(video);
        adView.addView(overlay);
        delegate = new RecordingTracker(adView);
        delegate.config.viewabilityConfig.videoTrackingEnabled = true;
    }

    @Test
    public void createAdSessionRegistersSessionAndQueuesScripts() {
        VideoAdSession session = VideoAdTracker.createAdSession(activity, Set.of("https://v.test/avid.js"));
        assertSame(session, AdSessionRegistry.INSTANCE.sessions.get(session.sessionId));
        ScriptSessionPublisher publisher = (ScriptSessionPublisher) AdSessionRegistry.INSTANCE.publishers.get(session.sessionId);
        assertEquals(List.of("https://v.test/avid.js"), publisher.injector.pendingScripts);
    }

    @Test
    public void trackingMapsEventsAndForwardsEveryCall() {
        VideoAdSession session = VideoAdTracker.createAdSession(activity, Set.of());
        VideoAdTracker tracker = new VideoAdTracker(activity, delegate, container, session);
        tracker.startTrackingForImpression();
        // Runs the queued main-looper tasks before the assertions below, which expect the
        // session's ad view, obstructions and started controller to be set by then.
        ShadowLooper.idleMainLooper();
        assertSame(video, session.getAdView());
        assertEquals(List.of(overlay), session.obstructions);
        assertTrue(session.getSessionController().started);

        tracker.onAdEvent(0);
        tracker.onAdEvent(13);
        tracker.onAdEvent(12);
        tracker.onAdEvent(7);
        // Four codes produce six expected entries, so some codes log more than one session event.
        // After code 7 the session's ad view is expected to be null.
        assertEquals(List.of("AdLoaded", "AdImpression", "AdVolumeChange {\"volume\":0}", "AdVideoComplete", "AdStopped", "AdPaused"),
                session.getVideoEvents().events);
        assertNull(session.getAdView());

        tracker.stopTrackingForImpression();
        // Stopping is expected to remove this session's publisher from the registry.
        assertNull(AdSessionRegistry.INSTANCE.publishers.get(session.sessionId));
        tracker.destroy();
        // Every call, including destroy, reaches the delegate in the order it was made, whatever
        // the session did with it.
        assertEquals(List.of("start", "event 0", "event 13", "event 12", "event 7", "stop", "destroy"), delegate.calls);
    }

    @Test
    public void disabledTrackingOnlyForwards() {
        delegate.config.viewabilityConfig.videoTrackingEnabled = false;
        VideoAdSession session = VideoAdTracker.createAdSession(activity, Set.of());
        new VideoAdTracker(activity, delegate, container, session).startTrackingForImpression();
        assertTrue(session.getVideoEvents().events.isEmpty());
        assertEquals(List.of("start"), delegate.calls);
    }
}
