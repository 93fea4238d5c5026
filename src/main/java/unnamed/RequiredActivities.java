package unnamed;

import com.dallero.mobileads.MraidBrowser;

import java.util.Collections;
import java.util.List;

/** Activities the ad SDK starts, which the host manifest must declare. */
public final class RequiredActivities {
    public static final List<Class> classes = Collections.singletonList(MraidBrowser.class);

    private RequiredActivities() {
    }
}
