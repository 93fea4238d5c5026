package unnamed;

/** Stand-in for the viewability library's partner config: partner version and whether tracking is on. */
public class SdkConfig {
    public final String partnerVersion;
    public final boolean enabled;

    public SdkConfig(String partnerVersion, boolean enabled) {
        this.partnerVersion = partnerVersion;
        this.enabled = enabled;
    }
}
