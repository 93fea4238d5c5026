/*
 * Implements AdTracker as a test double. The view and config getters return fixed fields, and each
 * lifecycle or event callback appends a short label to calls, so a test can assert the exact order
 * in which a wrapping tracker forwarded them.
 */
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Tracker that a VideoAdTracker wraps: records the calls it gets. */
public class RecordingTracker extends AdTracker {
    public final List<String> calls = new ArrayList<>();
    /**
     * Tests change viewabilityConfig on this one instance before they build the wrapper, because
     * getAdConfig returns this field and not a new config.
     */
    public final AdConfig config = new AdConfig();
    public final View adView;

    public RecordingTracker(View adView) {
        this.adView = adView;
    }

    @Override public View getTrackedView() { return adView; }
    /**
     * Returns the given view unchanged and ignores group and attach, so nothing is inflated or
     * reparented.
     */
    @Override public View inflateView(View view, ViewGroup group, boolean attach) { return view; }
    @Override public View getAdView() { return adView; }
    @Override public AdConfig getAdConfig() { return config; }
    /**
     * Each label carries the raw int, so a test can compare forwarded events with the codes the
     * wrapper received.
     */
    @Override public void onAdEvent(int event) { calls.add("event " + event); }
    @Override public void onActivityStateChanged(Context context, int state) { calls.add("state " + state); }
    @Override public void startTrackingForImpression(View... views) { calls.add("start"); }
    @Override public void stopTrackingForImpression() { calls.add("stop"); }
    @Override public void destroy() { calls.add("destroy"); }
    @Override public TrackerType getTrackerType() { return TrackerType.TRACKER_TYPE_IAS_VIDEO; }
}
