package androidx.media2.common;

/** Stand-in for media2's SessionPlayer: only its result type b (PlayerResult), named as a type. */
public abstract class SessionPlayer {
    public static class b {
    }
}
