package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the unidentified ad SDK's shared session registry: the trackers registered with it. */
public class SessionRegistry extends RegistryBase {
    public static SessionRegistry instance;
    public final List<SessionTracker> trackers = new ArrayList<>();

    public SessionRegistry(String name) {
        super(name);
    }
}
