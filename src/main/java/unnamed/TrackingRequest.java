package unnamed;

/** A tracking ping (GET) sent for a banner. */
public class TrackingRequest extends HttpTask {
    public final InstalSettings settings;

    public TrackingRequest(InstalSettings settings) {
        this.settings = settings;
    }
}
