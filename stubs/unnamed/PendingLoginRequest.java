package unnamed;

import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's controller that waits for an activity result: the extras kept
 * for it, the one that is current, and the callback that receives it once it exists.
 */
public class PendingLoginRequest {
    public static final String TAG = "PendingLoginRequest";
    public static PendingLoginRequest current;
    public Bundle pendingExtras;
    public int resultCode;
    public Bundle resultExtras;

    public static void setCurrent(PendingLoginRequest request) {
        current = request;
    }

    public interface Callback {
        void onResult(PendingLoginRequest request, FacebookLoginException exception);
    }
}
