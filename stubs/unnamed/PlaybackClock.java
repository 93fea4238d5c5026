package unnamed;

/** Stand-in for ExoPlayer's MediaClock: a playback position and its speed settings. */
public interface PlaybackClock {
    long getPosition();

    PlaybackSettings setParameters(PlaybackSettings settings);

    PlaybackSettings getParameters();
}
