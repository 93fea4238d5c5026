package unnamed;

/** Stand-in for ExoPlayer's Renderer: its state and the clock it may provide (null when it has none). */
public interface PlaybackRenderer {
    boolean isEnded();

    boolean isReady();

    boolean hasReadStreamToEnd();

    PlaybackClock getClock();
}
