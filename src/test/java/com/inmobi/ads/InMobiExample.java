/*
 * Runs a Robolectric example that wraps a RecordingTracker in a VideoAdTracker, starts impression
 * tracking on a video placed inside a frame, feeds a fixed sequence of event codes and then stops
 * tracking. It prints the events logged by the video session and the calls that reached the
 * wrapped tracker.
 */
package com.inmobi.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.VideoAdSession;

/** Example (README): a video ad tracked through VideoAdTracker. */
@RunWith(RobolectricTestRunner.class)
public class InMobiExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeVideoWrapper video = new NativeVideoWrapper(activity);
        FrameLayout adView = new FrameLayout(activity);
        adView.addView(video);
        RecordingTracker inner = new RecordingTracker(adView);
        // Without this flag the wrapper only forwards calls, as the disabled case in
        // VideoAdTrackerTest shows, so the session would log no events.
        inner.config.viewabilityConfig.videoTrackingEnabled = true;

        VideoAdSession session = VideoAdTracker.createAdSession(activity, Set.of("https://verify.test/avid.js"));
        VideoAdTracker tracker = new VideoAdTracker(activity, inner, new VideoAdContainer(video), session);
        tracker.startTrackingForImpression();
        for (int event : new int[] { 0, 6, 9, 10, 11, 13, 14, 12 })
            tracker.onAdEvent(event);
        tracker.stopTrackingForImpression();
        System.out.println("session events: " + session.getVideoEvents().events);
        System.out.println("wrapped tracker got: " + inner.calls);
    }
}
