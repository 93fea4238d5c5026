/*
 * Declares only abstract methods and a two-value type enum; subclasses give all behaviour.
 */
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the InMobi ad tracker: the calls a tracker of an ad view answers. */
public abstract class AdTracker {
    public enum TrackerType {
        TRACKER_TYPE_NONE, TRACKER_TYPE_IAS_VIDEO
    }

    public abstract View getTrackedView();

    public abstract View inflateView(View view, ViewGroup group, boolean attach);

    public abstract View getAdView();

    public abstract AdConfig getAdConfig();

    public abstract void onAdEvent(int event);

    public abstract void onActivityStateChanged(Context context, int state);

    public abstract void startTrackingForImpression(View... views);

    public abstract void stopTrackingForImpression();

    public abstract void destroy();

    public abstract TrackerType getTrackerType();
}
