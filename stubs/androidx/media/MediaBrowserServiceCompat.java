package androidx.media;

import android.app.Service;

/** Stand-in for androidx.media's MediaBrowserServiceCompat: only its result holder i (Result). */
public abstract class MediaBrowserServiceCompat extends Service {
    /** A pending result: its flags d, and c(result), called when the result is sent. */
    public static class i<T> {
        public int d;

        public i(Object debug) {
        }

        public void c(T result) {
        }
    }
}
