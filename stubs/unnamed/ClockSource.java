package unnamed;

/** Stand-in for ExoPlayer's Clock: elapsed real time in milliseconds. */
public interface ClockSource {
    long elapsedRealtime();
}
