// Stand-in for the AdColony SDK's loaded ad (renamed RewardAdController): it shows nothing; show()
// reports it "closed" (the watched video) to its listener on the main thread. An ad plays once,
// then it is expired.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class RewardAdController {
    public final String zoneId;
    private final RewardAdListener listener;
    private boolean shown;

    RewardAdController(String zoneId, RewardAdListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public boolean isExpired() {
        return shown;
    }

    public boolean show() {
        if (shown) {
            return false;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onClosed(this));
        return true;
    }
}
