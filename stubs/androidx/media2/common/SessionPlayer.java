package androidx.media2.common;

/** Stand-in for media2's SessionPlayer: only its result type b (PlayerResult). */
public abstract class SessionPlayer {
    public static class b {
        public final int resultCode;

        public b(int resultCode) {
            this.resultCode = resultCode;
        }
    }
}
