package com.inmobi.ads;

/** Stand-in for the InMobi tracker decorator: a tracker that adds work around another, for one ad container. */
public abstract class AdTrackerDecorator extends AdTracker {
    protected VideoAdContainer adContainer;

    public AdTrackerDecorator(VideoAdContainer adContainer) {
        this.adContainer = adContainer;
    }

    @Override
    public void destroy() {
        adContainer = null;
    }
}
