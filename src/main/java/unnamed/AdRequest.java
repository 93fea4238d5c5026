package unnamed;

/** What the next ad request of a banner asks for. */
public class AdRequest {
    public final InstalSettings settings;
    public final DeviceInfo deviceInfo;
    public String adUnitId;
    public AdParameters adParameters;
    public String fakeTemplateName;
    public String fakeDimensions;
    public ExpandableSize expandableSize;

    public AdRequest(InstalSettings settings, DeviceInfo deviceInfo) {
        this.settings = settings;
        this.deviceInfo = deviceInfo;
    }
}
