// Stand-in for the Facebook SDK's state flags (renamed SdkStateFlags): whether app events are
// logged automatically (off, so the app logs its activation itself).
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class SdkStateFlags {
    public static final AtomicBoolean autoLoggingEnabled = new AtomicBoolean(false);
}
