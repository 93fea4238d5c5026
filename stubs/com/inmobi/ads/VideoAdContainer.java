package com.inmobi.ads;

/** Stand-in for the InMobi video ad container: holds the video view of an ad until destroyed. */
public class VideoAdContainer {
    private final NativeVideoWrapper videoView;
    private boolean destroyed;

    public VideoAdContainer(NativeVideoWrapper videoView) {
        this.videoView = videoView;
    }

    public NativeVideoWrapper getVideoContainerView() {
        return destroyed ? null : videoView;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
