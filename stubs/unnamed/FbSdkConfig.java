package unnamed;

import java.util.HashSet;

/** Stand-in for the Facebook SDK's settings as ActivityResultListener reads them: the enabled logging kinds. */
public final class FbSdkConfig {
    public static final HashSet<ConfigFlag> enabledFlags = new HashSet<>();

    private FbSdkConfig() {
    }
}
