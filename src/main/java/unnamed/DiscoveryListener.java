package unnamed;

/** Host of a DiscoveryWebView. */
public interface DiscoveryListener {
    /** True when the host shows its own progress, so the view shows no spinner. */
    boolean handlesProgress();
}
