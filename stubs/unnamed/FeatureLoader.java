package unnamed;

/** Stand-in for the unidentified ad SDK's FeatureLoader: it holds the shared session settings. */
public class FeatureLoader {
    public SessionSettings settings;
}
