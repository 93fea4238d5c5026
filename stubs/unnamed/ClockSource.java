package unnamed;

import android.os.SystemClock;

/** Stand-in for ExoPlayer's Clock: elapsed real time in milliseconds. */
public interface ClockSource {
    ClockSource SYSTEM = SystemClock::elapsedRealtime;

    long elapsedRealtime();
}
