// Stand-in for the Facebook SDK's app settings loader (renamed SdkSettings): there is no Facebook
// server to fetch settings from, so initialize() only marks them loaded (the SDK's defaults).
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class SdkSettings {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static void initialize() {
        initialized.set(true);
    }
}
