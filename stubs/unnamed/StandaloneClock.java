package unnamed;

/** Stand-in for ExoPlayer's StandaloneMediaClock: a position that runs at the set speed while started. */
public class StandaloneClock implements PlaybackClock {
    public final ClockSource clock;
    public boolean started;
    public PlaybackSettings parameters = PlaybackSettings.DEFAULT;
    private long basePosition;
    private long baseElapsed;

    public StandaloneClock(ClockSource clock) {
        this.clock = clock;
    }

    public void resetPosition(long position) {
        basePosition = position;
        baseElapsed = clock.elapsedRealtime();
    }

    @Override
    public long getPosition() {
        if (!started) {
            return basePosition;
        }
        // Adds the elapsed milliseconds times speed with no conversion, whereas ExoPlayer's
        // StandaloneMediaClock turns them into microseconds.
        return basePosition + (long) ((clock.elapsedRealtime() - baseElapsed) * parameters.speed);
    }

    @Override
    public PlaybackSettings setParameters(PlaybackSettings settings) {
        if (started) {
            resetPosition(getPosition());
        }
        parameters = settings;
        return settings;
    }

    @Override
    public PlaybackSettings getParameters() {
        return parameters;
    }
}
