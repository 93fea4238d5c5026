package unnamed;

/** Stand-in for ExoPlayer's PlaybackParameters: speed and pitch. */
public final class PlaybackSettings {
    public static final PlaybackSettings DEFAULT = new PlaybackSettings(1f, 1f);
    public final float speed;
    public final float pitch;

    /**
     * Takes any values; ExoPlayer's PlaybackParameters rejects a speed or pitch that is not above
     * zero.
     */
    public PlaybackSettings(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PlaybackSettings && ((PlaybackSettings) o).speed == speed && ((PlaybackSettings) o).pitch == pitch;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(speed) + Float.floatToIntBits(pitch);
    }

    @Override
    public String toString() {
        return "speed=" + speed + ", pitch=" + pitch;
    }
}
