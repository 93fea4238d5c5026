package unnamed;

/** Sizes shared by the ad SDK's views, in pixels. */
public final class Dimensions {
    public static final int defaultMargin = Dips.toPixels(6.0f);

    private Dimensions() {
    }
}
